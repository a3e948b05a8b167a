package Model;

/**
 * Screening contract that ties a region, a screening key and a biometric flag to three optional
 * detail blocks, one for each way of taking part. The consent methods take a consumer appointment,
 * so each implementation can choose the consent text that matches the appointment's kind.
 */
public interface IScreening {
    IRegion getRegion();
    void setRegion(IRegion region);

    String getScreeningKey();
    void setScreeningKey(String screeningKey);

    boolean getIsBioMetric();
    void setIsBioMetric(boolean isBioMetric);

    IOnSiteDetail getOnSiteDetail();
    void setOnSiteDetail(IOnSiteDetail screeningDetail);

    IOffSiteDetail getOffSiteDetail();
    void setOffSiteDetail(IOffSiteDetail screeningDetail);

    IManualSubmissionDetail getManualSubmissionDetail();
    void setManualSubmissionDetail(IManualSubmissionDetail screeningDetail);

    /**
     * Each consent has a header and a body, asked for separately for the same appointment.
     */
    String getFirstConsentHeaderFor(IConsumerAppointment appointment);
    String getFirstConsentFor(IConsumerAppointment appointment);

    String getSecondConsentHeaderFor(IConsumerAppointment appointment);
    String getSecondConsentFor(IConsumerAppointment appointment);

    /**
     * Reports whether the given appointment has consent text to show.
     */
    boolean getHasConsentsFor(IConsumerAppointment appointment);
}
