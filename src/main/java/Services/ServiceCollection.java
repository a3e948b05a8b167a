/*
 * Supplies the consumer and appointment services, each created on first request and then reused
 * through a static instance field on its class.
 */
package Services;

public class ServiceCollection implements IServiceCollection {

	public IConsumerService consumerService() {

		IConsumerService instance;
		// The stored instance is returned as is; a new one is made and stored only while the field
		// is null, so later calls get that same object.
		if (ConsumerService.instance != null) {

			instance = ConsumerService.instance;

		} else {

			instance = new ConsumerService();
			ConsumerService.instance = instance;
		}

		return instance;
	}

	public IAppointmentService appointmentService() {

		IAppointmentService instance;
		if (AppointmentService.instance != null) {

			instance = AppointmentService.instance;

		} else {

			instance = new AppointmentService();
			AppointmentService.instance = instance;
		}

		return instance;
	}

}
