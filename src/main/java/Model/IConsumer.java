package Model;

import Common.ICoordinate;

import java.util.Date;

/**
 * User contract extended with personal details, an address, a phone number and a coordinate. It
 * also links the consumer to its current appointment and screening.
 */
public interface IConsumer extends IUser {
    String getSsn();
    void setSsn(String ssn);
    Date getDateOfBirth();
    void setDateOfBirth(Date dateOfBirth);
    String getSex();
    void setSex(String sex);
    IAddress getAddress();
    void setAddress(IAddress address);
    String getPhone();
    void setPhone(String phone);
    IAppointment getAppointment();
    void setAppointment(IAppointment appointment);
    IScreening getScreening();
    void setScreening(IScreening screening);

    ICoordinate getCoordinate();
    void setCoordinate(ICoordinate coordinate);
}
