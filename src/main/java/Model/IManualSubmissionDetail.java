package Model;

/**
 * Manual-submission screening text that adds instructions and a second confirmation to the shared
 * detail fields.
 */
public interface IManualSubmissionDetail extends IScreeningDetail {
    String getInstructions();
    void setInstructions(String instructions);
    String getConfirmationTwo();
    void setConfirmationTwo(String confirmationTwo);
}
