/*
 * Client-side wrapper for the screening appointment web endpoints. Each method builds a URL from
 * the base service URL, the consumer's auth token and usually the screening key, and sends it
 * through the inherited rest or webClient helper. ServiceFactory turns the JSON replies into model
 * objects. Results are written back onto the consumer (appointment, address, coordinate) as well
 * as returned, so callers read the consumer afterwards. The paged lookups reuse a caller-supplied
 * PackageResult across calls, and most methods catch every exception and return a default instead
 * of throwing.
 */
package Services;

import Common.Coordinate;
import Common.Factory;
import Common.ICoordinate;
import Common.PackageResult;
import Common.StringHelper;

import Model.Address;
import Model.ConsumerManualSubmissionAppointment;
import Model.ConsumerOffSiteAppointment;
import Model.ConsumerOnSiteAppointment;
import Model.IAddress;
import Model.IAppointment;
import Model.IAppointmentTimeSlot;
import Model.IClinic;
import Model.IConsumer;
import Model.IConsumerAppointment;
import Model.IConsumerOffSiteAppointment;
import Model.IConsumerOnSiteAppointment;
import Model.IOnSiteScreeningLocation;
import Model.IRegion;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentService extends ServiceBase implements IAppointmentService
{
    /**
     * Static holder for a shared instance, typed by the interface.
     */
    public static IAppointmentService instance;

    /**
     * Deletes the consumer's current appointment on the server. The consumer needs a screening and
     * a current appointment, since both ids go into the URL. There is no try block, so exceptions
     * from the request or a missing appointment reach the caller.
     */
    @Override
    public Boolean cancel(IConsumer consumer) {
        Boolean isCompleted = false;
        isCompleted = rest.post(String.format("%sConsumer/Screening/ScheduleAppointment/Delete/%s/%s/%s", EhsServiceUrl,
                consumer.getAuthToken(), consumer.getScreening().getScreeningKey(), consumer.getAppointment().getId()));
        // Only a successful delete clears the local appointment, so on false the consumer still
        // holds it.
        if (isCompleted) consumer.setAppointment(null);
        return isCompleted;
    }

    /**
     * Picks the endpoint by the exact runtime class of the appointment. getClass().equals matches
     * only these three concrete classes, so a subclass or any other implementation falls through
     * every branch and returns false without a request. Each branch hands the reply to
     * getConsumerAppointmentFrom. Any exception, including a JSON error while building the body,
     * also yields false.
     */
    @Override
    public Boolean save(IConsumer consumer, IConsumerAppointment appointment)
    {
        Boolean isCompleted = false;
        try {
            // Manual submission posts no body: the auth token and screening key in the path are
            // all the server receives.
            if (appointment.getClass().equals(ConsumerManualSubmissionAppointment.class))
            {
                // Manual Submission 
                JSONObject jsonObject = rest.post(String.format("%sConsumer/Screening/Manual/Save/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getScreeningKey()), "SaveScheduledManualAppointmentResult");
                isCompleted = getConsumerAppointmentFrom(jsonObject, consumer);
            }
            else if (appointment.getClass().equals(ConsumerOnSiteAppointment.class))
            {
                // On Site 
                IConsumerOnSiteAppointment onSiteAppointment = (IConsumerOnSiteAppointment)appointment;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ScreeningKey", consumer.getScreening().getScreeningKey());
                // AppointmentId is filled from the chosen screening location's id, and the slot's
                // date-time is formatted by StringHelper.
                jsonObject.put("AppointmentId", onSiteAppointment.getScreeningLocation().getId());
                jsonObject.put("DateTime", StringHelper.getDateTimeString(onSiteAppointment.getTimeSlot().getDateTime()));

                JSONObject jsonPostObject = rest.post(String.format("%sConsumer/Screening/Onsite/Save/%s", EhsServiceUrl, consumer.getAuthToken()), jsonObject, "SaveScheduledOnSiteAppointmentResult");
                isCompleted = getConsumerAppointmentFrom(jsonPostObject, consumer);
            }
            else if (appointment.getClass().equals(ConsumerOffSiteAppointment.class))
            {
                // Off Site 
                IConsumerOffSiteAppointment offSiteAppointment = (IConsumerOffSiteAppointment)appointment;

                // The off-site body nests a ConsumerAddress built from the consumer's stored
                // address and a Clinic built from the chosen clinic. The clinic's distance travels
                // in the URL path instead.
                JSONObject jsonPackage = new JSONObject();

                // Consumer Attributes 
                JSONObject consumerAddressJson = new JSONObject();
                consumerAddressJson.put("Address1", consumer.getAddress().getAddress());
                consumerAddressJson.put("City", consumer.getAddress().getCity());
                consumerAddressJson.put("State", consumer.getAddress().getState());
                consumerAddressJson.put("ZipCode", consumer.getAddress().getZipCode());

                // Clinic Objects 
                JSONObject clinicJson = new JSONObject();
                clinicJson.put("Address", offSiteAppointment.getClinic().getAddress().getAddress());
                clinicJson.put("CSZ", offSiteAppointment.getClinic().getCityStateZipCode());
                clinicJson.put("SiteName", offSiteAppointment.getClinic().getSiteName());
                clinicJson.put("Phone", offSiteAppointment.getClinic().getPhoneNumber());
                clinicJson.put("Fax", offSiteAppointment.getClinic().getFaxNumber());
                clinicJson.put("OperationHours", offSiteAppointment.getClinic().getOperationHours());

                jsonPackage.put("ConsumerAddress", consumerAddressJson);
                jsonPackage.put("Clinic", clinicJson);

                JSONObject jsonObject = rest.post(String.format("%sConsumer/Screening/Offsite/SaveV2/%s/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getScreeningKey(), offSiteAppointment.getClinic().getDistance()), jsonPackage, "SaveScheduledOffSiteAppointmentV2Result");
                isCompleted = getConsumerAppointmentFrom(jsonObject, consumer);
            }
        }
        catch (Exception exception) {}
        return isCompleted;
    }

    /**
     * A null reply leaves the consumer untouched and returns false. Any other reply is parsed as a
     * scheduled appointment and replaces whatever appointment the consumer held. Factory errors
     * propagate to save, which reports them as false.
     */
    private boolean getConsumerAppointmentFrom(JSONObject jsonObject, IConsumer consumer) throws Exception {
        boolean isCompleted = false;
        if (jsonObject != null) {
            IAppointment appointment = ServiceFactory.createInstance(ServiceFactoryType.ConsumerScheduledAppointment, jsonObject);
            consumer.setAppointment(appointment);
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     * If the request fails, the caller gets an empty list. If an entry fails to parse, the loop
     * stops and the caller gets the regions parsed before it. The list itself is never null.
     */
    @Override
    public List<IRegion> getRegionsBy(IConsumer consumer)
    {
        List<IRegion> regions = new ArrayList<IRegion>();
        try
        {
            JSONArray jsonArray = rest.getJsonArray(String.format("%sScreening/Regions/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getScreeningKey()), "GetRegionsByResult");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                IRegion region = ServiceFactory.createInstance(ServiceFactoryType.Region, jsonArray.getJSONObject(i));
                regions.add(region);
            }
        }
        catch (Exception exception) {}
        return regions;
    }

    /**
     * A null packageResult starts a fresh result. A non-null one gets increment() before its start
     * index and page size go into the URL, and new locations are appended to it, so repeated calls
     * accumulate into one object.
     */
    @Override
    @SuppressWarnings("Convert2Lambda")
    public PackageResult<IOnSiteScreeningLocation> getOnSiteScreeningLocations(IConsumer consumer, IConsumerOnSiteAppointment appointment, PackageResult<IOnSiteScreeningLocation> packageResult)
    {
        try
        {
            if (packageResult == null) packageResult = new PackageResult<IOnSiteScreeningLocation>();
            else packageResult.increment();
			String url = String.format("%sScreening/Appointments/%s/%s/%s/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getScreeningKey(), appointment.getRegion().getId(), packageResult.getStartIndex(), packageResult.getPageSize());
            JSONObject jsonObject = rest.getJsonObject(url, "GetAppointmentPackageByResult");
            packageResult.setCount(jsonObject.getInt("Count"));
            JSONArray jsonArray = jsonObject.getJSONArray("List");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject onSiteJsonObject = jsonArray.getJSONObject(i);
				IOnSiteScreeningLocation onSiteScreeningLocation = ServiceFactory.createInstance(ServiceFactoryType.OnSiteScreeningLocation, onSiteJsonObject);
				// getJSONArray throws if a location lacks AvailableTimeSlots, ending the loop with
				// only the locations added before it.
				JSONArray availableTimeSlotsArray = onSiteJsonObject.getJSONArray("AvailableTimeSlots");
				for (int a = 0; a < availableTimeSlotsArray.length(); a++)
				{
					IAppointmentTimeSlot timeSlot = ServiceFactory.createInstance(ServiceFactoryType.AppointmentTimeSlot, availableTimeSlotsArray.getJSONObject(a));
					onSiteScreeningLocation.add(timeSlot);
				}
				packageResult.add(onSiteScreeningLocation);
            }
        }
        catch (Exception exception) {}
        // Runs after the try, so the flag is cleared whether the fetch succeeded or failed.
        packageResult.setIsGettingMoreItems(false);
        // Sorts the whole list from getList(), not just the new page, by begin date-time, earliest
        // first.
        Collections.sort(packageResult.getList(), new Comparator<IOnSiteScreeningLocation>() {
            @Override
            public int compare(IOnSiteScreeningLocation iOnSiteScreeningLocation, IOnSiteScreeningLocation iOnSiteScreeningLocation2) {
                return iOnSiteScreeningLocation.getBeginDateTime().compareTo(iOnSiteScreeningLocation2.getBeginDateTime());
            }
        });
        return packageResult;
    }

    /**
     * When distanceChanged is true, a new PackageResult replaces the passed one, so clinics found
     * for the old radius are dropped and paging restarts. Otherwise the passed result is
     * incremented and extended. getIsBioMetric is formatted with %s, so that path segment reads
     * true or false.
     */
    @Override
    public PackageResult<IClinic> getOffSiteClinics(IConsumer consumer, int distance, boolean distanceChanged, PackageResult<IClinic> packageResult)
    {
        try
        {
            if (packageResult == null) packageResult = new PackageResult<IClinic>();
            else
            {
                if (distanceChanged == false) packageResult.increment();
                else packageResult = new PackageResult<IClinic>();
            }

			// Url - String format 
			String url = String.format("%sClinics/%s/%s/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getIsBioMetric(), packageResult.getStartIndex(), packageResult.getPageSize());

			// Json Package - Coordinate 
			JSONObject jsonCoordinate = new JSONObject();
            // A missing coordinate on the consumer throws here and is caught, leaving the result
            // without new items.
            jsonCoordinate.put("Latitude", consumer.getCoordinate().getLatitude());
            jsonCoordinate.put("Longitude", consumer.getCoordinate().getLongitude());
            jsonCoordinate.put("Distance", distance);

			// Json Package - Result 
			JSONObject jsonPackage = rest.post(url, jsonCoordinate, "GetClinicsByCoordinateResult");

            // Consumer Attributes 
            JSONObject consumerAddressJson = jsonPackage.getJSONObject("ConsumerAddress");
            // The consumer's address is overwritten from the reply before any clinic is parsed, so
            // it changes even if clinic parsing later fails.
            IAddress address = Factory.createInstance(Address.class);
            address.setAddress(consumerAddressJson.getString("Address1"));
            address.setCity(consumerAddressJson.getString("City"));
            address.setZipCode(consumerAddressJson.getString("ZipCode"));
            address.setState(consumerAddressJson.getString("State"));
            consumer.setAddress(address);
            // Total count 
            packageResult.setCount(jsonPackage.getInt("Count"));

            JSONArray clinicArray = jsonPackage.getJSONArray("List");

			// Add clinics 
            for (int i = 0; i < clinicArray.length(); i++) {
                IClinic clinic = ServiceFactory.createInstance(ServiceFactoryType.OffSiteClinic, clinicArray.getJSONObject(i));
                packageResult.add(clinic);
            }
        }
        catch (Exception exception) {}
        packageResult.setIsGettingMoreItems(false);
        return packageResult;
    }

    /**
     * Same paging and reset rules as the coordinate overload, but the search centre is the given
     * address. The reply's UserLatitude and UserLongitude become the consumer's coordinate, so a
     * later coordinate search starts from this address.
     */
    @Override
    public PackageResult<IClinic> getOffSiteClinics(IConsumer consumer, int distance, boolean distanceChanged, IAddress address, PackageResult<IClinic> packageResult)
    {
        try
        {
            if (packageResult == null) packageResult = new PackageResult<IClinic>();
            else
            {
                if (distanceChanged == false) packageResult.increment();
                else packageResult = new PackageResult<IClinic>();
            }

			// Url - String format 
            String url = String.format("%sClinics/ByAddress/%s/%s/%s/%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getIsBioMetric(), packageResult.getStartIndex(), packageResult.getPageSize());

            JSONObject jsonAddress = new JSONObject();
            jsonAddress.put("Address1", address.getAddress());
            jsonAddress.put("City", address.getCity());
            jsonAddress.put("State", address.getState());
            jsonAddress.put("ZipCode", address.getZipCode());
            jsonAddress.put("Distance", distance);

            JSONObject jsonPackage = rest.post(url, jsonAddress, "GetClinicsByAddressResult");

            ICoordinate coordinate = new Coordinate();
            coordinate.setLatitude(jsonPackage.getDouble("UserLatitude"));
            coordinate.setLongitude(jsonPackage.getDouble("UserLongitude"));
            consumer.setCoordinate(coordinate);

            packageResult.setCount(jsonPackage.getInt("Count"));
			JSONArray jsonArray = jsonPackage.getJSONArray("List");

            for (int i = 0; i < jsonArray.length(); i++) {
                IClinic clinic = ServiceFactory.createInstance(ServiceFactoryType.OffSiteClinic, jsonArray.getJSONObject(i));
                packageResult.add(clinic);
            }
        }
        catch (Exception exception) {}
        packageResult.setIsGettingMoreItems(false);
        return packageResult;
    }

    /**
     * Token and screening key go in the query string while the file is posted. Any exception
     * yields false.
     */
    @Override
    public Boolean saveManualSubmission(IConsumer consumer, File file)
    {
        Boolean isCompleted = false;
        try
        {
            String url = String.format("%sManualSubmission/Pdf?AuthToken=%s&ScreeningKey=%s", EhsServiceUrl, consumer.getAuthToken(), consumer.getScreening().getScreeningKey());
            isCompleted = rest.post(url, file);
        }
        catch (Exception exception) {}
        return isCompleted;
    }

    /**
     * Saves a PDF through webClient under external storage in EHS/Requisitions, named after the
     * screening key, so key ABC gives ABC.pdf. fullReq is sent as the string 1 or 0. No exceptions
     * are caught here.
     */
    @Override
    public File getReq(IConsumer consumer, boolean fullReq)
    {
        String isFullReq = "0";
        if (fullReq) isFullReq = "1";

		String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EHS/Requisitions";
		String fileName = String.format("%s.pdf", consumer.getScreening().getScreeningKey());
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("ConsumerId", String.valueOf(consumer.getId())));
		nameValuePairs.add(new BasicNameValuePair("screeningKey", consumer.getScreening().getScreeningKey()));
		nameValuePairs.add(new BasicNameValuePair("fullReq", isFullReq));

		String url = ReportingUrl + "management/req.aspx";
		return webClient.getFile(url, fileName, directory, nameValuePairs);
    }

    /**
     * The consumer id, screening key and target number go in a JSON body. Any exception while
     * building or posting yields false.
     */
    @Override
    public Boolean faxReq(IConsumer consumer, String faxNumber) {
        boolean isCompleted = false;

		try
        {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("ConsumerId", consumer.getId());
			jsonObject.put("ScreeningKey", consumer.getScreening().getScreeningKey());
			jsonObject.put("FaxNumber", faxNumber);
			isCompleted = rest.post(EhsServiceUrl + "Fax/Req", jsonObject);
        }
        catch (Exception exception) {}
        return isCompleted;
    }
}
