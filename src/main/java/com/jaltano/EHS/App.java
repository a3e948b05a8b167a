/*
 * Owns a single process-wide Session, created with the Application and returned by getSession.
 */
package com.jaltano.EHS;

import Common.Session;

import android.app.Application;

public class App extends Application {

    Session session;

    public App() {

        this.session = new Session();
    }

    public Session getSession() {

        return this.session;
    }
}
