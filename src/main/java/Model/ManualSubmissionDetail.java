/*
 * ServiceFactory builds this for ManualSubmissionDetail answers. Its inherited consents feed
 * Screening's lookups, where an empty consent and a null consent both count as none.
 */
package Model;

/**
 * Adds the instructions and a second confirmation to ScreeningDetail. Both are null until set.
 */
public class ManualSubmissionDetail extends ScreeningDetail implements IManualSubmissionDetail {
    private String instructions;
    private String confirmationTwo;

    public String getInstructions() { return instructions; }
    public void setInstructions(String instructions) { this.instructions = instructions; }
    public String getConfirmationTwo() { return confirmationTwo; }
    public void setConfirmationTwo(String confirmationTwo) { this.confirmationTwo = confirmationTwo; }
}
