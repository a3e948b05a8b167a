/*
 * Marker interface: adds no members to IView, only a distinct view type.
 */
package Views;

import Common.IView;

public interface IManualSubmissionView extends IView {

}
