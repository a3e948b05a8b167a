/*
 * View supplying first and last name, date of birth and SSN.
 */
package Views;

import Common.IView;

import java.util.Date;

public interface IForgotUserNameView extends IView {

    Date getDateOfBirth();

    String getFirstName();

    String getLastName();

    String getSsn();
}
