package Model;

/**
 * Off-site consumer appointment defined by the clinic it uses.
 */
public interface IConsumerOffSiteAppointment extends IConsumerAppointment {
    void setClinic(IClinic clinic);
    IClinic getClinic();
}
