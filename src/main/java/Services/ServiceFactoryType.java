/*
 * Selects which model object ServiceFactory.createInstance builds from a JSON object.
 */
package Services;

public enum ServiceFactoryType {

	ConsumerScheduledAppointment,
	ManualSubmissionDetail,
	Login,
	OffSiteDetail,
	Region,
	OnSiteScreeningLocation,
	AppointmentTimeSlot,
	OffSiteClinic,
	HealthRecord,
	OnSiteDetail
}
