/*
 * Collects a street address, city, ZIP code and US state on the address screen and exposes them
 * through the IAddressView getters for an AddressPresenter built with this activity as its view.
 * onCreate sets the layout and nav bar, wires the cancel and continue buttons, and fills the state
 * spinner with fifty name/abbreviation pairs. Continue hands control to presenter.setAddress.
 * Cancel asks for confirmation, then clears the session appointment and returns to the tab host.
 * showClinics opens the off-site clinics screen when called through the view interface.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.ViewHelper;

import Model.Dto.StateDto;

import Presenters.AddressPresenter;

import Views.IAddressView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.jaltano.EHS.Adapters.GenericSpinnerAdapter;

import java.util.ArrayList;

public class AddressActivity extends ActivityBase implements IAddressView {

    /**
     * Created in onCreate; the click listeners read it only when tapped, so it is set by then.
     */
    private AddressPresenter presenter;
    /**
     * Kept as a field so getState can read the current selection after onCreate.
     */
    private Spinner stateSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NavBar navBar = new NavBar("Address", true);
        // The content view is installed before the findViewById lookups below, which search it.
        setActivityBaseContentView(R.layout.address, navBar);
        this.presenter = new AddressPresenter(this);

        Button cancelBtn = (Button) findViewById(R.id.uxpCancelBtn);
        cancelBtn.setOnClickListener(onCancelBtn_Click);

        // The shared second bottom button becomes the Continue button by swapping its background
        // image.
        Button continueBtn = ((Button) findViewById(R.id.uxp2ndBottomBtn));
        continueBtn.setBackgroundResource(R.drawable.continuebtn);
        continueBtn.setOnClickListener(onContinueBtn_Click);

        this.stateSpinner = (Spinner) findViewById(R.id.uxpState);

        //STATE: Abbreviation
        ArrayList<StateDto> states = new ArrayList<StateDto>();
        // Insertion order is the spinner's display order, so Alabama at position 0 is the initial
        // selection.
        states.add(new StateDto("Alabama", "AL"));
        states.add(new StateDto("Alaska", "AK"));
        states.add(new StateDto("Arizona", "AZ"));
        states.add(new StateDto("Arkansas", "AR"));
        states.add(new StateDto("California", "CA"));
        states.add(new StateDto("Colorado", "CO"));
        states.add(new StateDto("Connecticut", "CT"));
        states.add(new StateDto("Delaware", "DE"));
        states.add(new StateDto("Florida", "FL"));
        states.add(new StateDto("Georgia", "GA"));
        states.add(new StateDto("Hawaii", "HI"));
        states.add(new StateDto("Idaho", "ID"));
        states.add(new StateDto("Illinois", "IL"));
        states.add(new StateDto("Indiana", "IN"));
        states.add(new StateDto("Iowa", "IA"));
        states.add(new StateDto("Kansas", "KS"));
        states.add(new StateDto("Kentucky", "KY"));
        states.add(new StateDto("Louisiana", "LA"));
        states.add(new StateDto("Maine", "ME"));
        states.add(new StateDto("Maryland", "MD"));
        states.add(new StateDto("Massachusetts", "MA"));
        states.add(new StateDto("Michigan", "MI"));
        states.add(new StateDto("Minnesota", "MN"));
        states.add(new StateDto("Mississippi", "MS"));
        states.add(new StateDto("Missouri", "MO"));
        states.add(new StateDto("Montana", "MT"));
        states.add(new StateDto("Nebraska", "NE"));
        states.add(new StateDto("Nevada", "NV"));
        states.add(new StateDto("New Hampshire", "NH"));
        states.add(new StateDto("New Jersey", "NJ"));
        states.add(new StateDto("New Mexico", "NM"));
        states.add(new StateDto("New York", "NY"));
        states.add(new StateDto("North Carolina", "NC"));
        states.add(new StateDto("North Dakota", "ND"));
        states.add(new StateDto("Ohio", "OH"));
        states.add(new StateDto("Oklahoma", "OK"));
        states.add(new StateDto("Oregon", "OR"));
        states.add(new StateDto("Pennsylvania", "PA"));
        states.add(new StateDto("Rhode Island", "RI"));
        states.add(new StateDto("South Carolina", "SC"));
        states.add(new StateDto("South Dakota", "SD"));
        states.add(new StateDto("Tennessee", "TN"));
        states.add(new StateDto("Texas", "TX"));
        states.add(new StateDto("Utah", "UT"));
        states.add(new StateDto("Vermont", "VT"));
        states.add(new StateDto("Virginia", "VA"));
        states.add(new StateDto("Washington", "WA"));
        states.add(new StateDto("West Virginia", "WV"));
        states.add(new StateDto("Wisconsin", "WI"));
        states.add(new StateDto("Wyoming", "WY"));

        // The adapter supplies both the dropdown rows and the StateDto objects that
        // getSelectedItem returns.
        GenericSpinnerAdapter<StateDto> adapter = new GenericSpinnerAdapter<StateDto>(this, android.R.layout.simple_spinner_item, states);
        this.stateSpinner.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    View.OnClickListener onContinueBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            presenter.setAddress();
        }
    };

    View.OnClickListener onCancelBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            // The dialog comes from ActivityBase; the two buttons below fill its negative and
            // positive slots.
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

                    Intent intent = new Intent(AddressActivity.this, TabHostActivity.class);
                    // CLEAR_TOP finishes any activities above an existing TabHostActivity, so Back
                    // does not return to this half-filled form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            twoBtnAlertDialog.show();
        }
    };

    @Override
    public String getZipCode() {

        return ViewHelper.getTextFrom(findViewById(R.id.uxpZipCode));
    }

    @Override
    public String getAddress() {

        return ViewHelper.getTextFrom(findViewById(R.id.uxpAddress));
    }

    @Override
    public String getState() {

        // The cast relies on the adapter holding only StateDto items; with fifty entries a
        // selection is always present.
        StateDto stateDto = ((StateDto) this.stateSpinner.getSelectedItem());
        // Returns the two-letter code, e.g. "TX" when Texas is chosen, not the display name.
        return stateDto.getAbbreviation();
    }

    @Override
    public String getCity() {

        return ViewHelper.getTextFrom(findViewById(R.id.uxpCity));
    }

    @Override
    public void showClinics() {

        Intent intent = new Intent(this, OffSiteScreeningClinicsActivity.class);
        startActivity(intent);
    }
}
