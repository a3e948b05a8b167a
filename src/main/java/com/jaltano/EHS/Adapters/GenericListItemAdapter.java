/*
 * Binds list rows for several model types to one inflated layout, choosing which widgets to fill
 * by the runtime class of each item. getView reuses a recycled row or inflates g_resource, then
 * hands it to bindData, which branches on screening details, clinics, health records and manual
 * submissions. Clinic rows wire their buttons to the hosting context, so that context must
 * implement IOffSiteScreeningClinicsView. The layout must contain the widget ids the matching
 * branch looks up, since findViewById results are used without null checks.
 */
package com.jaltano.EHS.Adapters;

import Common.StringHelper;

import Model.Clinic;
import Model.HealthRecord;
import Model.HealthRecordType;
import Model.IClinic;
import Model.IHealthRecord;
import Model.IManualSubmission;
import Model.IScreeningDetail;
import Model.ManualSubmission;
import Model.ManualSubmissionDetail;
import Model.OffSiteDetail;
import Model.OnSiteDetail;
import Model.ScreeningDetail;

import Views.IOffSiteScreeningClinicsView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltano.EHS.R;

import java.util.List;

public class GenericListItemAdapter<T> extends BaseAdapter {

    /**
     * Layout id inflated for every new row; one layout serves every item, so it has to carry the
     * ids used by the branch for the item type the list holds.
     */
    private int g_resource;
    private LayoutInflater g_inflater;
    private List<T> g_items;
    private Context g_context;

    public GenericListItemAdapter(Context a_context, int a_resource, List<T> a_items) {
        this.g_inflater = (LayoutInflater) a_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.g_resource = a_resource;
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
        // The position doubles as the row id, so ids follow position rather than item identity.
        return a_position;
    }

    @Override
    public View getView(int a_position, View a_convertView, ViewGroup a_parent) {
        View l_view;

        // A non-null convertView is a recycled row and is rebound in place; inflating with
        // attachToRoot false applies the parent's layout params while leaving the list to add the
        // row itself.
        if (a_convertView == null) {
            l_view = this.g_inflater.inflate(this.g_resource, a_parent, false);
        } else {
            l_view = a_convertView;
        }

        return this.bindData(l_view, a_position);
    }

    public View bindData(View a_view, final int a_position) {
        // A null item, or one whose class matches no branch below, returns the view without
        // touching its widgets.
        if (this.g_items.get(a_position) != null) {
            T item = this.g_items.get(a_position);
            // Matches only direct subclasses of ScreeningDetail: ScreeningDetail itself or a class
            // two levels down falls through to the exact-class checks that follow.
            if (item.getClass().getSuperclass().equals(ScreeningDetail.class)) {
                final IScreeningDetail l_screeningDetail = (IScreeningDetail) item;

                TextView l_buttonText = (TextView) a_view.findViewById(R.id.uxpButtonText);
                l_buttonText.setText(l_screeningDetail.getButtonText());
                TextView l_description = (TextView) a_view.findViewById(R.id.uxpButtonDescription);
                l_description.setText(l_screeningDetail.getDescription());

                ImageView l_imageView = (ImageView) a_view.findViewById(R.id.uxpButtonImage);
                // A direct ScreeningDetail subclass other than these three leaves the image view's
                // background as it already was.
                if (item.getClass().equals(ManualSubmissionDetail.class)) {
                    l_imageView.setBackgroundResource(R.drawable.medialicon);
                } else if (item.getClass().equals(OnSiteDetail.class)) {
                    l_imageView.setBackgroundResource(R.drawable.nurseicon);
                } else if (item.getClass().equals(OffSiteDetail.class)) {
                    l_imageView.setBackgroundResource(R.drawable.testtubeicon);
                }
            } else if (item.getClass().equals(Clinic.class)) {
                final IClinic l_clinic = (IClinic) item;

                TextView l_csz = (TextView) a_view.findViewById(R.id.uxpCsz);
                l_csz.setText(l_clinic.getCityStateZipCode());

                TextView l_address = (TextView) a_view.findViewById(R.id.uxpAddress);
                l_address.setText(l_clinic.getAddress().getAddress());

                TextView l_name = (TextView) a_view.findViewById(R.id.uxpClinicName);
                l_name.setText(l_clinic.getSiteName());

                Button l_viewMarkerBtn = (Button) a_view.findViewById(R.id.uxpMapInfoPin);
                // The listener captures l_clinic, so each tap acts on the clinic bound at that
                // moment, and rebinding a recycled row replaces the listener.
                l_viewMarkerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View a_view) {
                        ((IOffSiteScreeningClinicsView) g_context).viewMarker(l_clinic);
                    }
                });

                Button l_getDirectionsBtn = (Button) a_view.findViewById(R.id.uxpDirectionsBtn);
                l_getDirectionsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View a_view) {
                        ((IOffSiteScreeningClinicsView)g_context).getDirections(l_clinic);
                    }
                });
            } else if (item.getClass().equals(HealthRecord.class)) {
                final IHealthRecord l_healthRecord = (IHealthRecord)item;

                TextView l_screenKey = (TextView) a_view.findViewById(R.id.uxpScreeningKey);
                l_screenKey.setText(l_healthRecord.getScreeningKey());

                TextView l_reportType = (TextView) a_view.findViewById(R.id.uxpReportType);
                l_reportType.setText(l_healthRecord.getReportName());

                TextView l_reportTimestamp = (TextView) a_view.findViewById(R.id.uxpReportTimeStamp);
                // Both parts read the same getDateReported value; %s keeps the date text as is,
                // while %S upper-cases whatever getTimeString returns.
                l_reportTimestamp.setText(String.format("%s %S", StringHelper.getFormattedDateString(l_healthRecord.getDateReported()), StringHelper.getTimeString(l_healthRecord.getDateReported())));

                ImageView l_reportImg = (ImageView) a_view.findViewById(R.id.uxpReportImage);
                // Every report type other than HealthReport gets the lab-results icon.
                if (l_healthRecord.getReportType() == HealthRecordType.HealthReport) {
                    l_reportImg.setBackgroundResource(R.drawable.healthreporticon);
                } else {
                    l_reportImg.setBackgroundResource(R.drawable.labresultsicon);
                }
            } else if (item.getClass().equals(ManualSubmission.class)) {
                final IManualSubmission l_manualSubmission = (IManualSubmission) item;

                ImageView l_image = (ImageView) a_view.findViewById(R.id.uxpImage);
                // Only the image widget is bound for a manual submission; the bitmap from getImage
                // is set directly.
                l_image.setImageBitmap(l_manualSubmission.getImage());
            }
        }

        return a_view;
    }
}
