/*
 * Screening-key view that can also be told whether to set its appointment.
 */
package Views;

public interface IMyAppointmentView extends IScreeningKeyView {

	void shouldSetAppointment(Boolean shouldSetView);
}
