package Model;

/**
 * Concrete off-site screening detail. It adds three plain fields on top of ScreeningDetail's
 * shared text. Every field starts as null and is stored and returned exactly as set, with no
 * parsing.
 */
public class OffSiteDetail extends ScreeningDetail implements IOffSiteDetail {
    private String instructionsOne;
    private String instructionsTwo;
    /**
     * This second confirmation is kept separately from the confirmation inherited from
     * ScreeningDetail.
     */
    private String confirmationTwo;

    public String getInstructionsOne() { return instructionsOne; }
    public void setInstructionsOne(String instructionsOne) { this.instructionsOne = instructionsOne; }
    public String getInstructionsTwo() { return instructionsTwo; }
    public void setInstructionsTwo(String instructionsTwo) { this.instructionsTwo = instructionsTwo; }
    public String getConfirmationTwo() { return confirmationTwo; }
    public void setConfirmationTwo(String confirmationTwo) { this.confirmationTwo = confirmationTwo; }
}
