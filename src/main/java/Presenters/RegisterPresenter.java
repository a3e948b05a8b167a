/*
 * Collects registration fields from an IRegisterView, checks them locally, then submits a new
 * consumer through the consumer service on a background task. register first requires a non-empty
 * password equal to its confirmation, then builds a Consumer and runs it through the registration
 * rule set. Only an empty broken-rule set leads to the network call. The view, service and
 * asyncTask members come from PresenterBase, and every outcome goes back through the view.
 */
package Presenters;

import Common.IBrokenRuleSet;
import Common.IWebServiceResponse;
import Common.PresenterBase;

import Model.Consumer;
import Model.IConsumer;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IRegisterView;

import android.os.AsyncTask;

public class RegisterPresenter extends PresenterBase<IRegisterView, IServiceCollection>{

    /************************************************** Constructors **************************************************/

    public RegisterPresenter(IRegisterView view) {

        // The one-argument constructor supplies a default ServiceCollection, while the
        // two-argument one takes any service collection the caller passes.
        super(view, new ServiceCollection());
    }

    public RegisterPresenter(IRegisterView view, IServiceCollection service) {

        super(view, service);
    }

    /*************************************************** Methods ******************************************************/

    public void register(){

        // Both fields must be non-empty and equal; "abc" against "abd" skips building the consumer
        // and shows the mismatch message below.
        if(view.getPassword().length() > 0 && view.getConfirmPassword().length() > 0 &&
                view.getPassword().equals(view.getConfirmPassword())) {

            final IConsumer consumer = new Consumer();

            consumer.name().setFirst(view.getFirstName());
            consumer.name().setLast(view.getLastName());
            consumer.setEmail(view.getEmail());
            consumer.setPhone(view.getPhone());
            consumer.setSex(view.getSex());
            consumer.setSsn(view.getSsn());
            consumer.setDateOfBirth(view.getDateOfBirth());
            consumer.setPassword(view.getPassword());

            // Validation runs on the fully populated consumer, so every field set above, including
            // the password, is visible to the rules.
            final IBrokenRuleSet brokenRuleSet = Consumer.Rules.getRegistrationRuleSet().brokenBy(consumer);

            if (brokenRuleSet.getIsEmpty()) {

                view.startProgressBar();

                // doInBackground returns the service response off the UI thread, and onPostExecute
                // stops the progress bar before passing that response to the view.
                asyncTask = new AsyncTask<Void, Integer, IWebServiceResponse>() {

                    @Override
                    protected IWebServiceResponse doInBackground(Void... voids) {

                        return service.consumerService().register(consumer);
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

                view.setErrorMessage(brokenRuleSet);
            }

        } else {

            view.setErrorMessage("Password and confirm password should match. Please try again.");
        }
    }
}
