package Model;

/**
 * Consumer appointment that records only the chosen clinic, which starts as null.
 */
public class ConsumerOffSiteAppointment implements IConsumerOffSiteAppointment {
    private IClinic clinic;

    public void setClinic(IClinic clinic) { this.clinic = clinic; }
    public IClinic getClinic() {return this.clinic; }
}
