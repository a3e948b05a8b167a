/*
 * Screening-key view that can be told to set its schedule list or show regions.
 */
package Views;

public interface IScheduleView extends IScreeningKeyView {

	void shouldSetScheduleList(Boolean shouldSetView);

	void shouldShowRegionsView(boolean shouldShowRegionsView);
}
