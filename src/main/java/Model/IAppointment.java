package Model;

import java.util.Date;

/**
 * Appointment contract over an id entity. It exposes location text, date and time, and type, plus
 * two display strings derived from the type.
 */
public interface IAppointment extends IDefaultEntity {
    String getLocation();
    void setLocation(String location);
    String getLocationInfo1();
    void setLocationInfo1(String locationInfo1);
    String getLocationInfo2();
    void setLocationInfo2(String locationInfo2);
    String getLocationInfo3();
    void setLocationInfo3(String locationInfo3);
    String getLocationInfo4();
    void setLocationInfo4(String locationInfo4);
    String getLocationInfo5();
    void setLocationInfo5(String locationInfo5);

    String getAppointmentHeader();
    String getAppointmentDescription();

    Date getDateTime();
    void setDateTime(Date date);
    AppointmentType getType();
    /**
     * Takes a code string rather than an AppointmentType, so each implementation does the parsing.
     */
    void setType(String type);
}
