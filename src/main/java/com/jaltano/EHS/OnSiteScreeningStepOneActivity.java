/*
 * First step of finding a clinic: shows two instruction texts from the screening's off-site detail
 * and offers two ways to give a location. Using the current location requests a location update
 * through the session's provider and opens the clinic list; entering an address opens the address
 * screen instead. When location services are unavailable an error is shown and the user stays on
 * this screen.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.LocationHelper;
import Common.NavBar;
import Common.ViewHelper;

import Model.IScreening;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class OnSiteScreeningStepOneActivity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        NavBar navBar = new NavBar("Offsite Screening", true);
        setActivityBaseContentView(R.layout.offsitescreeningstepone, navBar);

        // Setup view
        IScreening screening = getSession().getConsumer().getScreening();
        ViewHelper.setTextFor(findViewById(R.id.uxpInstructionsOne), screening.getOffSiteDetail().getInstructionsOne());
        ViewHelper.setTextFor(findViewById(R.id.uxpInstructionsTwo), screening.getOffSiteDetail().getInstructionsTwo());

        Button useCurrentLocationBtn = (Button)findViewById(R.id.uxpCurrentLocationBtn);
        useCurrentLocationBtn.setOnClickListener(onCurrentLocationBtn_Click);

        Button addressBtn = (Button)findViewById(R.id.uxpEnterAddressBtn);
        addressBtn.setOnClickListener(onAddressBtn_Click);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    View.OnClickListener onCurrentLocationBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            if (LocationHelper.hasLocationServices(OnSiteScreeningStepOneActivity.this)) {
                // The clinic list is started right after the request call returns, so it can open
                // before any location arrives; that list skips the map markers while the consumer
                // has no coordinate.
                LocationHelper.requestLocationUpdate(OnSiteScreeningStepOneActivity.this, getSession().getLocationProvider());
                Intent intent = new Intent(OnSiteScreeningStepOneActivity.this, OffSiteScreeningClinicsActivity.class);
                startActivity(intent);
            } else {
                // The error is shown through the base class and no navigation happens.
                setErrorMessage("Location Services", "Location Services are not enabled or your device does not support location services.");
            }
        }
    };

    View.OnClickListener onAddressBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(OnSiteScreeningStepOneActivity.this, AddressActivity.class);
            startActivity(intent);
        }
    };

}
