package Model;

/**
 * Reuses Appointment unchanged and marks it as an IConsumerAppointment so it can be passed to
 * consent lookups.
 */
public class ConsumerManualSubmissionAppointment extends Appointment implements IConsumerAppointment {

}
