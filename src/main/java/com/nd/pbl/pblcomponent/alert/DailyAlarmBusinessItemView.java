package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.pbl.pblcomponent.base.PblEnv2;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The daily reminder's row in the remind component's list of businesses: it opens the daily completion page, as the
 * reminder's alarm page does.
 */
public class DailyAlarmBusinessItemView extends AlarmBusinessItemView {

    public DailyAlarmBusinessItemView(Context context) {
        super(context);
    }

    @Override
    protected void doOnClick() {
        AppFactory.instance().goPage(getContext(), PblEnv2.getInstance().getDailyPage());
    }

    @Override
    protected int getIconResId() {
        return DailyBusiness.getInstance().getBizResID();
    }

    @Override
    protected String getItemTitle() {
        return DailyBusiness.getInstance().getBizName();
    }
}
