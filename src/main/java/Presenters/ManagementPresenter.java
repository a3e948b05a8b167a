/*
 * Connects a management view to a service collection, building a default ServiceCollection unless
 * one is passed in, and adds no behavior beyond PresenterBase.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IManagementView;

public class ManagementPresenter extends PresenterBase<IManagementView, IServiceCollection> {

    public ManagementPresenter(IManagementView view) {
        super(view, new ServiceCollection());
    }

    public ManagementPresenter(IManagementView view, IServiceCollection service) {
        super(view, service);
    }

}
