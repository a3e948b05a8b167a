/*
 * Runs two independent background calls against the consumer service. One logs in with the view's
 * username and password, and the other sends the app version string for checking. A returned
 * consumer is stored in the session before the view is told to log in, while a null consumer
 * becomes an error that names the username. Both tasks are assigned to the inherited asyncTask
 * field, so starting one replaces the reference to the other.
 */
package Presenters;

import Common.PresenterBase;
import Common.WebServiceResponse;

import Model.IConsumer;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.ILoginView;

import android.os.AsyncTask;

public class LoginPresenter extends PresenterBase<ILoginView, IServiceCollection> {

    public LoginPresenter(ILoginView view) {
        super(view, new ServiceCollection());
    }

    public LoginPresenter(ILoginView view, IServiceCollection service) {
        super(view, service);
    }

    public void Login() {
        this.view.startProgressBar("Logging in....");

        this.asyncTask = new AsyncTask<Void, Integer, IConsumer>() {
            @Override
            protected IConsumer doInBackground(Void... params) {
                // The username and password are read on the background thread; a null return is
                // treated as a failed login in onPostExecute.
                return service.consumerService().login(view.getUserName(), view.getPassword());
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(IConsumer consumer) {
                view.stopProgressBar();
                if (consumer != null){
                    // The consumer is placed in the session before view.login is called.
                    view.getSession().setConsumer(consumer);
                    view.login();
                } else {
                    view.setErrorMessage(String.format("Unable to find user by: %s", view.getUserName()));
                }
            }
        }.execute();
    }

    /**
     * version is final so the anonymous task can capture it.
     */
    public void checkVersion(final String version){
        this.view.startProgressBar();

        this.asyncTask = new AsyncTask<Void, Integer, WebServiceResponse>(){

            @Override
            protected WebServiceResponse doInBackground(Void... voids) {
                return service.consumerService().checkVersion(version);
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                view.setProgress(progress.length);
            }

            @Override
            protected void onPostExecute(WebServiceResponse response) {
                view.stopProgressBar();
               // A null response is ignored, and so is a valid one; only an invalid response makes
               // the view show the need for a new version, passing the response's value.
               if (response != null && !response.isValid())
                    view.showNeedNewVersion(response.getValue());
            }
        }.execute();

    }
}
