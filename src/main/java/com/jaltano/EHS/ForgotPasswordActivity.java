/*
 * Shows the forgot-password screen with a Send button in the nav bar; tapping it calls
 * presenter.sendPassword, and the entered address is available to the presenter through getEmail.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.ViewHelper;

import Presenters.ForgotPasswordPresenter;

import Views.IForgotPasswordView;

import android.os.Bundle;
import android.view.View;

public class ForgotPasswordActivity extends ActivityBase implements IForgotPasswordView {

    private ForgotPasswordPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.presenter = new ForgotPasswordPresenter(this);

        NavBar navBar = new NavBar("Forgot Password", true, R.drawable.sendbtn);
        setActivityBaseContentView(R.layout.forgotpassword, navBar);

        // The listener field is set by the field initializer at construction, before onCreate, so
        // it exists here although declared below.
        navBar.getRightBtn().setOnClickListener(onDoneBtn_Click);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    View.OnClickListener onDoneBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            presenter.sendPassword();
        }
    };

    @Override
    public String getEmail() {

        // Returns the raw field text; no format check happens in this activity.
        return ViewHelper.getTextFrom(findViewById(R.id.uxpEmail));
    }
}
