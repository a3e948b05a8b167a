package Model;

/**
 * The ScreeningDetail class implements the IScreeningDetail interface to set/get screening details.
 */
public class ScreeningDetail implements IScreeningDetail
{
  /**
   * A plain holder: every field starts null and the setters store values unchanged, with no
   * trimming or checks. An empty string is kept as empty, and Screening treats it like null when
   * choosing consent text.
   */
  private String buttonText;
  private String confirmation;
  /**
   * If only consentTwo is filled, Screening shows it as both the first and second consent, because
   * the first lookup falls back to consentTwo when this is null or empty.
   */
  private String consentOne;
  /**
   * Headers are paired with their texts only by name. Screening checks each header separately from
   * its text, so clearing this header alone makes Screening use consentTwoHeader as the first
   * header.
   */
  private String consentOneHeader;
  private String consentTwo;
  private String consentTwoHeader;
  private String description;
  private String gettingResults;

  /**
   * Gets the consent one from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's first consent.
   */
  public String getConsentOne()
  {
    return consentOne;
  }

  /**
   * Sets the consent one in the ScreeningDetail instance.
   *
   * @param consentOne A String representing the ScreeningDetail's first consent.
   */
  public void setConsentOne(String consentOne)
  {
    this.consentOne = consentOne;
  }

  /**
   * Gets the getting results from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's getting results.
   */
  public String getGettingResults()
  {
    return gettingResults;
  }

  /**
   * Sets the getting results in the ScreeningDetail instance.
   *
   * @param gettingResults A String representing the ScreeningDetail's getting results.
   */
  public void setGettingResults(String gettingResults)
  {
    this.gettingResults = gettingResults;
  }

  /**
   * Gets the consent one header from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's first consent header.
   */
  public String getConsentOneHeader()
  {
    return consentOneHeader;
  }

  /**
   * Sets the consent one header in the ScreeningDetail instance.
   *
   * @param consentOneHeader A String representing the ScreeningDetail's first consent header.
   */
  public void setConsentOneHeader(String consentOneHeader)
  {
    this.consentOneHeader = consentOneHeader;
  }

  /**
   * Gets the consent two from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's second consent.
   */
  public String getConsentTwo()
  {
    return consentTwo;
  }

  /**
   * Sets the consent two in the ScreeningDetail instance.
   *
   * @param consentTwo A String representing the ScreeningDetail's second consent.
   */
  public void setConsentTwo(String consentTwo)
  {
    this.consentTwo = consentTwo;
  }

  /**
   * Gets the consent two header from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's second consent header.
   */
  public String getConsentTwoHeader()
  {
    return consentTwoHeader;
  }

  /**
   * Sets the consent two header in the ScreeningDetail instance.
   *
   * @param consentTwoHeader A String representing the ScreeningDetail's second consent header.
   */
  public void setConsentTwoHeader(String consentTwoHeader)
  {
    this.consentTwoHeader = consentTwoHeader;
  }

  /**
   * Gets the confirmation from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's confirmation.
   */
  public String getConfirmation()
  {
    return confirmation;
  }

  /**
   * Sets the confirmation in the ScreeningDetails instance.
   *
   * @param confirmation A String representing the ScreeningDetails confirmation.
   */
  public void setConfirmation(String confirmation)
  {
    this.confirmation = confirmation;
  }

  /**
   * Gets the buttonText from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's buttonText.
   */
  public String getButtonText()
  {
    return buttonText;
  }

  /**
   * Sets the buttonText in the ScreeningDetails instance.
   *
   * @param buttonText A String representing the ScreeningDetails buttonText.
   */
  public void setButtonText(String buttonText)
  {
    this.buttonText = buttonText;
  }

  /**
   * Gets the description from the ScreeningDetail instance.
   *
   * @return A String representing the ScreeningDetail's description.
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the description in the ScreeningDetails instance.
   *
   * @param description A String representing the ScreeningDetails description.
   */
  public void setDescription(String description)
  {
    this.description = description;
  }
}
