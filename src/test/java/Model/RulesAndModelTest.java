/*
 * Tests for the rule sets and for the values the model types derive, all without a server. The
 * broken helper joins a set's messages with spaces, so each assertion also checks their order.
 * screening() builds one Screening whose on-site, off-site and manual details each lack a
 * different consent.
 */
package Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Common.IBrokenRuleSet;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/**
 * The rule sets, Screening's consent lookups, Appointment's types and HealthRecord's codes.
 */
public class RulesAndModelTest {

    private static String broken(IBrokenRuleSet brokenRuleSet) {
        return String.join(" ", brokenRuleSet.getMessages());
    }

    @Test
    public void addressRulesListTheZipCodeFirstAndPassAFullAddress() {
        Address address = new Address();
        // A new Address breaks all four rules, with the zip code's message first.
        assertEquals("Zip Code must be provided. Address must be provided. City must be provided. State must be provided.",
                broken(Address.Rules.addressRuleSet().brokenBy(address)));

        address.setZipCode("62701");
        // zipCodeRuleSet checks the zip code alone, so it passes before the other fields are set.
        assertTrue(Address.Rules.zipCodeRuleSet().brokenBy(address).getIsEmpty());
        address.setAddress("100 Example St");
        // An empty city breaks its rule just as a null one does.
        address.setCity("");
        address.setState("IL");
        assertEquals("City must be provided.", broken(Address.Rules.addressRuleSet().brokenBy(address)));
        address.setCity("Springfield");
        assertTrue(Address.Rules.addressRuleSet().brokenBy(address).getIsEmpty());
    }

    @Test
    public void consumerRulesCatchEachMissingFieldOfTheirForm() {
        Consumer consumer = new Consumer();
        consumer.name().setFirst("Jane");
        consumer.name().setLast("Doe");
        consumer.setEmail("jane@example.com");
        consumer.setPhone("5550100100");
        consumer.setSex("F");
        // Only the date of birth is missing, so registration reports that one message.
        assertEquals("Date of Birth must be provided.", broken(Consumer.Rules.getRegistrationRuleSet().brokenBy(consumer)));
        // The lookup set also needs the SSN, whose message is listed before the date of birth's.
        assertEquals("SSN must be provided. Date of Birth must be provided.", broken(Consumer.Rules.getForgotUserNameRuleSet().brokenBy(consumer)));

        consumer.setDateOfBirth(new Date());
        consumer.setSsn("123456789");
        assertTrue(Consumer.Rules.getRegistrationRuleSet().brokenBy(consumer).getIsEmpty());
        assertTrue(Consumer.Rules.getForgotUserNameRuleSet().brokenBy(consumer).getIsEmpty());
        consumer.setEmail("");
        // A null first name and an empty email both fail, while the SSN never enters the
        // registration messages.
        consumer.name().setFirst(null);
        assertEquals("First Name must be provided. Email must be provided.", broken(Consumer.Rules.getRegistrationRuleSet().brokenBy(consumer)));
    }

    private static Screening screening() {
        Screening screening = new Screening();
        OnSiteDetail onSite = new OnSiteDetail();
        // On-site lacks its first consent, off-site lacks its second, and manual has neither.
        onSite.setConsentOne("");
        onSite.setConsentOneHeader("");
        onSite.setConsentTwo("Two");
        onSite.setConsentTwoHeader("Header Two");
        screening.setOnSiteDetail(onSite);
        OffSiteDetail offSite = new OffSiteDetail();
        offSite.setConsentOne("One");
        offSite.setConsentOneHeader("Header One");
        offSite.setConsentTwo("");
        offSite.setConsentTwoHeader("");
        screening.setOffSiteDetail(offSite);
        ManualSubmissionDetail manual = new ManualSubmissionDetail();
        manual.setConsentOne("");
        manual.setConsentTwo(null);
        screening.setManualSubmissionDetail(manual);
        return screening;
    }

    @Test
    public void consentLookupsFollowTheAppointmentKindAndFallBackToConsentTwo() {
        Screening screening = screening();
        IConsumerAppointment onSite = new ConsumerOnSiteAppointment();
        IConsumerAppointment offSite = new ConsumerOffSiteAppointment();
        IConsumerAppointment manual = new ConsumerManualSubmissionAppointment();

        // An empty first consent falls back to consent two, so on-site gives "Two" as both its
        // first and its second consent.
        assertEquals("Two", screening.getFirstConsentFor(onSite));
        assertEquals("Header Two", screening.getFirstConsentHeaderFor(onSite));
        assertEquals("Two", screening.getSecondConsentFor(onSite));
        assertEquals("One", screening.getFirstConsentFor(offSite));
        assertEquals("Header One", screening.getFirstConsentHeaderFor(offSite));
        // An empty second consent gives null rather than falling back to the first.
        assertNull(screening.getSecondConsentFor(offSite));
        assertNull(screening.getSecondConsentHeaderFor(offSite));

        assertTrue(screening.getHasConsentsFor(onSite));
        assertTrue(screening.getHasConsentsFor(offSite));
        // Manual has no consent at all, one empty and one null, so it counts as having none.
        assertFalse(screening.getHasConsentsFor(manual));
        // An anonymous subclass of the on-site kind matches no kind, so it gets no consents and a
        // null first consent.
        IConsumerAppointment otherKind = new ConsumerOnSiteAppointment() { };
        assertFalse(screening.getHasConsentsFor(otherKind));
        assertNull(screening.getFirstConsentFor(otherKind));
    }

    @Test
    public void appointmentTypesMapExactlyAndGiveTheirHeader() {
        // Sets the JVM default zone so that the date in the on-site header reads the same on every
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Appointment appointment = new Appointment();
        appointment.setLocation("Union Hall");
        appointment.setDateTime(new Date(1799760000000L));

        // Exactly "MANUAL" gives a manual submission, with a fixed header and an empty
        // description.
        appointment.setType("MANUAL");
        assertEquals(AppointmentType.ManualSubmission, appointment.getType());
        assertEquals("Manual Submission", appointment.getAppointmentHeader());
        assertEquals("", appointment.getAppointmentDescription());
        // "OFFSITE" gives the off-site lab header.
        appointment.setType("OFFSITE");
        assertEquals("Offsite Lab", appointment.getAppointmentHeader());
        // Matching is case-sensitive: "manual" falls to OnSite just as "ONSITE" does.
        for (String type : Arrays.asList("ONSITE", "manual")) {
            appointment.setType(type);
            assertEquals(AppointmentType.OnSite, appointment.getType());
        }
        // The on-site header is the appointment time as date and time, and its description is the
        // location.
        assertEquals("01/12/2027 at 1:20 PM", appointment.getAppointmentHeader());
        assertEquals("Union Hall", appointment.getAppointmentDescription());
    }

    @Test
    public void healthRecordKnowsOnlyTheHAndLCodes() {
        HealthRecord record = new HealthRecord();
        record.setReportType("H");
        assertEquals("Health Report", record.getReportName());
        assertEquals(HealthRecordType.HealthReport, record.getReportType());
        record.setReportType("L");
        assertEquals("Lab Results", record.getReportName());
        assertEquals(HealthRecordType.LabResults, record.getReportType());

        HealthRecord other = new HealthRecord();
        // An unknown code leaves the name and the type null but keeps the raw text.
        other.setReportType("X");
        assertNull(other.getReportName());
        assertNull(other.getReportType());
        assertEquals("X", other.getReportTypeString());
    }
}
