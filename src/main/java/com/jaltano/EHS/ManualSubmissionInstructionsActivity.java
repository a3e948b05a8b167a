/*
 * Shows the screening's manual-submission instructions and lets the user continue or cancel.
 * Continue creates a manual-submission appointment and stores it in the session. It then opens
 * ConsentActivity when the screening has consents for that appointment, or ConfirmationActivity
 * otherwise. Cancel asks for confirmation before going back.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.Factory;
import Common.NavBar;

import Model.ConsumerManualSubmissionAppointment;
import Model.IConsumerAppointment;

import Presenters.ManualSubmissionInstructionsPresenter;

import Views.IManualSubmissionInstructionsView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ManualSubmissionInstructionsActivity extends ActivityBase implements IManualSubmissionInstructionsView
{
	private ManualSubmissionInstructionsPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		presenter = new ManualSubmissionInstructionsPresenter(this);        
		NavBar navBar = new NavBar("Manual Submission", false);        
        setActivityBaseContentView(R.layout.manualsubmissioninstructions,navBar);
        Button cancelBtn = (Button)findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelBtn_Click);        
       
        TextView instructions = (TextView)findViewById(R.id.uxpInstructions);
        // The instruction text is parsed as HTML, so markup in it is shown as formatting rather
        // than as literal tags.
        instructions.setText(Html.fromHtml(getSession().getConsumer().getScreening().getManualSubmissionDetail().getInstructions()));
        Button continueBtn = (Button)findViewById(R.id.uxp2ndBottomBtn);
		continueBtn.setBackgroundResource(R.drawable.continuebtn);
		continueBtn.setOnClickListener(onContinueBtn_Click);		
	}

	View.OnClickListener onContinueBtn_Click = new View.OnClickListener()	
	{		
		@Override
		public void onClick(View v)
		{	
			try
			{
				IConsumerAppointment manualSubmission = Factory.createInstance(ConsumerManualSubmissionAppointment.class);
				// The appointment is stored in the session before the consent check, and the check
				// is given that same object.
				getSession().setAppointment(manualSubmission);
				Intent intent;
				// Screenings with consents for this appointment go through the consent screen
				// first; all others go straight to confirmation.
				if(getSession().getConsumer().getScreening().getHasConsentsFor(manualSubmission))
				{
					intent = new Intent(ManualSubmissionInstructionsActivity.this, ConsentActivity.class);
				}
				else
				{
					intent = new Intent(ManualSubmissionInstructionsActivity.this, ConfirmationActivity.class);					
				}
				startActivity(intent);
			}
			catch(Exception e)
			{
				// Any failure above, including from the factory, is only printed, and the screen
				// stays where it is.
				e.printStackTrace();
			}
		}
	};

	View.OnClickListener onCancelBtn_Click = new View.OnClickListener()
	{	
		@Override
		public void onClick(View v)
		{
			AlertDialog twoBtnAlertDialog = ManualSubmissionInstructionsActivity.this.twoBtnAlertDialog("Confirm Cancellation","Are you sue you want to leave? You will lose any changes.");
        	twoBtnAlertDialog.setButton2("NO",new DialogInterface.OnClickListener()
            {        	
	 		 	@Override
	 		 	public void onClick(DialogInterface dialog, int which) 
	 		 	{
	 		 		dialog.dismiss();
	 		 	}
             });
        	// Only this confirming button navigates: it dismisses the dialog and then leaves
        	// through the normal back path, while NO just closes the dialog.
        	twoBtnAlertDialog.setButton("YES Cancel",new DialogInterface.OnClickListener()
            {
     		 	@Override
     		 	public void onClick(DialogInterface dialog, int which) 
     		 	{
     		 		dialog.dismiss();
     		 		onBackPressed();
     		 	}
             });
        	twoBtnAlertDialog.show();			
		}
	};

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
