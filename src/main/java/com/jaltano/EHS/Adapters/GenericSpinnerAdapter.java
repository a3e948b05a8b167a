/*
 * Supplies spinner rows as plain TextViews built in code, choosing the label from the runtime
 * class of each item: region name, formatted time, distance in miles, a raw string or a full state
 * name. The items live in g_items rather than in ArrayAdapter's own storage, so the count, item
 * and id overrides are what let the spinner see them.
 */
package com.jaltano.EHS.Adapters;

import Common.StringHelper;

import Model.AppointmentTimeSlot;
import Model.Dto.DistanceDto;
import Model.Dto.StateDto;
import Model.IAppointmentTimeSlot;
import Model.IRegion;
import Model.Region;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class GenericSpinnerAdapter<T> extends ArrayAdapter<T> {

    private List<T> g_items;
    private Context g_context;

    public GenericSpinnerAdapter(Context a_context, int a_resource, List<T> a_items) {
        // The superclass gets no items and the resource id is never used for inflation; every row
        // comes from getView or getDropDownView.
        super(a_context, a_resource);
        this.g_items = a_items;
        this.g_context = a_context;
    }

    @Override
    public int getCount() {
        return this.g_items.size();
    }

    @Override
    public T getItem(int a_position) {
        return this.g_items.get(a_position);
    }

    @Override
    public long getItemId(int a_position) {
        return a_position;
    }

    @Override
    public View getView(int a_position, View a_convertView, ViewGroup a_parent) {
        // convertView is ignored, so a new TextView is built on each call; an item of an unmatched
        // class yields an empty black-text view, and a null item throws on getClass.
        TextView l_view = new TextView(this.g_context);
        l_view.setTextColor(Color.BLACK);

        T item = this.g_items.get(a_position);
        // Exact class equality: a subclass of Region or of any other listed type shows no text.
        if (item.getClass().equals(Region.class)) {
            IRegion l_region = (IRegion) item;
            l_view.setText(l_region.getName());
        } else if (item.getClass().equals(AppointmentTimeSlot.class)) {
            IAppointmentTimeSlot l_timeSlot = (IAppointmentTimeSlot) item;
            l_view.setText(StringHelper.getTimeString(l_timeSlot.getDateTime()));
        } else if (item.getClass().equals(DistanceDto.class)) {
            DistanceDto l_distance = (DistanceDto) item;
            // For example a distance value of 25 shows as "25 mi.".
            l_view.setText(String.format("%s mi.", l_distance.getValue()));
        } else if (item.getClass().equals(String.class)) {
            l_view.setText((String)item);
        } else if (item.getClass().equals(StateDto.class)) {
            StateDto l_stateDto = (StateDto) item;
            l_view.setText(l_stateDto.getFull());
        }

        return l_view;
    }

    @Override
    public View getDropDownView(int a_position, View a_convertView, ViewGroup a_parent) {
        TextView l_view = new TextView(this.g_context);
        // Dropdown rows add a 20 px left pad, text size 15 in setTextSize's default sp unit and a
        // fixed 60 px height, vertically centred, none of which the closed view uses.
        l_view.setPadding(20, 0, 0, 0);
        l_view.setTextSize(15);
        l_view.setHeight(60);
        l_view.setGravity(Gravity.CENTER_VERTICAL);
        l_view.setTextColor(Color.BLACK);

        // Same class dispatch as getView; a new type has to be added in both methods to show in
        // the open and closed spinner.
        T item = this.g_items.get(a_position);
        if (item.getClass().equals(Region.class)) {
            IRegion l_region = (IRegion) item;
            l_view.setText(l_region.getName());
        } else if (item.getClass().equals(AppointmentTimeSlot.class)) {
            IAppointmentTimeSlot l_timeSlot = (IAppointmentTimeSlot) item;
            l_view.setText(StringHelper.getTimeString(l_timeSlot.getDateTime()));
        } else if (item.getClass().equals(DistanceDto.class)) {
            DistanceDto l_distance = (DistanceDto) item;
            l_view.setText(String.format("%s mi.", l_distance.getValue()));
        } else if (item.getClass().equals(String.class)) {
            l_view.setText((String)item);
        } else if (item.getClass().equals(StateDto.class)) {
            StateDto l_stateDto = (StateDto) item;
            l_view.setText(l_stateDto.getFull());
        }

        return l_view;
    }
}
