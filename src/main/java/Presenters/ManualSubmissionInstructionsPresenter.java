/*
 * Ties the manual submission instructions view to a service collection and adds nothing beyond
 * PresenterBase. The two-argument constructor lets another IServiceCollection replace the default
 * ServiceCollection.
 */
package Presenters;

import Common.PresenterBase;

import Services.IServiceCollection;
import Services.ServiceCollection;

import Views.IManualSubmissionInstructionsView;

public class ManualSubmissionInstructionsPresenter extends PresenterBase<IManualSubmissionInstructionsView, IServiceCollection> {

    public ManualSubmissionInstructionsPresenter(IManualSubmissionInstructionsView view) {
        super(view, new ServiceCollection());
    }

    public ManualSubmissionInstructionsPresenter(IManualSubmissionInstructionsView view, IServiceCollection service) {
        super(view, service);
    }
}
