/*
 * Mutable holder for the single date and time of one appointment time slot.
 */
package Model;

import java.util.Date;

public class AppointmentTimeSlot implements IAppointmentTimeSlot {
    private Date dateTime;

    public Date getDateTime() { return dateTime; }
    public void setDateTime(Date dateTime) { this.dateTime = dateTime; }
}
