/*
 * Loads the session consumer's health records, and separately downloads one record as a PDF file.
 * Each call goes through the consumer service on its own background AsyncTask with a progress bar.
 * init fills the view with the record list, while getHealthRecordPdf passes the returned file to
 * the view or shows an error when none comes back. Both store their task in the inherited
 * asyncTask field, so a later call replaces the reference.
 */
package Presenters;

import Common.PresenterBase;

import Model.IHealthRecord;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IMyHealthRecordsView;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

public class MyHealthRecordsPresenter extends PresenterBase<IMyHealthRecordsView, IServiceCollection> {

    public MyHealthRecordsPresenter(IMyHealthRecordsView view) {
        super(view, new ServiceCollection());
    }

    public MyHealthRecordsPresenter(IMyHealthRecordsView view, IServiceCollection service) {
        super(view, service);
    }

    public void init() {
        this.view.startProgressBar();
        this.asyncTask = new AsyncTask<Void, Integer, List<IHealthRecord>>() {
            @Override
            protected List<IHealthRecord> doInBackground(Void... voids) {
                // The list is passed to setHealthRecords as returned, with no null or empty check.
                return service.consumerService().getHealthRecordsBy(view.getSession().getConsumer());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(List<IHealthRecord> healthRecords) {
                view.setHealthRecords(healthRecords);
                view.stopProgressBar();
            }
        }.execute();
    }

    /**
     * healthRecord is final so the anonymous task can capture it and send it along with the
     * session consumer.
     */
    public void getHealthRecordPdf(final IHealthRecord healthRecord) {
        this.view.startProgressBar();
        this.asyncTask = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                return service.consumerService().getHealthRecordPdf(view.getSession().getConsumer(), healthRecord);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(File report) {
                view.stopProgressBar();
                // A null file is taken as the download failure and turned into an error message.
                if (report != null) {
                    view.setReport(report);
                } else {
                    view.setErrorMessage("Unable to download heath record please try again.");
                }
            }
        }.execute();
    }
}
