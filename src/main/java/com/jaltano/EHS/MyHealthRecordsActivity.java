/*
 * Lists the consumer's health records and opens a tapped record as a PDF. The presenter is
 * initialised on create and on every resume, and list contents arrive through setHealthRecords. A
 * tap asks the presenter for that record's PDF; setReport receives a file and hands it to the base
 * class's viewPdf.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;

import Model.IHealthRecord;

import Presenters.MyHealthRecordsPresenter;

import Views.IMyHealthRecordsView;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltano.EHS.Adapters.GenericListItemAdapter;

import java.io.File;
import java.util.List;

public class MyHealthRecordsActivity extends ActivityBase implements IMyHealthRecordsView, AdapterView.OnItemClickListener {
    private MyHealthRecordsPresenter presenter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyHealthRecordsPresenter(this);
        NavBar navBar = new NavBar("Health Records", false);
        setActivityBaseContentView(R.layout.healthrecords, navBar);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        presenter.init();
    }

    @Override
    public void onResume(){
        super.onResume();
        presenter.init();
    }

    @Override
    public void setHealthRecords(List<IHealthRecord> healthRecords) {
        // Each call builds a new adapter and replaces the old one, so the list shows exactly the
        // records last passed in rather than adding to them.
        GenericListItemAdapter<IHealthRecord> healthRecordListItemAdapter = new GenericListItemAdapter<IHealthRecord>(
                this, R.layout.healthrecordlistitem, healthRecords);
        listView.setAdapter(healthRecordListItemAdapter);
    }

    @Override
    public void setReport(File report){ viewPdf(report); }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Items in the adapter are the records themselves, so the item at the tapped position
        // casts straight to IHealthRecord.
        IHealthRecord healthRecord = (IHealthRecord) adapterView.getItemAtPosition(i);
        presenter.getHealthRecordPdf(healthRecord);
    }
}
