/*
 * Shows a requisition screen with three buttons that drive a RequisitionPresenter. The two
 * download buttons call getReq with false for the plain download and true for the full one. The
 * fax button opens a dialog that collects a number and passes it to sendFax. The presenter hands a
 * fetched file back through setRequisition, which opens it with the base activity's viewPdf.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.StringHelper;

import Presenters.RequisitionPresenter;

import Views.IRequisitionView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;

public class RequisitionActivity extends ActivityBase implements IRequisitionView {

    private RequisitionPresenter presenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new RequisitionPresenter(this);

        NavBar navBar = new NavBar("Requisition", true);
        setActivityBaseContentView(R.layout.viewrequisition , navBar);

        Button downloadReqBtn = (Button)findViewById(R.id.uxpDownloadReqBtn);
        downloadReqBtn.setOnClickListener(onDownloadReqBtn_Click);

        Button downloadFullReqBtn = (Button)findViewById(R.id.uxpDownloadFullReqBtn);
        downloadFullReqBtn.setOnClickListener(onDownloadFullReqBtn_Click);

        Button faxReqBtn = (Button)findViewById(R.id.uxpFaxReqBtn);
        faxReqBtn.setOnClickListener(onFaxReqBtn_Click);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * View callback for the presenter: the file it returns is shown directly as a PDF.
     */
    public void setRequisition(File req) {
        viewPdf(req);
    }

    View.OnClickListener onDownloadReqBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            RequisitionActivity.this.presenter.getReq(false);
        }
    };

    View.OnClickListener onDownloadFullReqBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            RequisitionActivity.this.presenter.getReq(true);
        }
    };

    View.OnClickListener onFaxReqBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {

            // Inflated anew on each click, so the number field starts empty every time the dialog
            // opens.
            View faxNumberView = getLayoutInflater().inflate(R.layout.faxreq, null);

            PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
            // Declared final so the button listener below can read the typed number.
            final EditText faxNumber = (EditText)faxNumberView.findViewById(R.id.uxpFaxNumber);
            faxNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);

            AlertDialogBuilderBase alertDialogBuilderBase = new AlertDialogBuilderBase(RequisitionActivity.this, faxNumberView, "Fax Requisition");
            alertDialogBuilderBase.setPositiveButton("Send Fax", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only emptiness is checked here, and any non-empty text, including the
                    // separators the watcher adds, goes to sendFax as typed.
                    if (StringHelper.isNotNullOrEmpty(faxNumber.getText().toString())) {
                        dialog.dismiss();
                        RequisitionActivity.this.presenter.sendFax(faxNumber.getText().toString());
                    } else {
                        // On empty input no fax is requested, and the error goes through the base
                        // activity's message display.
                        setErrorMessage("Please enter a fax number.");
                    }
                }
            });
            alertDialogBuilderBase.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilderBase.create().show();
        }
    };
}
