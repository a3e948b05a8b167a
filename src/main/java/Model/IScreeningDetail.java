package Model;

/**
 * Text fields shared by all screening detail kinds: description, results info, confirmation, two
 * consents each with a header, and button label.
 */
public interface IScreeningDetail {
    String getDescription();
    void setDescription(String description);

    String getGettingResults();
    void setGettingResults(String gettingResults);

    String getConfirmation();
    void setConfirmation(String confirmation);

    String getConsentOne();
    void setConsentOne(String consentOne);

    String getConsentOneHeader();
    void setConsentOneHeader(String consentOneHeader);

    String getConsentTwo();
    void setConsentTwo(String consentTwo);

    String getConsentTwoHeader();
    void setConsentTwoHeader(String consentTwoHeader);

    String getButtonText();
    void setButtonText(String buttonText);
}
