/*
 * Fetches a page of off-site clinics for the session consumer on a background AsyncTask and hands
 * the resulting PackageResult to the view. When the view has an address, the search uses it.
 * Otherwise the consumer's coordinate is first set from the session's location provider. Both
 * searches also pass the view's distance, whether the distance changed, and the current
 * PackageResult, and init simply triggers getClinics.
 */
package Presenters;

import Common.PackageResult;
import Common.PresenterBase;

import Model.IClinic;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IOffSiteScreeningClinicsView;

import android.os.AsyncTask;

public class OffSiteScreeningClinicsPresenter extends PresenterBase<IOffSiteScreeningClinicsView, IServiceCollection> {

    public OffSiteScreeningClinicsPresenter(IOffSiteScreeningClinicsView view) {
        super(view, new ServiceCollection());
    }

    public OffSiteScreeningClinicsPresenter(IOffSiteScreeningClinicsView view, IServiceCollection service) {
        super(view, service);
    }

    public void init() { this.getClinics();  }

    public void getClinics() {
        this.view.startProgressBar();

        this.asyncTask = new AsyncTask<Void, Integer, PackageResult<IClinic>>() {
            @Override
            protected PackageResult<IClinic> doInBackground(Void... voids) {
                // A non-null address takes priority and skips the location provider entirely.
                if (view.getAddress() != null ){
                    return service.appointmentService().getOffSiteClinics(view.getSession().getConsumer()
                            , view.getDistance()
                            , view.getDistanceChanged()
                            , view.getAddress()
                            , view.getPackageResult());
                }

                // No address entered: search around the device's current location
                view.getSession().getConsumer().setCoordinate(view.getSession().getLocationProvider().getCoordinate());
                // The coordinate was just written onto the session consumer, and this call passes
                // that same consumer, so the assignment must come first.
                return service.appointmentService().getOffSiteClinics(view.getSession().getConsumer()
                        , view.getDistance()
                        , view.getDistanceChanged()
                        , view.getPackageResult());

            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(PackageResult<IClinic> packageResult) {
                // The package is handed over before the progress bar stops, with no null check.
                view.setClinicPackage(packageResult);
                view.stopProgressBar();
            }
        }.execute();


    }
}
