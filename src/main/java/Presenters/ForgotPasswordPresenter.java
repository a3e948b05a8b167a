/*
 * Requests a password reminder for the email or username held by the view. The consumer service is
 * called on a background AsyncTask, and its response is handed back to the view. An empty entry is
 * rejected locally with a message, and no request is made.
 */
package Presenters;

import Common.IWebServiceResponse;
import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IForgotPasswordView;

import android.os.AsyncTask;

public class ForgotPasswordPresenter extends PresenterBase<IForgotPasswordView, IServiceCollection> {

    public ForgotPasswordPresenter(IForgotPasswordView view) {
        super(view, new ServiceCollection());
    }

    public ForgotPasswordPresenter(IForgotPasswordView view, IServiceCollection service) {
        super(view, service);
    }

    public void sendPassword() {
        // Only the length is checked, so any non-empty text, including whitespace alone, is sent,
        // and getEmail must return a non-null string here.
        if (this.view.getEmail().length() > 0) {
            this.view.startProgressBar("Searching for Username / Email...");
            this.asyncTask = new AsyncTask<Void, Integer, IWebServiceResponse>() {

                @Override
                protected IWebServiceResponse doInBackground(Void... voids) {
                    // The view's email is read again on the background thread rather than reusing
                    // the value checked above.
                    return service.consumerService().forgotPassword(view.getEmail());
                }

                @Override
                protected void onProgressUpdate(Integer... progress) {
                    view.setProgress(progress.length);
                }

                @Override
                protected void onPostExecute(IWebServiceResponse webServiceResponse) {
                    view.stopProgressBar();
                    // The service response is forwarded to the view without inspection.
                    view.setWebServiceResponse(webServiceResponse);
                }

            }.execute();

        } else {
            this.view.setErrorMessage("Please enter your username or email address.");
        }
    }
}
