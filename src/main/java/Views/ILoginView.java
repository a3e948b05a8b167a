/*
 * View that supplies credentials, can trigger login and shows update messages.
 */
package Views;

import Common.IView;

public interface ILoginView extends IView {

	String getPassword();

	String getUserName();

	void login();

	void showNeedNewVersion(String message);
}
