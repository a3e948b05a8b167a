package Model;

import java.util.Date;
import java.util.List;

/**
 * Contract for one on-site screening location: an exam number, a begin and end time window, a slot
 * increment and a list of available time slots.
 */
public interface IOnSiteScreeningLocation extends IDefaultEntity {
    int getExamNumber();
    void setExamNumber(int examNumber);

    String getLocation();
    void setLocation(String location);

    Date getBeginDateTime();
    void setBeginDateTime(Date beginDateTime);
    Date getEndDateTime();
    void setEndDateTime(Date endDateTime);
    /**
     * Together with the begin and end times, this value describes how the location's window is
     * divided into slots.
     */
    int getSlotIncrements();
    void setSlotIncrements(int slotIncrements);

    /**
     * Slots are read as a list and appended one at a time through add, with no setter that
     * replaces the whole list.
     */
    List<IAppointmentTimeSlot> getAvailableTimeSlots();
    void add(IAppointmentTimeSlot timeSlot);

    /**
     * The location description is available both as one HTML string and as six separate text lines
     * plus notes.
     */
    String getLocationInfoHtml();
    void setLocationInfoHtml(String html);

    String getLocationInfoOne();
    void setLocationInfoOne(String locationInfoOne);
    String getLocationInfoTwo();
    void setLocationInfoTwo(String locationInfoTwo);
    String getLocationInfoThree();
    void setLocationInfoThree(String locationInfoThree);
    String getLocationInfoFour();
    void setLocationInfoFour(String locationInfoFour);
    String getLocationInfoFive();
    void setLocationInfoFive(String locationInfoFive);
    String getLocationInfoSix();
    void setLocationInfoSix(String locationInfoSix);
    String getNotes();
    void setNotes(String note);
}
