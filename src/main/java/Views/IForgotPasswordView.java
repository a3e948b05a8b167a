/*
 * View that supplies the email entered for a forgotten-password request.
 */
package Views;

import Common.IView;

public interface IForgotPasswordView extends IView {

	String getEmail();
}
