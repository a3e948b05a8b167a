/*
 * Settings screen offering logout and a customer-support contact dialog. Logout clears the shared
 * session and returns to the login screen. The contact dialog is inflated anew on each tap. Each
 * of its three entries copies its text to the clipboard on long-press, and the phone and email
 * entries also start a call or a mail chooser on tap. The presenter is created, but none of these
 * handlers call it.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;

import Presenters.ManagementPresenter;

import Views.IManagementView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ManagementActivity extends ActivityBase implements IManagementView
{
	private ManagementPresenter presenter;
	
		
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        presenter = new ManagementPresenter(this);                
        NavBar navBar = new NavBar("Management", false);        
        setActivityBaseContentView(R.layout.management,navBar);
        RelativeLayout logout = (RelativeLayout)findViewById(R.id.uxpLogout);
        logout.setOnClickListener(onLogoutBtnClick);
        RelativeLayout customerSupport = (RelativeLayout)findViewById(R.id.uxpCustomerSupport);
        customerSupport.setOnClickListener(onCustomerSupportBtn_Click);
        
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	View.OnClickListener onLogoutBtnClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			// The session is cleared first; LoginActivity's onCreate reads
			// getSession().getCurrentActivity() to decide whether to redirect or show its form.
			getSession().clear();
			Intent intent = new Intent(ManagementActivity.this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing
            // LoginActivity in the task instead of pushing a second login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
		}
	};
	View.OnClickListener onCustomerSupportBtn_Click = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			LayoutInflater inflater = getLayoutInflater();
			// Inflated without a parent, so each dialog gets a fresh view, and its listeners are
			// attached before the dialog shows it.
			View customerSupportView = inflater.inflate(R.layout.customersupport, null);
			RelativeLayout mailAddressContainer = (RelativeLayout)customerSupportView.findViewById(R.id.uxpMail);
			mailAddressContainer.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					// v is the long-pressed container, so the lookup searches only inside it for
					// the text to copy.
					TextView textView = (TextView)v.findViewById(R.id.uxpMailingAddress);
					copyValueToClipboard(textView.getText().toString());
					return true;
				}
			});
			RelativeLayout phoneContainer = (RelativeLayout)customerSupportView.findViewById(R.id.uxpPhoneNumberContainer);
			phoneContainer.setOnLongClickListener(new View.OnLongClickListener()
			{				
				@Override
				public boolean onLongClick(View v)
				{
					TextView phoneNumber = (TextView)v.findViewById(R.id.uxpPhoneNumber);
					copyValueToClipboard(phoneNumber.getText().toString());
					return true;
				}
			});
				
			phoneContainer.setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					TextView phoneNumber = (TextView)v.findViewById(R.id.uxpPhoneNumber);
					// Tapping does nothing when hasPhoneAbility() returns false; the long-press
					// copy still works.
					if(hasPhoneAbility())
					{
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", phoneNumber.getText())));
						startActivity(intent);
					}
				}
			});		
			RelativeLayout emailContainer = (RelativeLayout)customerSupportView.findViewById(R.id.uxpEmailContainer);
			emailContainer.setOnLongClickListener(new View.OnLongClickListener()
				{				
					@Override
					public boolean onLongClick(View v)
					{
						TextView emailAddress = (TextView)v.findViewById(R.id.uxpEmail);
						copyValueToClipboard(emailAddress.getText().toString());
						return true;
					}
				});
				
			emailContainer.setOnClickListener(new View.OnClickListener()
				{				
					@Override
					public void onClick(View v)
					{
						TextView emailAddress = (TextView)v.findViewById(R.id.uxpEmail);
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("plain/text");
						// EXTRA_EMAIL takes an array of recipient addresses, here only the one
						// shown; the chooser lets the user pick the mail app.
						intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress.getText().toString() });
				        startActivity(Intent.createChooser(intent, "Send mail..."));
					}
				});
		
			
			AlertDialogBuilderBase builderBase = new AlertDialogBuilderBase(ManagementActivity.this, customerSupportView, "Contact");
			builderBase.setPositiveButton("Done", new DialogInterface.OnClickListener()
			{				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();					
				}
			});
			AlertDialog dialog = builderBase.create();
			dialog.show();
			
		}
	};
		
	
}
