/*
 * Base view supplying a screening key, hook setup, and removal of the key message.
 */
package Views;

import Common.IView;

@SuppressWarnings("UnusedDeclaration")
public interface IScreeningKeyView extends IView {

	String getScreeningKey();

	void setupHooks();

	void shouldRemoveScreeningKeyMessageFromView(boolean hasScreeningKey);
}
