package Model;

/**
 * Concrete on-site screening detail. It adds a state description and reminders on top of
 * ScreeningDetail's shared text, and each is stored exactly as given.
 */
public class OnSiteDetail extends ScreeningDetail implements IOnSiteDetail {
    private String stateDescription;
    public String getStateDescription() { return stateDescription; }
    public void setStateDescription(String stateDescription) { this.stateDescription = stateDescription; }
    private String screeningReminders;
    public String getScreeningReminders() { return screeningReminders; }
    public void setScreeningReminders(String screeningReminders) { this.screeningReminders = screeningReminders; }
}
