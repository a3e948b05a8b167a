/*
 * View that supplies registration fields: name, email, phone, sex, date of birth, SSN, and a
 * password with its confirmation.
 */
package Views;

import Common.IView;

import java.util.Date;

public interface IRegisterView extends IView {

    String getConfirmPassword();

    Date getDateOfBirth();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getPassword();

    String getPhone();

    String getSex();

    String getSsn();
}
