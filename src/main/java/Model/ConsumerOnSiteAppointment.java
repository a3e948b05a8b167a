package Model;

/**
 * Collects the three choices behind an on-site appointment: the region, the screening location
 * within it and the time slot. Each one is set independently and stays null until its setter is
 * called. Nothing here checks that the chosen slot belongs to the chosen location.
 */
public class ConsumerOnSiteAppointment implements IConsumerOnSiteAppointment {
    private IRegion region;
    private IOnSiteScreeningLocation screeningLocation;
    private IAppointmentTimeSlot timeSlot;

    public void setRegion(IRegion region) { this.region = region; }
    public IRegion getRegion() { return this.region; }

    public void setScreeningLocation(IOnSiteScreeningLocation screeningLocation) { this.screeningLocation = screeningLocation; }
    public IOnSiteScreeningLocation getScreeningLocation() { return this.screeningLocation; }

    public void setTimeSlot(IAppointmentTimeSlot timeSlot) { this.timeSlot = timeSlot; }
    public IAppointmentTimeSlot getTimeSlot() { return this.timeSlot; }
}
