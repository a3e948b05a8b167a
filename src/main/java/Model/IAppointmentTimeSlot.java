package Model;

import java.util.Date;

/**
 * Contract for a time slot that is identified only by its date and time.
 */
public interface IAppointmentTimeSlot {
    Date getDateTime();
    void setDateTime(Date dateTime);
}
