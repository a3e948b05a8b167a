/*
 * Runs under Robolectric. The first test feeds one JSON object to ServiceFactory for every type.
 * The other two tests start ServiceStandIn, make calls while it answers, then stop it and check
 * that the same calls fail quietly. ServiceStandIn.start() comes before any request, and requests
 * made after stop() go unanswered.
 */
package Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Common.Rest;
import Model.Appointment;
import Model.AppointmentTimeSlot;
import Model.AppointmentType;
import Model.Clinic;
import Model.Consumer;
import Model.ConsumerManualSubmissionAppointment;
import Model.HealthRecord;
import Model.IClinic;
import Model.IConsumer;
import Model.IOnSiteScreeningLocation;
import Model.ManualSubmissionDetail;
import Model.OffSiteDetail;
import Model.OnSiteDetail;
import Model.OnSiteScreeningLocation;
import Model.Region;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import webservice.ServiceStandIn;

/**
 * ServiceFactory's types, and Rest and the services when the web service refuses or does not
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** One answer holding every key that any factory type reads. */
    private static JSONObject answer() throws Exception {
        // Values are chosen so they can be checked: a Distance of 2.7, a Latitude of 39.8, and a
        // ButtonDescription that differs from its key.
        JSONObject json = new JSONObject().put("Id", 7).put("DateTime", "2027-01-12T13:20:00Z").put("Type", "OFFSITE")
                .put("DateReported", "2026-10-02T15:30:00Z").put("ReportType", "L").put("ScreeningKey", "ALLKINDS1")
                .put("FirstName", "Jane").put("LastName", "Doe").put("AuthToken", "token").put("Email", "jane@example.com")
                .put("Instructions", "Upload").put("InstructionsOne", "Near you").put("InstructionsTwo", "Near an address")
                .put("ScreeningReminders", "Fast").put("StateDescription", "Pick a state")
                .put("OperationHours", "7-4").put("SiteName", "Lab").put("Distance", 2.7).put("Phone", "555").put("Fax", "556")
                .put("Latitude", 39.8).put("Longitude", -89.6).put("Address", "1 Lab Way").put("City", "Springfield")
                .put("State", "IL").put("ZipCode", "62701").put("CSZ", "Springfield, IL 62701")
                .put("BeginDateTime", "2027-01-12T13:00:00Z").put("EndDateTime", "2027-01-12T14:00:00Z").put("ExamNumber", 1)
                .put("Location", "Union Hall").put("Notes", "").put("SlotIncrements", 20).put("LocationInfoHtml", "<p/>")
                .put("Name", "Illinois");
        // Each of these keys holds its own name, so a getter can be matched to its key, as
        // LocationInfo6 is below.
        for (String name : new String[] { "LocationInfo1", "LocationInfo2", "LocationInfo3", "LocationInfo4", "LocationInfo5", "LocationInfo6",
                "Confirmation", "ConsentOne", "ConsentOneHeader", "ConsentTwo", "ConsentTwoHeader", "ButtonText", "GettingResults" }) {
            json.put(name, name);
        }
        return json.put("ButtonDescription", "Description");
    }

    @Test
    public void factoryBuildsEachTypeAndRefusesAMissingKey() throws Exception {
        // Maps every factory type to the class it must build. A type added to ServiceFactoryType
        // without an entry here gets null and fails the loop.
        Map<ServiceFactoryType, Class<?>> built = new HashMap<ServiceFactoryType, Class<?>>();
        built.put(ServiceFactoryType.AppointmentTimeSlot, AppointmentTimeSlot.class);
        built.put(ServiceFactoryType.ConsumerScheduledAppointment, Appointment.class);
        built.put(ServiceFactoryType.HealthRecord, HealthRecord.class);
        built.put(ServiceFactoryType.Login, Consumer.class);
        built.put(ServiceFactoryType.ManualSubmissionDetail, ManualSubmissionDetail.class);
        built.put(ServiceFactoryType.OffSiteClinic, Clinic.class);
        built.put(ServiceFactoryType.OffSiteDetail, OffSiteDetail.class);
        built.put(ServiceFactoryType.OnSiteDetail, OnSiteDetail.class);
        built.put(ServiceFactoryType.OnSiteScreeningLocation, OnSiteScreeningLocation.class);
        built.put(ServiceFactoryType.Region, Region.class);
        for (ServiceFactoryType type : ServiceFactoryType.values()) {
            assertEquals(type.name(), built.get(type), ServiceFactory.createInstance(type, answer()).getClass());
        }

        IClinic clinic = ServiceFactory.createInstance(ServiceFactoryType.OffSiteClinic, answer());
        // The 2.7 distance comes back as the whole number 2.
        assertEquals(2, clinic.getDistance());
        assertEquals(39.8, clinic.getCoordinate().getLatitude(), 0);
        assertEquals("Springfield", clinic.getAddress().getCity());
        IConsumer consumer = ServiceFactory.createInstance(ServiceFactoryType.Login, answer());
        assertEquals("Doe", consumer.name().getLast());
        ManualSubmissionDetail detail = ServiceFactory.createInstance(ServiceFactoryType.ManualSubmissionDetail, answer());
        // The detail's description comes from the ButtonDescription key.
        assertEquals("Description", detail.getDescription());
        IOnSiteScreeningLocation location = ServiceFactory.createInstance(ServiceFactoryType.OnSiteScreeningLocation, answer());
        assertEquals("LocationInfo6", location.getLocationInfoSix());

        JSONObject missing = answer();
        // Without LocationInfo4, the appointment build throws JSONException instead of leaving the
        // field empty.
        missing.remove("LocationInfo4");
        try {
            ServiceFactory.createInstance(ServiceFactoryType.ConsumerScheduledAppointment, missing);
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void restGivesNullForANullResultAndFailsWhenRefusedOrUnanswered() throws Exception {
        ServiceStandIn service = ServiceStandIn.start();
        Rest rest = new Rest();
        String login = service.url + "UserService.svc/Login";
        JSONObject wrong = new JSONObject().put("Email", "jane@example.com").put("Password", "wrong");

        // A wrong password still gets a 2xx answer, but it has no LoginResult object, so the JSON
        // form gives null.
        assertNull(rest.post(login, wrong, "LoginResult"));
        // The same answered request counts as success for the Boolean form.
        assertTrue(rest.post(login, wrong));
        // The no-token path is refused, so the Boolean form is false.
        assertFalse(rest.post(service.url + "EhsService.svc/Screening/Regions/no-token/ALLKINDS1"));
        try {
            // A refused GET has no body to parse, so getJsonArray throws JSONException.
            rest.getJsonArray(service.url + "EhsService.svc/Health/Reports/no-token", "GetHealthReportsResult");
            fail();
        } catch (JSONException expected) {
        }

        service.stop();
        // Once the service is stopped, nothing answers: the Boolean form is false and the JSON
        // form throws.
        assertFalse(rest.post(login, wrong));
        try {
            rest.post(login, wrong, "LoginResult");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void servicesTurnAnUnansweredRequestIntoNullFalseOrNothing() throws Exception {
        // pointApp() runs before the ServiceCollection is created, and the calls that follow
        // succeed while the service runs.
        ServiceStandIn service = ServiceStandIn.start().pointApp();
        IServiceCollection services = new ServiceCollection();
        // A successful login gives the consumer that the later calls reuse after the service
        // stops.
        IConsumer consumer = services.consumerService().login("jane@example.com", "Passw0rd!");
        assertTrue(services.consumerService().validateScreeningKey("ALLKINDS1", consumer));
        // This save happens while the service answers. After the stop, a failed cancel still
        // leaves a manual submission appointment on the consumer.
        assertTrue(services.appointmentService().save(consumer, new ConsumerManualSubmissionAppointment()));
        service.stop();

        // Lookups that return objects give null once the service is gone.
        assertNull(services.consumerService().login("jane@example.com", "Passw0rd!"));
        assertNull(services.consumerService().checkVersion("1.0"));
        assertNull(services.consumerService().forgotPassword("jane@example.com"));
        // List lookups give an empty list rather than null.
        assertTrue(services.consumerService().getHealthRecordsBy(consumer).isEmpty());
        assertTrue(services.appointmentService().getRegionsBy(consumer).isEmpty());
        // A failed cancel returns false and leaves the consumer's appointment as it was.
        assertFalse(services.appointmentService().cancel(consumer));
        assertEquals(AppointmentType.ManualSubmission, consumer.getAppointment().getType());
        // getReq gives null and faxReq gives false.
        assertNull(services.appointmentService().getReq(consumer, false));
        assertFalse(services.appointmentService().faxReq(consumer, "5550102000"));
        // A failed key check returns false and also clears the consumer's appointment.
        assertFalse(services.consumerService().validateScreeningKey("ALLKINDS1", consumer));
        assertNull(consumer.getAppointment());
    }
}
