package Model;

/**
 * On-site consumer appointment built from three separate selections: region, screening location
 * and time slot.
 */
public interface IConsumerOnSiteAppointment extends IConsumerAppointment {
    IRegion getRegion();
    void setRegion(IRegion region);

    IOnSiteScreeningLocation getScreeningLocation();
    void setScreeningLocation(IOnSiteScreeningLocation screeningLocation);

    IAppointmentTimeSlot getTimeSlot();
    void setTimeSlot(IAppointmentTimeSlot time);
}
