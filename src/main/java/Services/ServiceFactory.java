/*
 * Turns one JSON object from the web services into a model object, chosen by a ServiceFactoryType
 * constant. createInstance switches on the constant, asks Factory.createInstance for an empty
 * instance of the matching model class, copies named JSON fields into it through its setters, and
 * returns it cast to the caller's type T. The three screening-detail cases share
 * setDefaultScreeningDetailFor for their common text fields. Date fields are read as strings and
 * converted by DateHelper.
 */
package Services;

import Common.DateHelper;
import Common.Factory;

import Model.Appointment;
import Model.AppointmentTimeSlot;
import Model.Clinic;
import Model.Consumer;
import Model.HealthRecord;
import Model.IAppointment;
import Model.IAppointmentTimeSlot;
import Model.IClinic;
import Model.IConsumer;
import Model.IHealthRecord;
import Model.IManualSubmissionDetail;
import Model.IOffSiteDetail;
import Model.IOnSiteDetail;
import Model.IOnSiteScreeningLocation;
import Model.IRegion;
import Model.IScreeningDetail;
import Model.ManualSubmissionDetail;
import Model.OffSiteDetail;
import Model.OnSiteDetail;
import Model.OnSiteScreeningLocation;
import Model.Region;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFactory {

    /**
     * Every ServiceFactoryType constant has a case here, so the null start value is replaced once
     * its case runs, while a null type makes the switch throw NullPointerException. A missing key,
     * or a value org.json cannot convert, throws JSONException, so no half-filled object is
     * returned. The cast to T is unchecked: the caller picks T, and a mismatch, such as assigning
     * the Region result to an IClinic, fails with ClassCastException at the caller's assignment,
     * not here. Example: type Region with {"Id":3,"Name":"North"} gives an IRegion whose id is 3
     * and whose name is "North".
     */
    public static <T> T createInstance(ServiceFactoryType type, JSONObject jsonObject) throws Exception {

        T returnValue = null;

        switch (type) {

            case AppointmentTimeSlot: {

                IAppointmentTimeSlot appointmentTimeSlot = Factory.createInstance(AppointmentTimeSlot.class);

                // DateTime is read as a string and turned into a date by
                // DateHelper.getDateFromUtcString before it is stored.
                appointmentTimeSlot.setDateTime(DateHelper.getDateFromUtcString(jsonObject.getString("DateTime")));

                returnValue = (T) appointmentTimeSlot;
                break;
            }
            // The JSON keys LocationInfo1 to LocationInfo4 map one-to-one onto the numbered
            // location setters, and Id must convert to an int.
            case ConsumerScheduledAppointment: {

                IAppointment appointment = Factory.createInstance(Appointment.class);

                appointment.setId(jsonObject.getInt("Id"));
                appointment.setLocation(jsonObject.getString("Location"));
                appointment.setLocationInfo1(jsonObject.getString("LocationInfo1"));
                appointment.setLocationInfo2(jsonObject.getString("LocationInfo2"));
                appointment.setLocationInfo3(jsonObject.getString("LocationInfo3"));
                appointment.setLocationInfo4(jsonObject.getString("LocationInfo4"));
                appointment.setType(jsonObject.getString("Type"));
                appointment.setDateTime(DateHelper.getDateFromUtcString(jsonObject.getString("DateTime")));

                returnValue = (T) appointment;
                break;
            }
            case HealthRecord: {

                // Only four fields are read for a health record; DateReported goes through
                // DateHelper like the other date fields.
                IHealthRecord healthRecord = Factory.createInstance(HealthRecord.class);

                healthRecord.setId(jsonObject.getInt("Id"));
                healthRecord.setDateReported(DateHelper.getDateFromUtcString(jsonObject.getString("DateReported")));
                healthRecord.setReportType(jsonObject.getString("ReportType"));
                healthRecord.setScreeningKey(jsonObject.getString("ScreeningKey"));

                returnValue = (T) healthRecord;
                break;
            }
            // name() must return an existing name object, because the first and last names are
            // written into it in place rather than set as a new object. AuthToken is stored on the
            // consumer as read.
            case Login: {

                IConsumer consumerResponse = Factory.createInstance(Consumer.class);

                consumerResponse.setId(jsonObject.getInt("Id"));
                consumerResponse.name().setFirst(jsonObject.getString("FirstName"));
                consumerResponse.name().setLast(jsonObject.getString("LastName"));
                consumerResponse.setAuthToken(jsonObject.getString("AuthToken"));
                consumerResponse.setEmail(jsonObject.getString("Email"));

                returnValue = (T) consumerResponse;
                break;
            }
            case ManualSubmissionDetail: {

                IManualSubmissionDetail manualSubmissionDetail = Factory.createInstance(ManualSubmissionDetail.class);

                manualSubmissionDetail.setInstructions(jsonObject.getString("Instructions"));
                // ConfirmationTwo is set from this fixed literal, not from the JSON; the
                // OffSiteDetail case uses the same text.
                manualSubmissionDetail.setConfirmationTwo("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum accumsan dui ut dui eleifend fringilla. Ut tempus adipiscing purus sit amet feugiat. Quisque sed leo et orci congue blandit sit amet nec turpis. Sed mauris justo, dictum id placerat sagittis, ultrices id magna. Aliquam ut justo nibh, sed eleifend sapien. Nam iaculis varius rhoncus. Mauris venenatis ante sit amet leo pharetra ac posuere odio vehicula.");

                // The shared consent, confirmation, button and results text then comes from the
                // same JSON object.
                setDefaultScreeningDetailFor(manualSubmissionDetail, jsonObject);

                returnValue = (T) manualSubmissionDetail;
                break;
            }
            case OffSiteClinic: {

                // getCoordinate and getAddress must return existing objects, since latitude,
                // longitude and the address parts are written into them. Some keys differ from the
                // setter names: Phone feeds the phone number, Fax the fax number, and CSZ the
                // combined city, state and zip line. Distance is read with getInt, so a JSON value
                // of 2.7 is stored as 2.
                IClinic clinic = Factory.createInstance(Clinic.class);

                clinic.setId(jsonObject.getInt("Id"));
                clinic.setOperationHours(jsonObject.getString("OperationHours"));
                clinic.setSiteName(jsonObject.getString("SiteName"));
                clinic.setDistance(jsonObject.getInt("Distance"));
                clinic.setPhoneNumber(jsonObject.getString("Phone"));
                clinic.setFaxNumber(jsonObject.getString("Fax"));
                clinic.getCoordinate().setLatitude(jsonObject.getDouble("Latitude"));
                clinic.getCoordinate().setLongitude(jsonObject.getDouble("Longitude"));
                clinic.getAddress().setAddress(jsonObject.getString("Address"));
                clinic.getAddress().setCity(jsonObject.getString("City"));
                clinic.getAddress().setState(jsonObject.getString("State"));
                clinic.getAddress().setZipCode(jsonObject.getString("ZipCode"));
                clinic.setCityStateZipCode(jsonObject.getString("CSZ"));

                returnValue = (T) clinic;
                break;
            }
            case OffSiteDetail: {

                IOffSiteDetail offSiteDetail = Factory.createInstance(OffSiteDetail.class);

                offSiteDetail.setInstructionsOne(jsonObject.getString("InstructionsOne"));
                offSiteDetail.setInstructionsTwo(jsonObject.getString("InstructionsTwo"));
                offSiteDetail.setConfirmationTwo("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum accumsan dui ut dui eleifend fringilla. Ut tempus adipiscing purus sit amet feugiat. Quisque sed leo et orci congue blandit sit amet nec turpis. Sed mauris justo, dictum id placerat sagittis, ultrices id magna. Aliquam ut justo nibh, sed eleifend sapien. Nam iaculis varius rhoncus. Mauris venenatis ante sit amet leo pharetra ac posuere odio vehicula.");

                setDefaultScreeningDetailFor(offSiteDetail, jsonObject);

                returnValue = (T) offSiteDetail;
                break;
            }
            case OnSiteDetail: {

                // Unlike the other two detail cases, no ConfirmationTwo text is set here.
                IOnSiteDetail onSiteDetail = Factory.createInstance(OnSiteDetail.class);

                onSiteDetail.setScreeningReminders(jsonObject.getString("ScreeningReminders"));
                onSiteDetail.setStateDescription(jsonObject.getString("StateDescription"));

                setDefaultScreeningDetailFor(onSiteDetail, jsonObject);

                returnValue = (T) onSiteDetail;
                break;
            }
            case OnSiteScreeningLocation: {

              // LocationInfo1 to LocationInfo6 map onto the One to Six setters, the begin and end
              // times go through DateHelper, and ExamNumber and SlotIncrements are read as ints.
              IOnSiteScreeningLocation onSiteScreeningLocation = Factory.createInstance(OnSiteScreeningLocation.class);

              onSiteScreeningLocation.setId(jsonObject.getInt("Id"));
              onSiteScreeningLocation.setBeginDateTime(DateHelper.getDateFromUtcString(jsonObject.getString("BeginDateTime")));
              onSiteScreeningLocation.setEndDateTime(DateHelper.getDateFromUtcString(jsonObject.getString("EndDateTime")));
              onSiteScreeningLocation.setExamNumber(jsonObject.getInt("ExamNumber"));
              onSiteScreeningLocation.setLocation(jsonObject.getString("Location"));
              onSiteScreeningLocation.setLocationInfoOne(jsonObject.getString("LocationInfo1"));
              onSiteScreeningLocation.setLocationInfoTwo(jsonObject.getString("LocationInfo2"));
              onSiteScreeningLocation.setLocationInfoThree(jsonObject.getString("LocationInfo3"));
              onSiteScreeningLocation.setLocationInfoFour(jsonObject.getString("LocationInfo4"));
              onSiteScreeningLocation.setLocationInfoFive(jsonObject.getString("LocationInfo5"));
              onSiteScreeningLocation.setLocationInfoSix(jsonObject.getString("LocationInfo6"));
              onSiteScreeningLocation.setNotes(jsonObject.getString("Notes"));
              onSiteScreeningLocation.setSlotIncrements(jsonObject.getInt("SlotIncrements"));
              onSiteScreeningLocation.setLocationInfoHtml(jsonObject.getString("LocationInfoHtml"));

              returnValue = (T) onSiteScreeningLocation;
              break;
          }
            case Region: {

                IRegion region = Factory.createInstance(Region.class);

                region.setId(jsonObject.getInt("Id"));
                region.setName(jsonObject.getString("Name"));

                returnValue = (T) region;
                break;
            }
        }

        return returnValue;
    }

    /**
     * Copies the eight text fields shared by all screening details. The key ButtonDescription
     * feeds setDescription, so no key named Description is read. On the first missing key it
     * throws JSONException, leaving the earlier fields already set, but the exception propagates
     * through createInstance, so the caller never receives that object.
     */
    private static void setDefaultScreeningDetailFor(IScreeningDetail object, JSONObject json) throws JSONException {

        object.setConfirmation(json.getString("Confirmation"));
        object.setConsentOne(json.getString("ConsentOne"));
        object.setConsentOneHeader(json.getString("ConsentOneHeader"));
        object.setConsentTwo(json.getString("ConsentTwo"));
        object.setConsentTwoHeader(json.getString("ConsentTwoHeader"));
        object.setButtonText(json.getString("ButtonText"));
        object.setDescription(json.getString("ButtonDescription"));
        object.setGettingResults(json.getString("GettingResults"));
    }
}
