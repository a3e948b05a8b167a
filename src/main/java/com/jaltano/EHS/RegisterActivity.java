/*
 * Collects registration details on a form and passes them to a RegisterPresenter, which pulls each
 * value back through the IRegisterView getters when the nav bar's done button calls register. Text
 * fields are read fresh from the layout on every getter call. Sex comes from the gender spinner,
 * and date of birth comes from a field that only the date dialog sets. onCreate has to run before
 * any getter or click, because it sets the content view and assigns the spinner and button fields.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.StringHelper;
import Common.ViewHelper;

import Presenters.RegisterPresenter;

import Views.IRegisterView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.jaltano.EHS.Adapters.GenericSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterActivity extends ActivityBase implements IRegisterView {
    private RegisterPresenter presenter;
    private Spinner genderSpinner;
    private EditText phoneNumber;
    private Button dobBtn;
    /**
     * Stays null until the user confirms a date in the dialog, and getDateOfBirth returns it
     * unchanged, so the presenter can receive null.
     */
    private Date selectedDateOfBirth;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavBar navBar = new NavBar("Register", true, R.drawable.donebtn);
        setActivityBaseContentView(R.layout.register, navBar);

        // The presenter gets this activity as its view and reads the form only when register is
        // called, which can happen only after the layout and fields below exist.
        this.presenter = new RegisterPresenter(this);

        navBar.getRightBtn().setOnClickListener(onDoneBtn_Click);

        genderSpinner = (Spinner)findViewById(R.id.uxpSex);
        // The spinner holds exactly "F" and "M" in that order, so getSex returns one of these two
        // strings, and with no user choice it starts on position 0, "F".
        ArrayList<String> genders = new ArrayList<String>();
        genders.add("F");
        genders.add("M");
        GenericSpinnerAdapter genderAdapter = new GenericSpinnerAdapter<String>(this, android.R.layout.simple_spinner_item, genders);
        genderSpinner.setAdapter(genderAdapter);

        // The watcher reformats the number as it is typed, so getPhone returns the formatted text
        // with its separators, not bare digits.
        PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
        phoneNumber = (EditText)findViewById(R.id.uxpPhone);
        phoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);

        this.dobBtn = (Button)findViewById(R.id.uxpDobBtn);
        dobBtn.setOnClickListener(onDobBtn_Click);
    }

    public void onResume() {
        super.onResume();
    }

    public String getConfirmPassword() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpConfirmPassword));
    }

    public String getPassword() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpPassword));
    }

    public String getEmail() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpEmail));
    }

    public String getPhone() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpPhone));
    }

    public String getSex() {
        return (String)genderSpinner.getSelectedItem();
    }

    public String getSsn() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpSsn));
    }

    public Date getDateOfBirth() {
        return this.selectedDateOfBirth;
    }

    public String getFirstName() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpFirstName));
    }

    public String getLastName() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpLastName));
    }

    View.OnClickListener onDobBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            // A fresh dialog layout is inflated on every click, with no parent, so no picker state
            // carries over from the last dialog.
            final View dateView = RegisterActivity.this.getLayoutInflater().inflate(R.layout.datedialog, null);
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            DatePicker datePicker = (DatePicker)dateView.findViewById(R.id.uxpDatePicker);

            // Presets the picker to the date chosen before, or to today on first use, so reopening
            // the dialog shows the last choice.
            if (RegisterActivity.this.selectedDateOfBirth != null)
                calendar.setTime(RegisterActivity.this.selectedDateOfBirth);
            else
                calendar.setTime(new Date());
            // Calendar.MONTH is zero-based, as DatePicker's month is, so the value passes through
            // without adjustment.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            AlertDialogBuilderBase alertDialogBuilderBase = new AlertDialogBuilderBase(RegisterActivity.this, dateView, "Date of Birth");
            alertDialogBuilderBase.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Looks the picker up through the dialog, which works because dateView is the
                    // dialog's content.
                    DatePicker datePicker = (DatePicker)((AlertDialog)dialog).findViewById(R.id.uxpDatePicker);
                    // Only year, month and day are set, so the time of day stays the current clock
                    // time; picking 5 March 1980 at 14:30 yields 5 March 1980 14:30 local time.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                    RegisterActivity.this.selectedDateOfBirth = calendar.getTime();
                    RegisterActivity.this.dobBtn.setText(String.format("Date of Birth: %s", StringHelper.getDateString(RegisterActivity.this.selectedDateOfBirth)));
                }
            });

            AlertDialog dobDialog = alertDialogBuilderBase.create();
            dobDialog.show();
        }
    };

    View.OnClickListener onDoneBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            // The presenter reads every field through the getters above when this runs.
            RegisterActivity.this.presenter.register();
        }
    };
}
