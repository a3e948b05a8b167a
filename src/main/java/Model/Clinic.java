/*
 * Plain holder for a clinic that ServiceFactory builds from an OffSiteClinic answer. Address and
 * coordinate have getters only, so they are filled in place rather than replaced.
 */
package Model;

import Common.Coordinate;
import Common.ICoordinate;

/**
 * An off-site clinic. The address and coordinate exist from the start, because ServiceFactory fills
 * them through their getters.
 */
public class Clinic extends DefaultEntity implements IClinic {
    /**
     * A whole number; ServiceTest expects a service distance of 2.7 to come back as 2.
     */
    private int distance;
    private String siteName;
    /**
     * Never null, since there is no setter and the field starts as a new Address.
     */
    private IAddress address = new Address();
    private String cityStateZipCode;
    private String faxNumber;
    private String phoneNumber;
    /**
     * Never null for the same reason; latitude and longitude stay 0 until filled.
     */
    private ICoordinate coordinate = new Coordinate();
    private String operationHours;

    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public String getSiteName() { return siteName; }
    public void setSiteName(String siteName) { this.siteName = siteName; }
    public IAddress getAddress() { return address; }
    public String getCityStateZipCode() { return cityStateZipCode; }
    public void setCityStateZipCode(String cityStateZipCode) { this.cityStateZipCode = cityStateZipCode; }
    public String getFaxNumber() { return faxNumber; }
    public void setFaxNumber(String faxNumber) { this.faxNumber = faxNumber; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public ICoordinate getCoordinate() { return coordinate; }
    public String getOperationHours() { return operationHours; }
    public void setOperationHours(String operationHours) { this.operationHours = operationHours; }
}
