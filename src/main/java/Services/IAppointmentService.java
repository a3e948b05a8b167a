/*
 * Contract for appointment work on a consumer's screening. cancel and save change the consumer's
 * appointment, and the lookups return regions, on-site locations and off-site clinics. The last
 * three upload a file, download one and request a fax.
 */
package Services;

import Common.PackageResult;

import Model.IAddress;
import Model.IClinic;
import Model.IConsumer;
import Model.IConsumerAppointment;
import Model.IConsumerOnSiteAppointment;
import Model.IOnSiteScreeningLocation;
import Model.IRegion;

import java.io.File;
import java.util.List;

public interface IAppointmentService
{
	Boolean cancel(IConsumer consumer);
	Boolean save(IConsumer consumer, IConsumerAppointment appointment);
	List<IRegion> getRegionsBy(IConsumer consumer);
	/**
	 * Paged lookups take the previous result, or null to start, and return the result to pass on
	 * the next call.
	 */
	PackageResult<IOnSiteScreeningLocation> getOnSiteScreeningLocations(IConsumer consumer, IConsumerOnSiteAppointment appointment, PackageResult<IOnSiteScreeningLocation> packageResult);
	PackageResult<IClinic> getOffSiteClinics(IConsumer consumer, int distance, boolean distanceChanged, PackageResult<IClinic> packageResult);
	PackageResult<IClinic> getOffSiteClinics(IConsumer consumer, int distance, boolean distanceChanged, IAddress address, PackageResult<IClinic> packageResult);
	Boolean saveManualSubmission(IConsumer consumer, File file);
	File getReq(IConsumer consumer, boolean fullReq);
	Boolean faxReq(IConsumer consumer, String faxNumber);

}
