/*
 * Binds a consent view to a service collection, either a new default ServiceCollection or a
 * supplied one, and adds no behavior of its own beyond PresenterBase.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IConsentView;

public class ConsentPresenter extends PresenterBase<IConsentView, IServiceCollection> {
    public ConsentPresenter(IConsentView view) {
        super(view, new ServiceCollection());
    }

    public ConsentPresenter(IConsentView view, IServiceCollection service) {
        super(view, service);
    }
}
