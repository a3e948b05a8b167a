/*
 * Client calls for account and screening setup. Login, registration and recovery go to
 * UserServiceUrl, while key validation, health reports and version checks go to EhsServiceUrl and
 * the report PDF to ReportingUrl. Replies are parsed through ServiceFactory or wrapped as
 * WebServiceResponse from their ResponseType and Value fields. validateScreeningKey writes the
 * screening and appointment state that later AppointmentService calls read from the consumer. Most
 * methods print a caught exception and return null, false or an empty list.
 */
package Services;

import Common.Factory;
import Common.IWebServiceResponse;
import Common.StringHelper;
import Common.WebServiceResponse;

import Model.IAppointment;
import Model.IConsumer;
import Model.IHealthRecord;
import Model.IManualSubmissionDetail;
import Model.IOffSiteDetail;
import Model.IOnSiteDetail;
import Model.IScreening;
import Model.Screening;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerService extends ServiceBase implements IConsumerService
{
    public static IConsumerService instance;

    /**
     * Posts the credentials as Email and Password and builds the consumer from the reply. Any
     * exception is printed and yields null.
     */
    @Override
    public IConsumer login(String userName, String password)
    {
        IConsumer consumer = null;
        try
        {
            JSONObject json = new JSONObject();
			json.put("Email", userName);
			json.put("Password", password);
			JSONObject jsonObject = rest.post(UserServiceUrl + "Login", json, "LoginResult");
			consumer = ServiceFactory.createInstance(ServiceFactoryType.Login, jsonObject);
        }
        catch (Exception exception) { System.out.println(exception); }
        return consumer;
    }

    /**
     * The server's ResponseType and Value are wrapped as they come, so a rejected registration
     * still returns a response. null comes back only when the request or parsing throws.
     */
    @Override
    public IWebServiceResponse register(IConsumer consumer)
    {
        IWebServiceResponse webServiceResponse = null;
        try
        {
            JSONObject json = new JSONObject();
			json.put("FirstName", consumer.name().getFirst());
			json.put("LastName", consumer.name().getLast());
			json.put("Email", consumer.getEmail());
			json.put("Password", consumer.getPassword());
			json.put("Dob", StringHelper.getDateString(consumer.getDateOfBirth()));
			json.put("Sex", consumer.getSex());
			json.put("Phone", StringHelper.getCleanPhoneNumberFormat(consumer.getPhone()));

			JSONObject jsonObject = rest.post(UserServiceUrl + "Register/Consumer", json, "RegisterConsumerResult");

            int responseType = jsonObject.getInt("ResponseType");
            String responseValue = jsonObject.getString("Value");
            webServiceResponse = new WebServiceResponse(responseValue, responseType);
        }
        catch (Exception exception) { System.out.println(exception); }
        return webServiceResponse;
    }

    /**
     * Identifies the account by name, SSN and birth date; reply handling matches register.
     */
    @Override
    public IWebServiceResponse forgotUserName(IConsumer consumer)
    {
        IWebServiceResponse webServiceResponse = null;
        try
        {
            JSONObject json = new JSONObject();
			json.put("FirstName", consumer.name().getFirst());
			json.put("LastName", consumer.name().getLast());
			json.put("SSN", consumer.getSsn());
			json.put("DateOfBirth", StringHelper.getDateString(consumer.getDateOfBirth()));
            JSONObject jsonObject = rest.post(UserServiceUrl + "Forgot/UserName", json, "ForgotUserNameResult");
            int responseType = jsonObject.getInt("ResponseType");
			String responseValue = jsonObject.getString("Value");
			webServiceResponse = new WebServiceResponse(responseValue, responseType);
        }
        catch (Exception exception) { System.out.println(exception); }
        return webServiceResponse;
    }

    @Override
    public IWebServiceResponse forgotPassword(String email)
    {
        IWebServiceResponse webServiceResponse = null;
        try
        {
            // The email goes into the URL path as given, and no body is sent.
            JSONObject jsonObject = rest.post(UserServiceUrl + "Forgot/Password/" + email, "ForgotPasswordResult");
            int responseType = jsonObject.getInt("ResponseType");
            String responseValue = jsonObject.getString("Value");
            webServiceResponse = new WebServiceResponse(responseValue, responseType);
        }
        catch (Exception exception) { System.out.println(exception); }
        return webServiceResponse;
    }

    /**
     * The appointment is cleared first, so a rejected key, or a reply without an Appointment,
     * leaves the consumer with none. A null reply also sets the screening to null and returns
     * false.
     */
    @Override
    public Boolean validateScreeningKey(String screeningKey, IConsumer consumer)
    {
		Boolean isValid = false;
		consumer.setAppointment(null);

        try
        {
			JSONObject jsonObject = rest.getJsonObject(EhsServiceUrl +
					String.format("ScreeningKey/Validate/%s/%s", screeningKey, consumer.getAuthToken()),
					"GetIsValidScreeningKeyResult");
            if (jsonObject != null)
            {
				// isValid and the new screening are set before the Screening object is read. If
				// Screening or IsBioMetric is missing, the exception is caught and the method
				// still returns true with a screening holding only the key.
				isValid = true;
				IScreening screening = Factory.createInstance(Screening.class);
				screening.setScreeningKey(screeningKey);

				consumer.setScreening(screening);

				if (!jsonObject.isNull("Appointment"))
				{
					IAppointment appointment = ServiceFactory.createInstance(ServiceFactoryType.ConsumerScheduledAppointment, jsonObject.getJSONObject("Appointment"));
					consumer.setAppointment(appointment);
				}

				JSONObject screeningJsonObject = jsonObject.getJSONObject("Screening");
				screening.setIsBioMetric(screeningJsonObject.getBoolean("IsBioMetric"));

				// Each of the three details is parsed only when its key is present and not JSON
				// null; otherwise it is not set on the new screening.
				if (!screeningJsonObject.isNull("ManualSubmissionDetail")) {
				    IManualSubmissionDetail manualSubmissionDetail = ServiceFactory.createInstance(ServiceFactoryType.ManualSubmissionDetail, screeningJsonObject.getJSONObject("ManualSubmissionDetail"));
				    consumer.getScreening().setManualSubmissionDetail(manualSubmissionDetail);
                }

				if (!screeningJsonObject.isNull("OffSiteDetail")) {
				    IOffSiteDetail offSiteDetail = ServiceFactory.createInstance(ServiceFactoryType.OffSiteDetail, screeningJsonObject.getJSONObject("OffSiteDetail"));
                    consumer.getScreening().setOffSiteDetail(offSiteDetail);
                }

				if (!screeningJsonObject.isNull("OnSiteDetail")) {
				    IOnSiteDetail onSiteDetail = ServiceFactory.createInstance(ServiceFactoryType.OnSiteDetail, screeningJsonObject.getJSONObject("OnSiteDetail"));
                    consumer.getScreening().setOnSiteDetail(onSiteDetail);
                }
            }
            else consumer.setScreening(null);
        }
        catch (Exception exception) { System.out.println(exception); }
        return isValid;
    }

    @Override
    public List<IHealthRecord> getHealthRecordsBy(IConsumer consumer)
    {
        List<IHealthRecord> healthRecords = new ArrayList<IHealthRecord>();
        try
        {
            // Returns an empty list if the request fails and a partial list if an entry fails to
            // parse.
            JSONArray jsonArray = rest.getJsonArray(String.format("%sHealth/Reports/%s", EhsServiceUrl, consumer.getAuthToken()), "GetHealthReportsResult");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                IHealthRecord healthRecord = ServiceFactory.createInstance(ServiceFactoryType.HealthRecord, jsonArray.getJSONObject(i));
                healthRecords.add(healthRecord);
            }
        }
        catch (Exception exception) { System.out.println(exception); }
        return healthRecords;
    }

    @Override
    public File getHealthRecordPdf(IConsumer consumer, IHealthRecord healthRecord)
    {
		// Named by record id, so record 42 is saved as 42.pdf. The record's own screening key, not
		// the consumer's current one, is sent. No exceptions are caught.
		String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EHS/HealthRecords";
		String fileName = String.format("%s.pdf", healthRecord.getId());

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("ReportId", String.valueOf(healthRecord.getId())));
		nameValuePairs.add(new BasicNameValuePair("ReportType", healthRecord.getReportTypeString()));
		nameValuePairs.add(new BasicNameValuePair("ConsumerId", String.valueOf(consumer.getId())));
		nameValuePairs.add(new BasicNameValuePair("ScreeningKey", healthRecord.getScreeningKey()));

		String url = ReportingUrl + "ReportViewer.aspx";
		return webClient.getFile(url, fileName, directory, nameValuePairs);
    }

    /**
     * Only JSONException is caught, returning null; other exceptions from the request reach the
     * caller.
     */
    @Override
    public WebServiceResponse checkVersion(String version) {
        WebServiceResponse response = null;
        JSONObject jsonObject = new JSONObject();

        try {
        jsonObject.put("Version", version);
        jsonObject.put("AppType", 2);

            JSONObject jsonResponse = rest.post(EhsServiceUrl + "Version/Check", jsonObject, "CheckConsumerAppVersionResult");

            response = new WebServiceResponse(jsonResponse.getString("Value"), jsonResponse.getInt("ResponseType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
