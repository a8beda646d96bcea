/*
 * Base for business managers; each subclass gets the application context from AppFactory at
 * construction.
 */
package com.nd.android.store.businiss;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public abstract class BaseBusManager {
    protected Context mContext;

    public BaseBusManager() {
        mContext = AppFactory.instance().getApplicationContext();
    }
}
