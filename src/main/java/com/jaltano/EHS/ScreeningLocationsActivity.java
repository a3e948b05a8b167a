/*
 * Shows on-site screening locations in a list that asks for further pages as the user scrolls near
 * the end. presenter.Init starts loading, and each page arrives through
 * setScreeningLocationPackage. That method stores the PackageResult, which the scroll handler and
 * the presenter, through getPackageResult, share to track paging. Tapping a location stores it on
 * the session's appointment and opens the appointment screen.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.AlertViewHelper;
import Common.NavBar;
import Common.PackageResult;

import Model.IConsumerOnSiteAppointment;
import Model.IOnSiteScreeningLocation;

import Presenters.ScreeningLocationsPresenter;

import Views.IScreeningLocationsView;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltano.EHS.Adapters.OnSiteScreeningLocationAdapter;

public class ScreeningLocationsActivity extends ActivityBase implements IScreeningLocationsView, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private ScreeningLocationsPresenter presenter;
    private OnSiteScreeningLocationAdapter adapter;
    private PackageResult<IOnSiteScreeningLocation> packageResult;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new ScreeningLocationsPresenter(this);

        NavBar navBar = new NavBar("Screening Locations", true);
        setActivityBaseContentView(R.layout.screeninglocations , navBar);

        this.listView = (ListView)findViewById(R.id.listView);
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(this);

        this.presenter.Init();
    }

    public void onResume() {
        super.onResume();
    }

    public void setScreeningLocationPackage(PackageResult<IOnSiteScreeningLocation> packageResult) {
        // The adapter is built only on the first call, from that package's list. Later calls just
        // notify it, so new items appear only if they land in that same list object.
        this.packageResult = packageResult;

        if (adapter == null) {
            adapter = new OnSiteScreeningLocationAdapter(this, R.layout.screeninglocationlistitem, packageResult.getList());
            this.listView.setAdapter(adapter);
        } else {
            this.adapter.notifyDataSetChanged();
            // Jumps to the top once, then clears the flag so later page loads leave the scroll
            // position alone.
            if (packageResult.getShouldGetLatestItem()) {
                this.listView.setSelection(0);
                packageResult.setShouldGetLatestItem(false);
            }
        }
    }

    public void viewScreeningLocationInfo(IOnSiteScreeningLocation screeningLocation) {
        AlertDialogBuilderBase alertDialogBuilderBase = AlertViewHelper.GetGenericWebViewAlertDialog(this, getLayoutInflater(), screeningLocation.getLocation(), screeningLocation.getLocationInfoHtml());
        alertDialogBuilderBase.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilderBase.create().show();
    }

    public PackageResult<IOnSiteScreeningLocation> getPackageResult(){
        return this.packageResult;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips until the first page has arrived, while a fetch is in progress, and once no more
        // pages remain.
        if (adapter == null || packageResult == null || packageResult.isGettingMoreItems() || !packageResult.hasMoreObjectsToLoad())
            return;

        IOnSiteScreeningLocation latestItem = adapter.getItem(view.getLastVisiblePosition());

        if (packageResult.isLastItemInList(latestItem)){
            // The flag is raised before the request so the many scroll events during a fetch do
            // not start duplicate requests.
            packageResult.setIsGettingMoreItems(true);
            presenter.getScreeningLocationsPackage();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        //Get the location that was selected.
        IOnSiteScreeningLocation screeningLocation = (IOnSiteScreeningLocation) adapterView.getItemAtPosition(position);

        //Get the session appointment object.
        IConsumerOnSiteAppointment appointment = (IConsumerOnSiteAppointment) this.getSession().getAppointment();

        //Set the screening location in the appointment object
        appointment.setScreeningLocation(screeningLocation);

        // The chosen location travels on the session's appointment object, not on the intent,
        // which carries no extras.
        Intent intent = new Intent(this, OnSiteAppointmentActivity.class);
        startActivity(intent);
    }
}
