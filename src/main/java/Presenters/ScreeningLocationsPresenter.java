/*
 * Loads the on-site screening locations for the session's consumer and appointment and hands the
 * resulting package to the view. Init simply starts that load. The background task reads the
 * view's current PackageResult and passes it to the appointment service with the consumer and
 * appointment. onPostExecute gives the returned package back to the view before stopping the
 * progress bar.
 */
package Presenters;

import Common.PackageResult;
import Common.PresenterBase;

import Model.IConsumerOnSiteAppointment;
import Model.IOnSiteScreeningLocation;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IScreeningLocationsView;

import android.os.AsyncTask;

public class ScreeningLocationsPresenter extends PresenterBase<IScreeningLocationsView, IServiceCollection>{

    /************************************************* Constructor ****************************************************/

    public ScreeningLocationsPresenter(IScreeningLocationsView view) {

        super(view, new ServiceCollection());
    }

    public ScreeningLocationsPresenter(IScreeningLocationsView view, IServiceCollection service) {

        super(view, service);
    }

    /*************************************************** Methods ******************************************************/

    public void Init() {

        getScreeningLocationsPackage();
    }

    public void getScreeningLocationsPackage() {

        view.startProgressBar();

        asyncTask = new AsyncTask<Void, Integer, PackageResult<IOnSiteScreeningLocation>>() {

            @Override
            protected PackageResult<IOnSiteScreeningLocation> doInBackground(Void... voids) {

                // The session appointment is cast to IConsumerOnSiteAppointment, so an on-site
                // appointment, such as the one SchedulePresenter stores for a single region, must
                // be in the session before this runs.
                return service.appointmentService().getOnSiteScreeningLocations(view.getSession().getConsumer(),
                        (IConsumerOnSiteAppointment) view.getSession().getAppointment(),
                        view.getPackageResult());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {

                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(PackageResult<IOnSiteScreeningLocation> packageResult) {

                view.setScreeningLocationPackage(packageResult);

                view.stopProgressBar();
            }
        }.execute();
    }
}
