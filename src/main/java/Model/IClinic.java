package Model;

import Common.ICoordinate;

/**
 * Clinic contract with distance, name, contact numbers, hours and a coordinate.
 */
public interface IClinic extends IDefaultEntity {
    int getDistance();
    void setDistance(int distance);
    String getSiteName();
    void setSiteName(String siteName);
    /**
     * The address and coordinate have getters only, while the combined city/state/zip text has its
     * own setter.
     */
    IAddress getAddress();
    String getCityStateZipCode();
    void setCityStateZipCode(String cityStateZipCode);
    String getFaxNumber();
    void setFaxNumber(String faxNumber);
    String getPhoneNumber();
    void setPhoneNumber(String phoneNumber);

    ICoordinate getCoordinate();
    String getOperationHours();
    void setOperationHours(String hours);
}
