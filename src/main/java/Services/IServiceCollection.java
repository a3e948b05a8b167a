/*
 * Service that exposes the appointment and consumer services to callers.
 */
package Services;

import Common.IService;

public interface IServiceCollection extends IService {

	IAppointmentService appointmentService();

	IConsumerService consumerService();
}
