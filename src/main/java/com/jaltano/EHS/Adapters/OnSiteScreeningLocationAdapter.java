/*
 * Lists on-site screening sessions with start and end times, and a date header above the first row
 * bound for each day. getView reuses or inflates the row layout and calls bindData, which checks
 * g_dates, a running record of date strings already given a header, before filling the location
 * and time fields. The info button passes the bound location to the hosting context, which must
 * implement IScreeningLocationsView.
 */
package com.jaltano.EHS.Adapters;

import Common.StringHelper;

import Model.IOnSiteScreeningLocation;

import Views.IScreeningLocationsView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltano.EHS.R;

import java.util.ArrayList;
import java.util.List;

public class OnSiteScreeningLocationAdapter extends BaseAdapter {

    private int g_resource;
    private LayoutInflater g_inflater;
    private List<IOnSiteScreeningLocation> g_items;
    /**
     * Formatted begin dates that have already shown a header; entries are only added, never
     * removed.
     */
    private List<String> g_dates;
    private Context g_context;

    public OnSiteScreeningLocationAdapter(Context a_context, int a_resource, List<IOnSiteScreeningLocation> a_items) {
        this.g_inflater = (LayoutInflater) a_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.g_resource = a_resource;
        this.g_items = a_items;
        this.g_context = a_context;

        // Starts empty, so the first date bound after construction gets a header.
        this.g_dates = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return this.g_items.size();
    }

    @Override
    public IOnSiteScreeningLocation getItem(int a_position) {
        return this.g_items.get(a_position);
    }

    @Override
    public long getItemId(int a_position) {
        return a_position;
    }

    @Override
    public View getView(int a_position, View a_convertView, ViewGroup a_parent) {
        View l_view;

        if (a_convertView == null) {
            l_view = this.g_inflater.inflate(this.g_resource, a_parent, false);
        } else {
            l_view = a_convertView;
        }

        return this.bindData(l_view, a_position);
    }

    public View bindData(View a_view, final int a_position) {
        if (this.g_items.get(a_position) != null) {
            final IOnSiteScreeningLocation l_screeningLocation = this.g_items.get(a_position);

            RelativeLayout l_listItemHeaderContainer = (RelativeLayout) a_view.findViewById(R.id.uxpListItemHeaderContainer);

            // Date header shown when the date has not been recorded yet
            if (!this.g_dates.contains(StringHelper.getFormattedDateString(l_screeningLocation.getBeginDateTime()))) {
                l_listItemHeaderContainer.setVisibility(View.VISIBLE);
                TextView l_listItemHeader = (TextView) a_view.findViewById(R.id.uxpListItemHeader);
                l_listItemHeader.setText(StringHelper.getFormattedDateString(l_screeningLocation.getBeginDateTime()));
                // Recording the date string sends later binds with the same date to the else
                // branch; for example, with two sessions on one day bound in order, the first
                // shows the header and adds the date, the second hides it.
                this.g_dates.add(StringHelper.getFormattedDateString(l_screeningLocation.getBeginDateTime()));
            } else {
                // GONE removes the header's space, and setting it explicitly clears a header left
                // VISIBLE on a recycled row.
                l_listItemHeaderContainer.setVisibility(View.GONE);
            }

            TextView l_locationName = (TextView) a_view.findViewById(R.id.uxpLocationName);
            l_locationName.setText(l_screeningLocation.getLocation());
            TextView l_startTime = (TextView) a_view.findViewById(R.id.uxpStartTime);
            // Start and end use the same time formatter; the date appears only in the header.
            l_startTime.setText(StringHelper.getTimeString(l_screeningLocation.getBeginDateTime()));
            TextView l_endTime = (TextView) a_view.findViewById(R.id.uxpEndTime);
            l_endTime.setText(StringHelper.getTimeString(l_screeningLocation.getEndDateTime()));

            Button l_infoBtn = (Button) a_view.findViewById(R.id.uxpInfoBtn);
            // The listener captures this row's location; the cast throws ClassCastException on tap
            // if the context does not implement IScreeningLocationsView.
            l_infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View a_view) {
                    ((IScreeningLocationsView) g_context).viewScreeningLocationInfo(l_screeningLocation);
                }
            });
        }

        return a_view;
    }
}
