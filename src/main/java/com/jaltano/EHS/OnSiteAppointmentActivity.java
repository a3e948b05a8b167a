/*
 * Shows the on-site appointment stored in the session (location, date, start and end times and
 * available time slots) and lets the user continue, read location info or abandon the booking.
 * setAppointmentView fills everything once from onCreate, so the session must already hold an
 * IConsumerOnSiteAppointment with a screening location when this screen starts. Continue writes
 * the chosen slot into that same session appointment before moving to consent or confirmation;
 * cancel clears it and returns to the tab host.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.AlertViewHelper;
import Common.NavBar;
import Common.StringHelper;
import Common.ViewHelper;

import Model.IAppointmentTimeSlot;
import Model.IConsumerOnSiteAppointment;

import Presenters.OnSiteAppointmentPresenter;

import Views.IOnSiteAppointmentView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.jaltano.EHS.Adapters.GenericSpinnerAdapter;

public class OnSiteAppointmentActivity extends ActivityBase implements IOnSiteAppointmentView {
    private OnSiteAppointmentPresenter presenter;
    /**
     * Filled once in setAppointmentView and read again when Continue is pressed.
     */
    private Spinner timeSlotSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OnSiteAppointmentPresenter(this);
        NavBar navBar = new NavBar("Appointment", false);
        setActivityBaseContentView(R.layout.onsiteappointment, navBar);

        Button infoBtn = (Button) findViewById(R.id.uxpInfoBtn);
        infoBtn.setOnClickListener(onInfoBtn_Click);

        Button cancelBtn = (Button) findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelBtn_Click);

        Button continueBtn = (Button) findViewById(R.id.uxp2ndBottomBtn);
        // The shared second bottom button gets the continue image here.
        continueBtn.setBackgroundResource(R.drawable.continuebtn);
        continueBtn.setOnClickListener(onContinueBtn_Click);

        timeSlotSpinner = (Spinner)findViewById(R.id.uxpAvailableTimeSlots);


        // Runs last because it writes into the views and spinner found above.
        setAppointmentView();
    }

    private void setAppointmentView() {
        // The cast requires the session appointment to be an on-site one.
        IConsumerOnSiteAppointment appointment = (IConsumerOnSiteAppointment)getSession().getAppointment();
        ViewHelper.setTextFor(findViewById(R.id.uxpLocationName), appointment.getScreeningLocation().getLocation());
        // Date and start time both come from the begin date-time; the end time comes from the end
        // date-time.
        ViewHelper.setTextFor(findViewById(R.id.uxpAppointmentDate), StringHelper.getFormattedDateString(appointment.getScreeningLocation().getBeginDateTime()));
        ViewHelper.setTextFor(findViewById(R.id.uxpStartTime), StringHelper.getTimeString(appointment.getScreeningLocation().getBeginDateTime()));
        ViewHelper.setTextFor(findViewById(R.id.uxpEndTime), StringHelper.getTimeString(appointment.getScreeningLocation().getEndDateTime()));

        // Time Slot Spinner
        GenericSpinnerAdapter<IAppointmentTimeSlot> adapter = new GenericSpinnerAdapter<IAppointmentTimeSlot> (
                this, android.R.layout.simple_spinner_item, appointment.getScreeningLocation().getAvailableTimeSlots() );
        timeSlotSpinner.setAdapter(adapter);
    }

    /**
     * Nothing is rebuilt on resume; the screen keeps what setAppointmentView drew at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    View.OnClickListener onContinueBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            IConsumerOnSiteAppointment appointment = (IConsumerOnSiteAppointment)getSession().getAppointment();
            // With no time slots the spinner has no selection, and null is stored as the slot.
            IAppointmentTimeSlot item = (IAppointmentTimeSlot) timeSlotSpinner.getSelectedItem();
            appointment.setTimeSlot(item);
            Intent intent;
            // Same routing as the off-site clinic list: the consent screen first when the
            // screening has consents for this appointment, otherwise confirmation.
            if (getSession().getConsumer().getScreening().getHasConsentsFor(appointment)) {
                intent = new Intent(OnSiteAppointmentActivity.this, ConsentActivity.class);
            } else {
                intent = new Intent(OnSiteAppointmentActivity.this, ConfirmationActivity.class);
            }

            startActivity(intent);
        }
    };

    View.OnClickListener onInfoBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            IConsumerOnSiteAppointment appointment = (IConsumerOnSiteAppointment)getSession().getAppointment();
            // AlertViewHelper builds the dialog from the location name and the location's info
            // HTML; Done only closes it.
            AlertDialogBuilderBase builder = AlertViewHelper.GetGenericWebViewAlertDialog(OnSiteAppointmentActivity.this,
                    getLayoutInflater(), appointment.getScreeningLocation().getLocation(),
                    appointment.getScreeningLocation().getLocationInfoHtml());
            builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    View.OnClickListener onCancelBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            // The base helper supplies the dialog with its title and message; the buttons are
            // attached here before it is shown.
            AlertDialog alert = twoBtnAlertDialog("Confirm Cancellation", "Are you sue you want to leave? You will lose any changes.");
            alert.setButton2("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.setButton("YES Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the session appointment drops the booking in progress, including
                    // any chosen time slot.
                    getSession().setAppointment(null);
                    dialog.dismiss();
                    Intent intent = new Intent(OnSiteAppointmentActivity.this, TabHostActivity.class);
                    // CLEAR_TOP finishes the screens above an existing TabHostActivity in the task
                    // and brings it forward, so Back does not return into this booking flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            alert.show();
        }
    };
}
