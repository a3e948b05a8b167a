package Model;

/**
 * Appointment.setType maps "MANUAL" and "OFFSITE" to the first two values, and every other code to
 * OnSite.
 */
public enum AppointmentType {
    ManualSubmission,
    OffSite,
    OnSite
}
