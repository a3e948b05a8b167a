/*
 * View that receives a list of health records and a report file.
 */
package Views;

import Common.IView;

import Model.IHealthRecord;

import java.io.File;
import java.util.List;

public interface IMyHealthRecordsView extends IView {

	void setHealthRecords(List<IHealthRecord> healthRecords);

	void setReport(File report);
}
