/*
 * Builds a temporary Consumer from the view's date of birth, SSN, and first and last names, then
 * checks it against the forgot-user-name rule set. Only when no rule is broken does it ask the
 * consumer service, on a background AsyncTask, to look up the user name. The service response goes
 * straight to the view; otherwise the broken rules are shown and no request is sent.
 */
package Presenters;

import Common.IBrokenRuleSet;
import Common.IWebServiceResponse;
import Common.PresenterBase;

import Model.Consumer;
import Model.IConsumer;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IForgotUserNameView;

import android.os.AsyncTask;

public class ForgotUserNamePresenter extends PresenterBase<IForgotUserNameView, IServiceCollection> {

    public ForgotUserNamePresenter(IForgotUserNameView view) {
        super(view, new ServiceCollection());
    }

    public ForgotUserNamePresenter(IForgotUserNameView view, IServiceCollection service) {
        super(view, service);
    }

    public void getUserName() {
        // This consumer exists only for the lookup and is never placed in the session.
        IConsumer consumer = new Consumer();
        consumer.setDateOfBirth(view.getDateOfBirth());
        consumer.setSsn(view.getSsn());
        consumer.name().setFirst(view.getFirstName());
        consumer.name().setLast(view.getLastName());

        IBrokenRuleSet brokenRuleSet = Consumer.Rules.getForgotUserNameRuleSet().brokenBy(consumer);

        if (brokenRuleSet.getIsEmpty()) {
            this.view.startProgressBar("Finding User Name....");
            // The anonymous task captures the local consumer, which compiles because the variable
            // is never reassigned and so is effectively final.
            this.asyncTask = new AsyncTask<Void, Integer, IWebServiceResponse>() {
                @Override
                protected IWebServiceResponse doInBackground(Void... params) {
                    return service.consumerService().forgotUserName(consumer);
                }

                @Override
                protected void onProgressUpdate(Integer... progress) {
                    view.setProgress(progress.length);
                }

                @Override
                protected void onPostExecute(IWebServiceResponse webServiceResponse) {
                    view.stopProgressBar();
                    view.setWebServiceResponse(webServiceResponse);

                }
            }.execute();
        } else {
            // The rule set itself is passed, so the view receives every broken rule rather than
            // one message.
            view.setErrorMessage(brokenRuleSet);
        }
    }
}
