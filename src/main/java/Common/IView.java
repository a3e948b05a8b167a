/*
 * Operations a presenter calls on its screen: reach the session, show errors, completions and
 * toasts, drive a progress indicator, and display web-service replies. ActivityBase implements
 * every one of them.
 */
package Common;

public interface IView {
	
	Session getSession();
	
	void setErrorMessage(String errorMessage);
	
	void setErrorMessage(String title, String errorMessage);
	
	void setCompletionMessage(String title, String message);
	
	void setCompletionMessageWithDoneButton(String title, String message);
	
	void setErrorMessage(IBrokenRuleSet brokenRuleSet);
	
	void setToastCompletion(String message);
	
	void startProgressBar();
	
	void startProgressBar(String title);
	
	void stopProgressBar();
	
	void setProgress(Integer progress);	
	
	void setWebServiceResponse(IWebServiceResponse response);
}
