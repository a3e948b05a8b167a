/*
 * Base presenter holding a view, a service and a background task that it can cancel.
 */
package Common;

import android.os.AsyncTask;

public class PresenterBase<V extends IView, S extends IService>
	implements IPresenter
{
	protected V view;
	protected S service;
	protected AsyncTask asyncTask;
	
	public PresenterBase(V view, S service) {
		this.view = view;
		this.service = service;
	}	
	
	public IView getView() {
		return view;		
	}
	
	public void stopTask() {
		// asyncTask must be set first; cancel(true) may interrupt the running task, and then the
		// view's progress display is dismissed.
		asyncTask.cancel(true);
		this.view.stopProgressBar();
	}
}
