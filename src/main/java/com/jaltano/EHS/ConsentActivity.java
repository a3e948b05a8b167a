/*
 * Presents one or two consent agreements for the current screening and appointment plus a
 * signature field, and moves on to confirmation only once every required item is filled in.
 * onCreate builds the presenter and nav bar, wires cancel and submit, stamps today's date and then
 * calls setConsentView to set headers, read buttons and whether the second consent shows. Submit
 * runs consentIsComplete, which tests the same second-header condition to decide whether the
 * second checkbox counts and reports every missing item in one message.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.AlertViewHelper;
import Common.NavBar;
import Common.StringHelper;

import Model.IConsumerAppointment;
import Model.IScreening;

import Presenters.ConsentPresenter;

import Views.IConsentView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

public class ConsentActivity extends ActivityBase implements IConsentView {

    private ConsentPresenter presenter;

    View.OnClickListener onSubmitBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // On failure consentIsComplete has already shown the error, so nothing more is done
            // here.
            if (consentIsComplete()) {

                // No CLEAR_TOP here, so this screen stays on the back stack beneath the
                // confirmation.
                Intent intent = new Intent(ConsentActivity.this, ConfirmationActivity.class);
                startActivity(intent);
            }
        }
    };

    View.OnClickListener onCancelBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same confirm-then-discard flow as the other booking screens.
            AlertDialog twoBtnAlertDialog = twoBtnAlertDialog("Confirm Cancellation", "Are you sue you want to leave? You will lose any changes.");

            twoBtnAlertDialog.setButton2("NO", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            twoBtnAlertDialog.setButton("YES Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // Dropping the appointment discards the booking in progress before leaving.
                    getSession().setAppointment(null);

                    dialog.dismiss();

                    Intent intent = new Intent(ConsentActivity.this, TabHostActivity.class);
                    // CLEAR_TOP finishes activities above an existing TabHostActivity, so Back
                    // does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            twoBtnAlertDialog.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.presenter = new ConsentPresenter(this);

        NavBar navBar = new NavBar("Consent", true);
        setActivityBaseContentView(R.layout.consent, navBar);

        Button cancelBtn = (Button) findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelBtn_Click);

        Button submitBtn = ((Button) findViewById(R.id.uxp2ndBottomBtn));
        submitBtn.setBackgroundResource(R.drawable.submitbtn);
        submitBtn.setOnClickListener(onSubmitBtn_Click);

        TextView todaysDate = (TextView) findViewById(R.id.uxpTodaysDate);
        todaysDate.setText(StringHelper.getFormattedDateString(new Date()));

        setConsentView();
    }

    private void setConsentView() {

        // Declared final so the anonymous read-button listeners can capture them; they keep the
        // objects read at setup time.
        final IConsumerAppointment appointment = this.getSession().getAppointment();
        final IScreening screening = this.getSession().getConsumer().getScreening();

        TextView consentOneHeader = (TextView) findViewById(R.id.uxpConsentOneHeader);
        consentOneHeader.setText(screening.getFirstConsentHeaderFor(appointment));

        Button readConsentOneBtn = (Button) findViewById(R.id.uxpReadConsentOneBtn);
        readConsentOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The header becomes an h2 followed by the consent body inserted as-is, e.g.
                // header "X" and body "<p>Y</p>" give
                // "<html><body><div><h2>X</h2><p>Y</p></div></body></html>".
                String html = String.format("<html><body><div><h2>%s</h2>%s</div></body></html>", screening.getFirstConsentHeaderFor(appointment), screening.getFirstConsentFor(appointment));

                AlertDialogBuilderBase alertDialogBuilderBase = AlertViewHelper.GetGenericWebViewAlertDialog(ConsentActivity.this, getLayoutInflater(), screening.getFirstConsentHeaderFor(appointment), html);
                // The only button just dismisses; reading the text does not tick the agreement
                // checkbox.
                alertDialogBuilderBase.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                final AlertDialog alert = alertDialogBuilderBase.create();
                alert.show();
            }
        });

        RelativeLayout consentTwoContainer = (RelativeLayout) findViewById(R.id.uxpConsentTwoContainer);

        // A null second header means this screening has no second consent for this appointment;
        // consentIsComplete uses the same test, so the two must stay in step.
        if (screening.getSecondConsentHeaderFor(appointment) != null) {

            consentTwoContainer.setVisibility(View.VISIBLE);

            TextView consentTwoHeader = (TextView) findViewById(R.id.uxpConsentTwoHeader);
            consentTwoHeader.setText(screening.getSecondConsentHeaderFor(appointment));

            Button readConsentTwoBtn = (Button) findViewById(R.id.uxpReadConsentTwoBtn);
            readConsentTwoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String html = String.format("<html><body><div><h2>%s</h2>%s</div></body></html>", screening.getSecondConsentHeaderFor(appointment), screening.getSecondConsentFor(appointment));

                    AlertDialogBuilderBase alertDialogBuilderBase = AlertViewHelper.GetGenericWebViewAlertDialog(ConsentActivity.this, getLayoutInflater(), screening.getSecondConsentHeaderFor(appointment), html);
                    alertDialogBuilderBase.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

                    final AlertDialog alert = alertDialogBuilderBase.create();
                    alert.show();
                }
            });
        }
        else {

            // GONE also removes the container's space from the layout, unlike INVISIBLE.
            consentTwoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Collects one line per missing item; later entries start with "\n" while the first
     * agreement's does not, so unchecked consent one plus no signature gives "- <header>
     * Agreement\n- Signature".
     */
    private boolean consentIsComplete() {

        StringBuilder stringBuilder = new StringBuilder();
        boolean isComplete = true;

        CheckBox agreementOneCheckBox = ((CheckBox) findViewById(R.id.uxpConsentOneAgreement));

        IScreening screening = this.getSession().getConsumer().getScreening();
        IConsumerAppointment appointment = this.getSession().getAppointment();

        if (!agreementOneCheckBox.isChecked()) {

            stringBuilder.append(String.format("- %s Agreement", screening.getFirstConsentHeaderFor(appointment)));
            isComplete = false;
        }

        // The second checkbox is only required when its container was shown by setConsentView.
        if (screening.getSecondConsentHeaderFor(appointment) != null) {

            CheckBox agreementTwoCheckBox = ((CheckBox) findViewById(R.id.uxpConsentTwoAgreement));

            if (!agreementTwoCheckBox.isChecked()) {

                stringBuilder.append(String.format("\n- %s Agreement", screening.getSecondConsentHeaderFor(appointment)));
                isComplete = false;
            }
        }

        EditText signature = (EditText) findViewById(R.id.uxpSignature);

        // Only an empty signature is rejected; whitespace alone passes.
        if (signature.getText().toString().length() == 0) {

            stringBuilder.append("\n- Signature");
            isComplete = false;
        }

        if (!isComplete) {

            // The error is shown through ActivityBase with all missing items at once rather than
            // stopping at the first.
            this.setErrorMessage("Required Fields", stringBuilder.toString());
        }

        return isComplete;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
