/*
 * Models an appointment with an id, a location and five extra location lines, a date and time, and
 * a type. The type is parsed from a code string. The header and description methods both branch on
 * that type, so setType must run before either of them is useful.
 */
package Model;

import Common.StringHelper;

import java.util.Date;

public class Appointment extends DefaultEntity implements IAppointment {
    private String location;
    private String locationInfo1;
    private String locationInfo2;
    private String locationInfo3;
    private String locationInfo4;
    private String locationInfo5;

    private Date dateTime;
    private AppointmentType appointmentType;

    public String getLocation () { return location; }
    public void setLocation(String location) { this.location = location; };
    public String getLocationInfo1() { return locationInfo1; }
    public void setLocationInfo1(String locationInfo1) { this.locationInfo1 = locationInfo1; }
    public String getLocationInfo2() { return locationInfo2; }
    public void setLocationInfo2(String locationInfo2) { this.locationInfo2 = locationInfo2; }
    public String getLocationInfo3() { return locationInfo3; }
    public void setLocationInfo3(String locationInfo3) { this.locationInfo3 = locationInfo3; }
    public String getLocationInfo4() { return locationInfo4; }
    public void setLocationInfo4(String locationInfo4) { this.locationInfo4 = locationInfo4; }
    public String getLocationInfo5() { return locationInfo5; }
    public void setLocationInfo5(String locationInfo5) { this.locationInfo5 = locationInfo5; }

    public Date getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(Date dateTime) { this.dateTime = dateTime; }

    public AppointmentType getType() {
        return this.appointmentType;
    }

    /**
     * "MANUAL" maps to ManualSubmission and "OFFSITE" maps to OffSite. Any other string, including
     * "" or lowercase "manual", falls through to OnSite. A null type throws NullPointerException.
     */
    public void setType(String type) {
        if (type.equals("MANUAL")) {
            appointmentType = AppointmentType.ManualSubmission;
        } else if (type.equals("OFFSITE")) {
            appointmentType = AppointmentType.OffSite;
        } else {
            appointmentType = AppointmentType.OnSite;
        }
    }

    public String getAppointmentHeader() {
        String header = "";

        // Switching on an enum that is still null, because setType was never called, throws
        // NullPointerException.
        switch (appointmentType) {
            case ManualSubmission:
                header = "Manual Submission";
                break;
            case OffSite:
                header = "Offsite Lab";
                break;
            default:
                // Only on-site appointments show a time. The header formats dateTime as
                // "MM/dd/yyyy at h:mm a", and a null dateTime would fail inside the formatter.
                header = StringHelper.getFormattedDateTimeString(this.dateTime);
                break;
        }

        return header;
    }

    /**
     * Returns the location only for OnSite and returns "" for the other types. Unlike the header,
     * a null type simply yields "" here.
     */
    public String getAppointmentDescription() {
        String body = "";

        if (appointmentType == AppointmentType.OnSite) {
            body = location;
        }

        return body;
    }
}
