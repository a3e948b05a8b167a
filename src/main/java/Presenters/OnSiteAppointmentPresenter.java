/*
 * Ties an on-site appointment view to a service collection, defaulting to a new ServiceCollection
 * when none is given; everything else comes from PresenterBase.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IOnSiteAppointmentView;

public class OnSiteAppointmentPresenter extends PresenterBase<IOnSiteAppointmentView, IServiceCollection> {
    public OnSiteAppointmentPresenter(IOnSiteAppointmentView view) {
        super(view, new ServiceCollection());
    }

    public OnSiteAppointmentPresenter(IOnSiteAppointmentView view, IServiceCollection service) {
        super(view, service);
    }
}
