/*
 * Base activity that gives screens a shared navigation bar, dialog helpers and a progress display.
 * A subclass calls setActivityBaseContentView with a layout and a NavBar. That call wires the back
 * button, title and right button, and keeps the NavBar so getNavBarRightButton can consult it
 * later. The IView methods let a presenter report errors, broken validation rules, completions and
 * web-service replies. They also drive one ProgressDialog, created lazily and reused. Each time
 * the activity stops, it records itself as the current activity in the Session held by the App
 * application object.
 */
package Common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltano.EHS.App;
import com.jaltano.EHS.R;

import java.io.File;

public class ActivityBase
	extends FragmentActivity
	implements IView
{
	/**
	 * Public field that the first startProgressBar call creates; every later start, setProgress
	 * and stopProgressBar use that same dialog.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Kept from setActivityBaseContentView, and read by getNavBarRightButton, so that method needs
	 * the content view set first.
	 */
	private NavBar navBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window opens, even if a text field takes focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// Stores this activity in the shared Session on every stop, so the session holds the most
		// recently stopped screen.
		this.getSession().setCurrentActivity(this);
	}

	public void setActivityBaseContentView(int layoutId, NavBar navBar) {
		this.navBar = navBar;
		
		// The layout must contain uxpBackBtn and uxpRightBtn, since both are used below without a
		// null check; the title view may be absent.
		this.setContentView(layoutId);
	
		Button btnBack = (Button)findViewById(R.id.uxpBackBtn);
		
		if (navBar.getHasBackBtn()) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} else {
			btnBack.setVisibility(View.GONE);
		}
		
		TextView txtNavBarTitle = (TextView)findViewById(R.id.uxpNavBarTitle);
		
		if (txtNavBarTitle != null) {
			txtNavBarTitle.setText(navBar.getNavBarTitle());
		}
		
		Button btnRight = (Button)findViewById(R.id.uxpRightBtn);
		
		if (navBar.getHasRightBtn()) {
			// Sets the button background to the drawable whose resource id the NavBar carries,
			// then hands the button back to the NavBar so getRightBtn can return it.
			btnRight.setBackgroundDrawable(getResources().getDrawable(navBar.getRightBtnResourcePath()));
		
			navBar.setRightBtn(btnRight);
		} else {
			btnRight.setVisibility(View.GONE);
		}
	}
	
	protected void viewPdf(File fileToView) {
		Uri path = Uri.fromFile(fileToView);
		
		Intent objIntent = new Intent(Intent.ACTION_VIEW);
		
		objIntent.setDataAndType(path, "application/pdf");
		objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		try
		{
		    startActivity(objIntent);
		}
		catch (ActivityNotFoundException e) {
		    // When no installed app handles the PDF type, the failure is shown as an error dialog
		    // instead of being thrown.
		    setErrorMessage("No Application Available to View PDF");
		}
	}
	
	protected boolean hasPhoneAbility() {
		TelephonyManager telMan = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	
		// Devices without a telephony radio report PHONE_TYPE_NONE; any other phone type counts as
		// having phone ability.
		return !(telMan.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
	}
		
	protected void copyValueToClipboard(String value) {
		ClipboardManager clipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		
		// The text ClipboardManager holds plain text only; a long toast confirms the copy.
		clipMan.setText(value);
		
		this.setToastCompletion("Copied to clipboard.");
	}
	
	public Button getNavBarRightButton() {
		// Returns null when the NavBar has no right button, the case where the view was hidden;
		// otherwise it looks the button up again by id.
		return (this.navBar.getHasRightBtn()) ? (Button)findViewById(R.id.uxpRightBtn) : null;
	}
	
	//region IView
	
	public Session getSession() {
		// Fetched from the App application object on each call rather than cached here.
		return ((App)this.getApplication()).getSession();
	}
	
	public void setErrorMessage(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		alertDialog.setTitle("One Or More Errors Occurred.");
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	
	public void setErrorMessage(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	
	public void setCompletionMessage(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	
	public void setCompletionMessageWithDoneButton(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();			
		
		// OK closes the dialog and then acts as a back press, so acknowledging the message leaves
		// the screen.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {									
								
				onBackPressed();
			}
	    });	
	
		alertDialog.setTitle(title);	
		alertDialog.setMessage(message);	
		alertDialog.show();
	}
	
	/**
	 * Builds the dialog without showing it; the caller adds its buttons and calls show.
	 */
	public AlertDialog twoBtnAlertDialog(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		
		return alertDialog;		
	}
	
	public void setErrorMessage(IBrokenRuleSet brokenRuleSet) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		
		// Each broken rule becomes a "- description" line, and the index check adds a newline only
		// between lines. For rules A and B the message is "- A\n- B", with no trailing newline.
		for (IRule rule : brokenRuleSet.getRules()) {
			sb.append(String.format("- %s", rule.getDescription()));
			
			if (i < brokenRuleSet.getRules().size() - 1) {
				sb.append("\n");
			}
			
			i++;
		}
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();	
	
		alertDialog.setTitle("Please verify the following required fields");	
				
		alertDialog.setMessage(sb.toString());
		alertDialog.show();
	}
	
	public void setToastCompletion(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
	public void startProgressBar() {
		// Reusing one dialog means repeated starts retitle the same dialog instead of stacking new
		// ones.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);	
		}
		
		progressDialog.setTitle("Loading...");			
		progressDialog.show();
	}
	
	public void startProgressBar(String title) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);	
		}
		
		progressDialog.setTitle(title);			
		progressDialog.show();
	}
	
	public void stopProgressBar() {			
		// Requires an earlier startProgressBar call, since progressDialog stays null until then.
		progressDialog.dismiss();
	}
	
	public void setProgress(Integer progress) {		
		progressDialog.setProgress(progress);
	}
	
	public void setWebServiceResponse(IWebServiceResponse response) {
		// A valid response shows its value with an OK button that goes back; an invalid one shows
		// the value in an error dialog.
		if (response.isValid()) {
			this.setCompletionMessageWithDoneButton("", response.getValue());
		} else {
			this.setErrorMessage(response.getValue());
		}
	}
	
	//endregion
}
