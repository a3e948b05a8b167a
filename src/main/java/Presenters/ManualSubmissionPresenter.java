/*
 * Uploads a file for the session consumer through the appointment service's manual submission call
 * on a background AsyncTask, with a progress bar shown meanwhile. The boolean result picks the
 * outcome: false shows a retry message, and true shows a completion message with a done button.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IManualSubmissionView;

import android.os.AsyncTask;

import java.io.File;

public class ManualSubmissionPresenter extends PresenterBase<IManualSubmissionView,IServiceCollection >{

    public ManualSubmissionPresenter(IManualSubmissionView view) {
        super(view, new ServiceCollection());
    }

    public ManualSubmissionPresenter(IManualSubmissionView view, IServiceCollection service) {
        super(view, service);
    }

    /**
     * attachment is final so the background task can capture it, and it is passed through without
     * being checked.
     */
    public void saveManualSubmission(final File attachment){
        this.view.startProgressBar();

        this.asyncTask = new AsyncTask<Void, Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... objects) {
                // The consumer is read from the session on the background thread at the moment of
                // upload.
                return service.appointmentService().saveManualSubmission(view.getSession().getConsumer(), attachment);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(Boolean isCompleted) {
                view.stopProgressBar();
                // The progress bar is stopped before either message is set.
                if (!isCompleted)
                    view.setErrorMessage("Connection error while trying to submit manual submission please try again.");
                else
                    view.setCompletionMessageWithDoneButton("Submitted","Manual submission submitted.");
            }
        }.execute();

    }
}
