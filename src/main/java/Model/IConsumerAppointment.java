package Model;

/**
 * Empty marker type shared by the manual, off-site and on-site consumer appointments, and accepted
 * by the IScreening consent methods.
 */
public interface IConsumerAppointment {

}
