/*
 * View that supplies address, city, state and zip, and shows clinics.
 */
package Views;

import Common.IView;

public interface IAddressView extends IView {

	String getAddress();

	String getCity();

	String getState();

	String getZipCode();

	void showClinics();
}
