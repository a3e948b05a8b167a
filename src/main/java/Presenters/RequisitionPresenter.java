/*
 * Fetches or faxes the consumer's requisition through the appointment service, each on its own
 * AsyncTask. Both methods start the view's progress bar and make the service call in
 * doInBackground with the session's consumer. onPostExecute then stops the bar and branches on the
 * result, which is either a requisition File or a fax success flag. Each task is stored in the
 * inherited asyncTask field, so that field refers to whichever request was started last.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IRequisitionView;

import android.os.AsyncTask;

import java.io.File;

public class RequisitionPresenter extends PresenterBase<IRequisitionView, IServiceCollection> {

    /************************************************* Constructor ****************************************************/

    public RequisitionPresenter(IRequisitionView view) {

        super(view, new ServiceCollection());
    }

    public RequisitionPresenter(IRequisitionView view, IServiceCollection service) {

        super(view, service);
    }

    /*************************************************** Methods ******************************************************/

    public void getReq(final boolean isFullReq) {

        // The bar starts on the calling thread before the task runs and is stopped in
        // onPostExecute whether or not a file came back.
        view.startProgressBar();

        asyncTask = new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... voids) {

                // isFullReq is passed straight to the service, and a null File from it is treated
                // as a failed download.
                return service.appointmentService().getReq(view.getSession().getConsumer(), isFullReq);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {

                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(File req) {

                view.stopProgressBar();

                if(req != null) {

                    view.setRequisition(req);

                } else {

                    view.setErrorMessage("Unable to download requisition please try again.");
                }
            }
        }.execute();
    }

    public void sendFax(final String faxNumber) {

        view.startProgressBar("Sending Fax");

        asyncTask = new AsyncTask<Void, Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {

                // A true result from faxReq counts as sent, and the toast then names the fax
                // number through "Requisition sent to %s.".
                return service.appointmentService().faxReq(view.getSession().getConsumer(), faxNumber);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {

                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(Boolean isCompleted) {

                view.stopProgressBar();

                if(isCompleted) {

                    view.setToastCompletion(String.format("Requisition sent to %s.", faxNumber));

                } else {

                    view.setErrorMessage("Connection error unable to fax requisition. Please try again.");
                }
            }
        }.execute();
    }
}
