package Model;

/**
 * Read and write contract for the four address fields that Address.Rules validates.
 */
public interface IAddress {
    String getAddress();
    void setAddress(String address);
    String getCity();
    void setCity(String city);
    String getState();
    void setState(String state);
    String getZipCode();
    void setZipCode(String zipCode);
}
