/*
 * Copies the address fields from the view into a new Address and checks it against the address
 * rule set. When no rule is broken, the address is stored and the view moves on to clinics;
 * otherwise the broken rules go back to the view. The one-argument constructor builds a default
 * ServiceCollection, and the two-argument one takes a supplied collection.
 */
package Presenters;

import Common.IBrokenRuleSet;
import Common.PresenterBase;

import Model.Address;
import Model.IAddress;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IAddressView;

public class AddressPresenter extends PresenterBase<IAddressView, IServiceCollection> {

    public AddressPresenter(IAddressView view) {
        super(view, new ServiceCollection());
    }

    public AddressPresenter(IAddressView view, IServiceCollection service) {
        super(view, service);
    }

    public void setAddress(){
        IAddress address = new Address();
        address.setZipCode(this.view.getZipCode());
        address.setAddress(this.view.getAddress());
        address.setState(this.view.getState());
        address.setCity(this.view.getCity());

        // Validation runs before anything is stored, so an address that breaks a rule never
        // reaches the session consumer.
        IBrokenRuleSet brokenRuleSet = Address.Rules.addressRuleSet().brokenBy(address);

        if (brokenRuleSet.getIsEmpty()) {
            // On success the address is written to both the session consumer and the activity
            // transfer object before showClinics is called, so both hold it when the clinic step
            // begins.
            this.view.getSession().getConsumer().setAddress(address);
            this.view.getSession().setActivityTransferObject(address);
            this.view.showClinics();
        } else {
            this.view.setErrorMessage(brokenRuleSet);
        }
    }
}
