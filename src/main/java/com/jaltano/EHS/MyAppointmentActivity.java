/*
 * Shows the consumer's current appointment from the session and lets the user cancel it or go on
 * to an upload or requisition screen. The presenter is created first, handed to the base class,
 * and initialised on create and again on every resume. The view side answers through
 * shouldSetAppointment, which picks one of three layouts: body hidden, an empty-state message, or
 * the appointment text with buttons chosen by appointment type. The two click handlers rely on
 * what that method decided, since each button is visible only when a matching appointment exists.
 */
package com.jaltano.EHS;

import Common.NavBar;
import Common.ViewHelper;

import Model.AppointmentType;
import Model.IAppointment;

import Presenters.MyAppointmentPresenter;

import Views.IMyAppointmentView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class MyAppointmentActivity extends ScreeningKeyBaseView implements IMyAppointmentView {
    private MyAppointmentPresenter presenter;
    private Button cancelBtn;
    /**
     * One button serves two actions; both its background image and the screen it opens depend on
     * the appointment type.
     */
    private Button uploadViewReqBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyAppointmentPresenter(this);
        // The presenter must exist before it is handed to the base class and before Init runs
        // below.
        super.setPresenter(presenter);

        NavBar navBar = new NavBar("My Appointment", false);
        setActivityBaseContentView(R.layout.myappointment, navBar);

        cancelBtn = (Button)findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelAppointmentBtn_Click);

        uploadViewReqBtn = (Button)findViewById(R.id.uxpUploadReqBtn);
        uploadViewReqBtn.setOnClickListener(onUploadViewReqBtn_Click);

        presenter.Init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start onResume follows onCreate, so Init runs twice then; after that it runs
        // again each time the screen returns to the foreground.
        presenter.Init();
    }

    // Click Events
    View.OnClickListener onUploadViewReqBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            // Only ManualSubmission and OffSite appointments make this button visible, so the else
            // branch serves OffSite ones. The appointment is read without a null check because
            // shouldSetAppointment hides this button whenever there is none.
            if ( getSession().getConsumer().getAppointment().getType() == AppointmentType.ManualSubmission)
            {
                Intent intent = new Intent(MyAppointmentActivity.this, ManualSubmissionActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MyAppointmentActivity.this, RequisitionActivity.class);
                startActivity(intent);
            }
        }
    };

    View.OnClickListener onCancelAppointmentBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog alert = new AlertDialog.Builder(MyAppointmentActivity.this).create();
            // setButton2 fills the dialog's second (negative) slot, so NO only closes the dialog
            // and nothing changes.
            alert.setButton2("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.setButton("YES Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancellation is left to the presenter; the dialog is dismissed only after
                    // that call returns.
                    presenter.CancelAppointment();
                    dialog.dismiss();
                }
            });
            alert.setTitle("Confirm Cancellation");
            alert.setMessage("Are you sure you want to cancel appointment?");
            alert.show();
        }
    };

    // View Overrides
    @Override
    public void shouldSetAppointment(Boolean shouldSetView) {
        // Three outcomes: false hides the body and both buttons; true with no appointment shows a
        // fixed message and hides both buttons; true with an appointment fills its text, shows
        // Cancel, and sets up the upload or view button by type.
        RelativeLayout appointmentBody = (RelativeLayout)findViewById(R.id.uxpAppointmentBody);
        if(shouldSetView) {
            appointmentBody.setVisibility(View.VISIBLE);
            IAppointment appointment = getSession().getConsumer().getAppointment();

            if (appointment != null) {
                ViewHelper.setTextFor(findViewById(R.id.uxpAppointmentHeader), appointment.getAppointmentHeader());
                ViewHelper.setTextFor(findViewById(R.id.uxpAppointmentDescription), appointment.getAppointmentDescription());
                cancelBtn.setVisibility(View.VISIBLE);
                // ManualSubmission gets the upload image and OffSite the view-requisition image;
                // any other type hides the button.
                switch (appointment.getType()) {
                    case ManualSubmission:
                        uploadViewReqBtn.setBackgroundResource(R.drawable.uploadbtn);
                        uploadViewReqBtn.setVisibility(View.VISIBLE);
                        break;
                    case OffSite:
                        uploadViewReqBtn.setBackgroundResource(R.drawable.viewreqbtn);
                        uploadViewReqBtn.setVisibility(View.VISIBLE);
                        break;
                    default:
                        uploadViewReqBtn.setVisibility(View.GONE);
                        break;
                }
            } else {
                ViewHelper.setTextFor( findViewById(R.id.uxpAppointmentHeader), "No appointments found.");
                // The description is blanked so text from an earlier appointment does not stay
                // beside the empty message when Init reruns on resume.
                ViewHelper.setTextFor( findViewById(R.id.uxpAppointmentDescription), "");
                cancelBtn.setVisibility(View.GONE);
                uploadViewReqBtn.setVisibility(View.GONE);
            }

        } else {
            cancelBtn.setVisibility(View.GONE);
            appointmentBody.setVisibility(View.GONE);
            uploadViewReqBtn.setVisibility(View.GONE);
        }
    }
}
