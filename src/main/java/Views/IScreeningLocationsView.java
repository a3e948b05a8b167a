/*
 * View holding a package of on-site screening locations, with a getter and a setter for it, and
 * able to show one location's information.
 */
package Views;

import Common.IView;
import Common.PackageResult;

import Model.IOnSiteScreeningLocation;

public interface IScreeningLocationsView extends IView {

	PackageResult<IOnSiteScreeningLocation> getPackageResult();

	void setScreeningLocationPackage(PackageResult<IOnSiteScreeningLocation> packageResult);

	void viewScreeningLocationInfo(IOnSiteScreeningLocation location);
}
