/*
 * Entry screen that either hands off to an activity the session already records as current, or
 * shows the login form and checks the installed version. Button taps go to LoginPresenter, which
 * reads credentials through getUserName and getPassword. The presenter calls back login() and
 * showNeedNewVersion on this view. The other buttons open registration and the two recovery
 * screens.
 */
package com.jaltano.EHS;

import Common.ActivityBase;

import Presenters.LoginPresenter;

import Views.ILoginView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class LoginActivity extends ActivityBase implements ILoginView
{
	private EditText password;
	private LoginPresenter presenter;
	private EditText userName;
		
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);               
        presenter = new LoginPresenter(this);
        // Assigned before the redirect check, so the inherited progress dialog exists on both
        // paths; its Cancel button asks the presenter to stop its running task.
        progressDialog = new ProgressDialog(this);
        progressDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
		{	
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				presenter.stopTask();				
			}
		});
        // When the session points at another activity, that instance is brought to the front and
        // this login screen finishes, so the layout below is never inflated on that path.
        if (getSession().getCurrentActivity() != null && !getSession().getCurrentActivity().getClass().equals(LoginActivity.class))
        {
        	Intent intentAction = new Intent(this,getSession().getCurrentActivity().getClass());
        	intentAction.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        	startActivity(intentAction);
        	finish();
        }
        else
        {       
        
            try
    		{
            	// The installed package's versionName is what the presenter checks; if the package
            	// lookup fails, the check is skipped and the form is still built.
            	String version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;	
            	presenter.checkVersion(version);
    		}
    		catch (PackageManager.NameNotFoundException e)
    		{
    			e.printStackTrace();
    		}
            
            // The EditText fields and listeners are bound only in this branch, so getUserName and
            // getPassword depend on it having run.
            setContentView(R.layout.main);
            Button loginBtn = (Button)findViewById(R.id.uxpLoginBtn);
            userName = (EditText)findViewById(R.id.uxpUserName);
            password = (EditText)findViewById(R.id.uxpPassword);
            loginBtn.setOnClickListener(onLoginBtn_Click);
            Button registerBtn = (Button)findViewById(R.id.uxpRegisterBtn);
            registerBtn.setOnClickListener(onRegisterBtn_Click);
            Button forgotUserNameBtn = (Button)findViewById(R.id.uxpForgotUserNameBtn);
            forgotUserNameBtn.setOnClickListener(onForgotUserNameBtn_Click);
            Button forgotPasswordBtn = (Button)findViewById(R.id.uxpForgotPassworBtn);
            forgotPasswordBtn.setOnClickListener(onForgotPasswordBtn_Click);
            
        }
    }

    @Override
    public String getUserName() 
    {
    	return userName.getText().toString();
	}

	@Override
	public String getPassword() 
	{
		return password.getText().toString();
	}

	@Override
	public void login() 
	{
		// The fields are emptied before the tab screen starts, so coming back to login shows no
		// earlier credentials.
		userName.setText("");
		password.setText("");
		Intent intent = new Intent(this, TabHostActivity.class);               
        startActivity(intent);
		
	}
		
	View.OnClickListener onLoginBtn_Click =  new View.OnClickListener()
	{			
		@Override
		public void onClick(View view) 
		{
			presenter.Login();
		}
	};
		
	View.OnClickListener onRegisterBtn_Click =  new View.OnClickListener()
	{			
		@Override
		public void onClick(View view) 
		{
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);               
            startActivity(intent);
		}
	};

	
	View.OnClickListener onForgotUserNameBtn_Click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(LoginActivity.this, ForgotUserNameActivity.class);               
            startActivity(intent);
		}
	};
	
	View.OnClickListener onForgotPasswordBtn_Click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);               
            startActivity(intent);
		}
	};

	@Override
	public void showNeedNewVersion(String message)
	{
		AlertDialog alertDialog =  new AlertDialog.Builder(LoginActivity.this).create();
        // "Update Later" only dismisses the dialog; the presenter is not told which choice was
        // made.
        alertDialog.setButton("Update Later", new DialogInterface.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
        alertDialog.setButton2("Go to Play Store", new DialogInterface.OnClickListener()
        {	
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The store app's market scheme is tried first; when no installed app handles it,
				// the same listing opens as a web page instead.
				try
				{ 
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jaltano.EHS"))); 
				}
				catch (ActivityNotFoundException anfe)
			    { 
				  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jaltano.EHS"))); 
				}				
			}
		});	        
        alertDialog.setTitle("A new version is available");
        alertDialog.setMessage(message);
        alertDialog.show();	      
	}

	
}
