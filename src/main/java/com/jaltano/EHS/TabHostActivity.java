/*
 * Root tab container that hosts four tabs (Schedule, Appointments, Health Records and Manage),
 * each running its own activity through an intent. The constructor stores the newest instance in a
 * static field, so other code can reach the tab host through getInstance.
 */
package com.jaltano.EHS;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabHostActivity extends TabActivity {

    /**
     * Null until the first instance is constructed, and afterwards holds the most recently
     * constructed instance, even after that activity is gone.
     */
    private static TabHostActivity instance;

    public TabHostActivity() {
        instance = this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabbarhost);

        TabHost th = (TabHost) findViewById(android.R.id.tabhost);

        // The tag strings identify the tabs within the host, and the order of addTab below sets
        // the tab order, with Schedule added first.
        TabHost.TabSpec scheduleTab = th.newTabSpec("tab_id_1");
        TabHost.TabSpec myAppointmentsTab = th.newTabSpec("tab_id_2");
        TabHost.TabSpec myHealthRecordsTab = th.newTabSpec("tab_id_3");
        TabHost.TabSpec managementTab = th.newTabSpec("tab_id_4");

        scheduleTab.setIndicator("Schedule", getResources().getDrawable(R.drawable.calendaricon)).setContent(new Intent(this, ScheduleActivity.class));
        myAppointmentsTab.setIndicator("Appointments", getResources().getDrawable(R.drawable.clockicon)).setContent(new Intent(this, MyAppointmentActivity.class));
        myHealthRecordsTab.setIndicator("Health Records", getResources().getDrawable(R.drawable.healthrecordsicon)).setContent(new Intent(this, MyHealthRecordsActivity.class));
        managementTab.setIndicator("Manage", getResources().getDrawable(R.drawable.wrenchicon)).setContent(new Intent(this, ManagementActivity.class));

        th.addTab(scheduleTab);
        th.addTab(myAppointmentsTab);
        th.addTab(myHealthRecordsTab);
        th.addTab(managementTab);

    }

    public static TabHostActivity getInstance() { return instance; }

}
