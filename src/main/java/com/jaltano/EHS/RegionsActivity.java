/*
 * Lets the user pick a state from a spinner filled with the regions held in the session's transfer
 * object, then starts a new on-site appointment for that region and opens the screening-locations
 * screen. Cancel asks for confirmation, clears the session appointment and returns to the tab host
 * screen.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.Factory;
import Common.NavBar;
import Common.ViewHelper;

import Model.ConsumerOnSiteAppointment;
import Model.IConsumerOnSiteAppointment;
import Model.IRegion;

import Presenters.RegionsPresenter;

import Views.IRegionsView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.jaltano.EHS.Adapters.GenericSpinnerAdapter;

import java.util.List;

public class RegionsActivity extends ActivityBase implements IRegionsView {

    private Spinner regionSpinner;

    private RegionsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegionsPresenter(this);

        NavBar navbar = new NavBar("Select State", false);
        setActivityBaseContentView(R.layout.regions, navbar);

        Button cancelBtn = (Button) findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelBtn_Click);

        Button continueBtn = (Button) findViewById(R.id.uxp2ndBottomBtn);
        continueBtn.setBackgroundResource(R.drawable.continuebtn);
        continueBtn.setOnClickListener(onContinueBtn_Click);


        View instructions = findViewById(R.id.uxpInstructions);
        // Walks consumer, screening and on-site detail from the session, so each of them must
        // already be set or this line throws a NullPointerException.
        ViewHelper.setTextFor(instructions, getSession().getConsumer().getScreening().getOnSiteDetail().getStateDescription());

        regionSpinner = (Spinner) findViewById(R.id.uxpRegion);
        // The transfer object is cast to a raw List; its elements must be IRegion, because the
        // continue handler casts the selected item to IRegion.
        GenericSpinnerAdapter<IRegion> myAdapter = new GenericSpinnerAdapter<IRegion>(this,android.R.layout.simple_spinner_item, (List) getSession().getActivityTransferObject());
        regionSpinner.setAdapter(myAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    View.OnClickListener onCancelBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog alertDialog = twoBtnAlertDialog("Confirm Cancellation", "Are you sue you want to leave? You will lose any changes.");
            alertDialog.setButton2("NO", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setButton("YES Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Dropping the appointment discards anything built so far, so the next flow
                    // starts with no appointment.
                    getSession().setAppointment(null);
                    dialog.dismiss();
                    Intent intent = new Intent(RegionsActivity.this, TabHostActivity.class);
                    // CLEAR_TOP finishes this activity and any others above an existing
                    // TabHostActivity instead of stacking a new copy on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            alertDialog.show();


        }
    };
    View.OnClickListener onContinueBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IRegion region = (IRegion) regionSpinner.getSelectedItem();
            // getSelectedItem returns null when the spinner has no items, which happens when the
            // transfer list is empty.
            if (region != null) {
                try {
                    IConsumerOnSiteAppointment appt = Factory.createInstance(ConsumerOnSiteAppointment.class);
                    appt.setRegion(region);
                    // Replaces any appointment already in the session with one that holds only the
                    // chosen region.
                    getSession().setAppointment(appt);
                    Intent intent = new Intent(RegionsActivity.this, ScreeningLocationsActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    // A failure here is only printed, so the user stays on this screen and sees no
                    // message.
                    ex.printStackTrace();
                }
            } else {
                setErrorMessage("Please select a state.");
            }
        }
    };
}
