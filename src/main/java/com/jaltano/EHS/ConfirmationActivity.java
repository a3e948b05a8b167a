/*
 * Shows the final confirmation for the booked screening, picking a body layout by the concrete
 * appointment class in the session and filling it from the consumer's screening details. onCreate
 * creates the presenter, installs a nav bar with a Done button, calls presenter.init and only then
 * builds the body. Done clears the session appointment and activity transfer object and returns to
 * the tab host.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.StringHelper;
import Common.ViewHelper;

import Model.ConsumerManualSubmissionAppointment;
import Model.ConsumerOffSiteAppointment;
import Model.ConsumerOnSiteAppointment;
import Model.IConsumerAppointment;
import Model.IConsumerOnSiteAppointment;
import Model.IScreening;

import Presenters.ConfirmationPresenter;

import Views.IConfirmationView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Date;

public class ConfirmationActivity extends ActivityBase implements IConfirmationView {

    private ConfirmationPresenter presenter;

    View.OnClickListener onDoneBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            // Both session slots are cleared so the next booking does not start from this one's
            // leftovers.
            getSession().setAppointment(null);
            getSession().setActivityTransferObject(null);

            Intent intent = new Intent(ConfirmationActivity.this, TabHostActivity.class);
            // CLEAR_TOP finishes the screens above the tab host, so Back cannot return into the
            // completed flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.presenter = new ConfirmationPresenter(this);

        NavBar navBar = new NavBar("Confirmation", false, R.drawable.donebtn);
        setActivityBaseContentView(R.layout.confirmation, navBar);

        navBar.getRightBtn().setOnClickListener(onDoneBtn_Click);

        this.presenter.init();

        setupConfirmationView();
    }

    private void setupConfirmationView() {

        // Requires an appointment and a consumer with a screening in the session; a null
        // appointment fails at getClass below.
        IConsumerAppointment appointment = getSession().getAppointment();
        IScreening screening = getSession().getConsumer().getScreening();

        RelativeLayout confirmationBody = ((RelativeLayout) findViewById(R.id.uxpConfirmationBodyContainer));

        // Exact class equality is used, so a subclass of these appointment types matches no branch
        // and leaves the body empty.
        if (appointment.getClass().equals(ConsumerManualSubmissionAppointment.class) || appointment.getClass().equals(ConsumerOffSiteAppointment.class)) {

            // Manual-submission and off-site appointments share one layout and differ only in
            // which screening detail supplies the text.
            View view = getLayoutInflater().inflate(R.layout.offsitemanualsubmissionconfirmation, null);

            if (appointment.getClass().equals(ConsumerManualSubmissionAppointment.class)) {

                // The date shown is today's date, not a scheduled date; these two appointment
                // types have none.
                ViewHelper.setTextFor(view.findViewById(R.id.uxpTodaysDate), StringHelper.getFormattedDateString(new Date()));
                ViewHelper.setTextFor(view.findViewById(R.id.uxpScreeningType), screening.getManualSubmissionDetail().getButtonText());
                ViewHelper.setHtmlTextFor(view.findViewById(R.id.uxpConfirmationTwo), screening.getManualSubmissionDetail().getGettingResults());
            }
            else {

                ViewHelper.setTextFor(view.findViewById(R.id.uxpTodaysDate), StringHelper.getFormattedDateString(new Date()));
                ViewHelper.setTextFor(view.findViewById(R.id.uxpScreeningType), screening.getOffSiteDetail().getButtonText());
                ViewHelper.setHtmlTextFor(view.findViewById(R.id.uxpConfirmationTwo), screening.getOffSiteDetail().getGettingResults());
            }

            confirmationBody.addView(view);
        }
        else if (appointment.getClass().equals(ConsumerOnSiteAppointment.class)) {

            // The exact-class check above is what selects this branch for the on-site cast.
            IConsumerOnSiteAppointment onSiteAppointment = ((IConsumerOnSiteAppointment) appointment);

            View view = getLayoutInflater().inflate(R.layout.onsiteconfirmation, null);

            ViewHelper.setTextFor(view.findViewById(R.id.uxpTodaysDate), StringHelper.getFormattedDateString(new Date()));
            ViewHelper.setTextFor(view.findViewById(R.id.uxpScreeningType), screening.getOnSiteDetail().getButtonText());
            // The day comes from the screening location's begin date and the time from the chosen
            // time slot, giving text of the form "<date> at <time>".
            ViewHelper.setTextFor(view.findViewById(R.id.uxpAppointmentDateTime), String.format("%s at %s", StringHelper.getFormattedDateString(onSiteAppointment.getScreeningLocation().getBeginDateTime()), StringHelper.getTimeString(onSiteAppointment.getTimeSlot().getDateTime())));
            ViewHelper.setTextFor(view.findViewById(R.id.uxpLocationName), onSiteAppointment.getScreeningLocation().getLocation());
            // Reminders and results text go through the HTML setter, so markup in them is
            // rendered.
            ViewHelper.setHtmlTextFor(view.findViewById(R.id.uxpScreeningReminders), screening.getOnSiteDetail().getScreeningReminders());
            ViewHelper.setHtmlTextFor(view.findViewById(R.id.uxpGettingResults), screening.getOnSiteDetail().getGettingResults());

            confirmationBody.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
