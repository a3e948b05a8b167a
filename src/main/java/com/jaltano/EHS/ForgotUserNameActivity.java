/*
 * Collects a name, SSN and date of birth for username recovery and passes them to
 * ForgotUserNamePresenter. When the nav bar's send button is tapped, the presenter pulls each
 * value back through the IForgotUserNameView getters. The date is chosen in a dialog and kept in
 * selectedDateOfBirth, which stays null until the user confirms a date once. The text fields are
 * not cached and are read from their views on each call.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.StringHelper;
import Common.ViewHelper;

import Presenters.ForgotUserNamePresenter;

import Views.IForgotUserNameView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ForgotUserNameActivity extends ActivityBase implements IForgotUserNameView
{
	private Button dobBtn;
	private ForgotUserNamePresenter presenter;
	/**
	 * Null until the dialog's Done button is pressed; getDateOfBirth returns it as is, so the
	 * presenter can receive null.
	 */
	private Date selectedDateOfBirth;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        presenter = new ForgotUserNamePresenter(this);                
        NavBar navBar = new NavBar("Forgot Username", true, R.drawable.sendbtn);        
        setActivityBaseContentView(R.layout.forgotusername,navBar);
        navBar.getRightBtn().setOnClickListener(onDoneBtnClick);     
        dobBtn = (Button)findViewById(R.id.uxpDobBtn);
        dobBtn.setOnClickListener(onDobBtn_Click);
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	View.OnClickListener onDoneBtnClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			presenter.getUserName();
			
		}
	};
	View.OnClickListener onDobBtn_Click = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			LayoutInflater inflater = getLayoutInflater();
			View dateView = inflater.inflate(R.layout.datedialog, null);
			// The picker opens on the last confirmed date, or on today when none has been chosen
			// yet.
			Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
			DatePicker datePicker = (DatePicker)dateView.findViewById(R.id.uxpDatePicker);
			if(selectedDateOfBirth != null)
			{
				calendar.setTime(selectedDateOfBirth);
			}
			else
			{
				calendar.setTime(new Date());
			}
			// Calendar and DatePicker both number months from zero, so the month passes through
			// unchanged; for example, March is 2 on both sides.
			datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			AlertDialogBuilderBase dialog = new AlertDialogBuilderBase(ForgotUserNameActivity.this, dateView, "Date of Birth");
			dialog.setPositiveButton("Done", new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The dialog's own picker is looked up again here because this listener only
					// receives the DialogInterface.
					DatePicker datePicker = (DatePicker)((AlertDialog)dialog).findViewById(R.id.uxpDatePicker);
					Calendar calendar = Calendar.getInstance();
					// Only year, month and day are set, so the new Calendar keeps the hour, minute
					// and second of the moment Done was pressed.
					calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
					selectedDateOfBirth = calendar.getTime();
					dobBtn.setText(String.format("Date of Birth: %s", StringHelper.getDateString(selectedDateOfBirth)));
					
				}
			});
			AlertDialog dobDialog = dialog.create();
			dobDialog.show();
			
		}
	};
	@Override
	public Date getDateOfBirth()
	{
		return selectedDateOfBirth;
	}

	@Override
	public String getSsn()
	{
		return ViewHelper.getTextFrom(findViewById(R.id.uxpSsn));
	}

	@Override
	public String getFirstName() 
	{
		return ViewHelper.getTextFrom(findViewById(R.id.uxpFirstName));
	}

	@Override
	public String getLastName() 
	{
		return ViewHelper.getTextFrom(findViewById(R.id.uxpLastName));
	}

	
}
