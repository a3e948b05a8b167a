package Model;

/**
 * Off-site screening text that adds two instruction blocks and a second confirmation to the shared
 * detail fields.
 */
public interface IOffSiteDetail extends IScreeningDetail {
    String getInstructionsOne();
    void setInstructionsOne(String instructionsOne);
    String getInstructionsTwo();
    void setInstructionsTwo(String instructionsTwo);
    String getConfirmationTwo();
    void setConfirmationTwo(String confirmationTwo);
}
