/*
 * Submits the session's consumer and appointment through the appointment service as soon as init
 * is called. The work runs on a background AsyncTask, and a progress bar shows while it runs. Only
 * a false result produces a message; on success the view just stops the progress bar.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IConfirmationView;

import android.os.AsyncTask;

public class ConfirmationPresenter extends PresenterBase<IConfirmationView, IServiceCollection> {
    public ConfirmationPresenter(IConfirmationView view) {
        super(view, new ServiceCollection());
    }

    public ConfirmationPresenter(IConfirmationView view, IServiceCollection service) {
        super(view, service);
    }

    public void init(){
        submitAppointment();
    }

    private void submitAppointment() {
        this.view.startProgressBar();

        // The task is kept in the inherited asyncTask field.
        this.asyncTask = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Runs off the UI thread; the boolean that save returns decides the outcome in
                // onPostExecute.
                return service.appointmentService().save(view.getSession().getConsumer(), view.getSession().getAppointment());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                // Passes the number of progress values, not their contents, to the view.
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(Boolean isCompleted) {
                view.stopProgressBar();
                if (!isCompleted) {
                    view.setErrorMessage("Connection error while trying to save appointment please try again.");
                }

            }
        }.execute();

    }
}
