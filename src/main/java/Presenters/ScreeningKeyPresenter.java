/*
 * Manages the screening key attached to the session's consumer and tells subclasses when a
 * screening is present. Init hooks up the view, shows or hides the key message, and calls
 * shouldSetView with whether the consumer already has a screening. SetRemoveScreeningKey toggles
 * that state: it clears an existing screening or validates a typed key through the consumer
 * service on a background task. shouldSetView is an empty hook that subclasses override.
 */
package Presenters;

import Common.PresenterBase;
import Common.StringHelper;

import Services.IServiceCollection;

import Views.IScreeningKeyView;

import android.os.AsyncTask;

public class ScreeningKeyPresenter<V extends IScreeningKeyView, S> extends PresenterBase<V, IServiceCollection>{

    /************************************************* Constructor ****************************************************/

    public ScreeningKeyPresenter(V screeningKeyView, IServiceCollection service) {

        super(screeningKeyView, service);

        view = screeningKeyView;

        this.service = service;
    }

    /*********************************************** Private Methods **************************************************/

    private void SetupScreeningKeyView() {

        // The key message is removed exactly when the consumer already has a screening.
        view.shouldRemoveScreeningKeyMessageFromView(view.getSession().getConsumer().getScreening() != null);
    }

    /********************************************* Public Methods *****************************************************/

    public void Init() {

        view.setupHooks();

        SetupScreeningKeyView();

        if(view.getSession().getConsumer().getScreening() != null) {

            shouldSetView(true);

        } else {

            shouldSetView(false);
        }
    }

    public void SetRemoveScreeningKey() {

        // shouldSetView(false) runs first on every path, so the dependent view is off while a key
        // is checked and is turned back on only after a successful validation.
        shouldSetView(false);

        if(view.getSession().getConsumer().getScreening() != null) {

            view.getSession().getConsumer().setScreening(null);

            view.shouldRemoveScreeningKeyMessageFromView(false);

        } else if(StringHelper.isGreaterThenOrEqualToLength(view.getScreeningKey(), 5)) {

            // A key is sent to the service only when StringHelper.isGreaterThenOrEqualToLength
            // accepts it against 5; otherwise the at-least-5-characters message is shown.
            view.startProgressBar("Finding Screening Key....");

            asyncTask = new AsyncTask<Void, Integer, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {

                    return service.consumerService().validateScreeningKey(view.getScreeningKey(),
                            view.getSession().getConsumer());
                }

                @Override
                protected void onProgressUpdate(Integer... progress) {

                    view.setProgress(progress.length);
                }

                @Override
                protected void onPostExecute(Boolean isValid) {

                    view.stopProgressBar();

                    // An invalid key leaves the hook off from the earlier call and only shows the
                    // error.
                    if (isValid) {

                        view.shouldRemoveScreeningKeyMessageFromView(true);

                        shouldSetView(true);

                    } else {

                        view.setErrorMessage("Screening cannot be found. Please enter a valid screening key.");
                    }
                }
            }.execute();

        } else {

            view.setErrorMessage("Screening key should be at least 5 characters.");
        }
    }

    public void shouldSetView(Boolean shouldSetView){ }

}
