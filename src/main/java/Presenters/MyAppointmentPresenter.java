/*
 * Extends ScreeningKeyPresenter for an appointment view and forwards every shouldSetView call to
 * the view's appointment flag as well. It also cancels the session consumer's appointment on a
 * background AsyncTask. A successful cancel calls shouldSetView(true), which reaches both the
 * parent and view.shouldSetAppointment.
 */
package Presenters;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IMyAppointmentView;

import android.os.AsyncTask;

public class MyAppointmentPresenter extends ScreeningKeyPresenter<IMyAppointmentView, IServiceCollection> {

    public MyAppointmentPresenter(IMyAppointmentView view) {
        super(view, new ServiceCollection());
    }

    public MyAppointmentPresenter(IMyAppointmentView view, IServiceCollection service) {
        super(view, service);
    }

    @Override
    public void Init() {
        // Only delegates to the parent Init.
        super.Init();
    }

    @Override
    public void shouldSetView(Boolean shouldSetView) {
        // Parent handling runs first, then the view receives the same flag for its appointment.
        super.shouldSetView(shouldSetView);
        this.view.shouldSetAppointment(shouldSetView);
    }

    public void CancelAppointment() {
        this.view.startProgressBar("Cancelling Appointment....");

        this.asyncTask = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return service.appointmentService().cancel(view.getSession().getConsumer());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(Boolean isCancelled) {
                // A false result leaves the view unchanged and shows no message, and the progress
                // bar stops in either case.
                if (isCancelled) {
                    shouldSetView(true);
                }
                view.stopProgressBar();
            }

        }.execute();

    }

}
