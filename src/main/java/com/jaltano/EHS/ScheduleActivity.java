/*
 * Schedule tab screen that lists the screening options on the session consumer's screening and
 * routes a tap to the next screen. The SchedulePresenter is also handed to the
 * ScreeningKeyBaseView parent through setPresenter, so the screening-key button reaches the same
 * presenter. presenter.Init runs in onCreate and again in every onResume, so on first start it
 * runs twice, and it answers through shouldSetScheduleList. shouldShowRegionsView is the callback
 * that chooses between the regions screen and the locations list.
 */
package com.jaltano.EHS;

import Common.NavBar;

import Model.IScreeningDetail;
import Model.ManualSubmissionDetail;
import Model.OffSiteDetail;
import Model.OnSiteDetail;

import Presenters.SchedulePresenter;

import Views.IScheduleView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltano.EHS.Adapters.GenericListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends ScreeningKeyBaseView implements IScheduleView, AdapterView.OnItemClickListener {

    private ListView listView;
    private SchedulePresenter presenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new SchedulePresenter(this);
        // setPresenter takes a ScreeningKeyPresenter, so SchedulePresenter has to be one for this
        // call to compile.
        super.setPresenter(presenter);

        NavBar navBar = new NavBar("Schedule", false);
        setActivityBaseContentView(R.layout.schedule, navBar);

        this.listView = (ListView) findViewById(R.id.listView);

        presenter.Init();
    }

    public void onResume() {
        super.onResume();
        presenter.Init();
    }

    /**
     * shouldSetView is a boxed Boolean, so passing null throws on unboxing in the test below.
     */
    public void shouldSetScheduleList(Boolean shouldSetView) {

        if (shouldSetView) {

            // Builds the list in a fixed order of on-site, off-site, then manual submission,
            // adding each only when present, so it holds zero to three items.
            List<IScreeningDetail> screeningDetails = new ArrayList<IScreeningDetail>();

            if (this.getSession().getConsumer().getScreening().getOnSiteDetail() != null)
                screeningDetails.add(this.getSession().getConsumer().getScreening().getOnSiteDetail());
            if (this.getSession().getConsumer().getScreening().getOffSiteDetail() != null)
                screeningDetails.add(this.getSession().getConsumer().getScreening().getOffSiteDetail());
            if (this.getSession().getConsumer().getScreening().getManualSubmissionDetail() != null)
                screeningDetails.add(this.getSession().getConsumer().getScreening().getManualSubmissionDetail());

            GenericListItemAdapter<IScreeningDetail> screeningDetailGenericListItemAdapter =
                    new GenericListItemAdapter<IScreeningDetail>(this, R.layout.schedulelistitem, screeningDetails);

            listView.setAdapter(screeningDetailGenericListItemAdapter);
            listView.setOnItemClickListener(this);

        } else {
            // Removing the adapter empties the visible list when the presenter says not to show
            // it.
            listView.setAdapter(null);
        }
    }

    public void shouldShowRegionsView(boolean shouldShowRegionsView) {
        Intent intent;
        // True opens the regions screen, and false goes straight to the screening locations list.
        if(shouldShowRegionsView) {
            intent = new Intent(this, RegionsActivity.class);
        } else {
            intent = new Intent(this, ScreeningLocationsActivity.class);
        }
        startActivity(intent);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        //If they have an appointment, then only display the message.
        if (this.getSession().getConsumer().getAppointment() == null) {

            IScreeningDetail screeningDetail = (IScreeningDetail) adapterView.getItemAtPosition(position);

            // Matches on exact class, so a subclass of any of these detail types falls through
            // every branch and the tap does nothing. ManualSubmissionDetail opens the instructions
            // screen, OnSiteDetail asks the presenter for regions, and OffSiteDetail starts
            // OnSiteScreeningStepOneActivity.
            if (screeningDetail.getClass().equals(ManualSubmissionDetail.class)) {
                Intent intent = new Intent(this, ManualSubmissionInstructionsActivity.class);
                startActivity(intent);
            } else if (screeningDetail.getClass().equals(OnSiteDetail.class)) {
                this.presenter.GetRegions();
            } else if (screeningDetail.getClass().equals(OffSiteDetail.class)) {
                Intent intent = new Intent(this, OnSiteScreeningStepOneActivity.class);
                startActivity(intent);
            }
        } else {
            setErrorMessage("You are already scheduled for an appointment, click the My Appointments tab above to cancel.");
        }
    }
}
