/*
 * Gives page handlers do-nothing defaults for the three IComponentPage calls, so a subclass
 * overrides only what it supports, and holds the parameter key names that subclasses share.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public abstract class BaseComponentPage implements IComponentPage {
	/**
	 * Keys read from PageUri.getParam(); ComPageAlarmDetail uses the biz and alarm_id entries.
	 */
	protected final String Key_Remind_ID = "remind_id";
	protected final String Key_Alarm_ID = "alarm_id";
	protected final String Key_Uid = "uid";
    protected final String Key_Biz = "biz";
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A page that does not override this returns no wrapper, the same result the factory gives
        // for an unknown name.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

    }
}
