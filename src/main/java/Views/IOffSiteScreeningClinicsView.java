/*
 * View for off-site clinics: it supplies an address, a distance and whether that distance changed,
 * holds a package of clinics, and can show a clinic's marker or directions.
 */
package Views;

import Common.IView;
import Common.PackageResult;

import Model.IAddress;
import Model.IClinic;

public interface IOffSiteScreeningClinicsView extends IView {

	IAddress getAddress();

	void getDirections(IClinic clinic);

	int getDistance();

	boolean getDistanceChanged();

	PackageResult<IClinic> getPackageResult();

	void setClinicPackage(PackageResult<IClinic> packageResult);

	void viewMarker(IClinic clinic);
}
