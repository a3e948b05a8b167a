/*
 * Connects a regions view to either a newly built ServiceCollection or a supplied one, adding
 * nothing beyond the PresenterBase constructors.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IRegionsView;

public class RegionsPresenter extends PresenterBase<IRegionsView, IServiceCollection> {
    public RegionsPresenter(IRegionsView view) {
        super(view, new ServiceCollection());
    }

    public RegionsPresenter(IRegionsView view, IServiceCollection service) {
        super(view, service);
    }
}
