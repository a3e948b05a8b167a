package Model;

/**
 * On-site screening text that adds a state description and reminders to the shared detail fields.
 */
public interface IOnSiteDetail extends IScreeningDetail {
    String getStateDescription();
    void setStateDescription(String description);

    String getScreeningReminders();
    void setScreeningReminders(String screeningReminders);
}
