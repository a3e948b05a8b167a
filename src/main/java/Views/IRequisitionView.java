/*
 * View that receives a requisition file through setRequisition.
 */
package Views;

import Common.IView;

import java.io.File;

public interface IRequisitionView extends IView {

	void setRequisition(File requisition);
}
