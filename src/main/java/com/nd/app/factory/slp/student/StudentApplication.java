package com.nd.app.factory.slp.student;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app: starts the app shell, which creates the components.
 */
public class StudentApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppFactory.instance().init(this);
    }
}
