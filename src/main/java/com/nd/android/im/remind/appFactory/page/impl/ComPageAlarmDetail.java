/*
 * Opens the server-side detail view of one alarm for the "alarm_detail" page. It reads the biz and
 * alarm_id URI parameters, fetches that business from RemindManager and asks the business's view
 * provider to show the alarm. getPage is not overridden, so it returns null.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class ComPageAlarmDetail extends BaseComponentPage{
	private static final String Page_Alarm_Detail = "alarm_detail";
	@Override
	public void goPage(Context context, PageUri pageUri){
        Map<String, String> params = pageUri.getParam();
        // A missing parameter map, an empty value, an unknown business or an absent view provider
        // each end the call silently, with no toast and no log.
        if(params == null) return ;
		String bizCode = params.get(Key_Biz);
        String alarmID = params.get(Key_Alarm_ID);
        if(TextUtils.isEmpty(bizCode) || TextUtils.isEmpty(alarmID)) return;

		IAlarmBusiness bussiness = RemindManager.getInstance().getAlarmBusiness(bizCode);
		if(bussiness == null || bussiness.getViewProvider() == null) return;
		bussiness.getViewProvider().showAlarmServerDetail(context, alarmID);
	}

    @Override
    public String getPageName() {
        return Page_Alarm_Detail;
    }
}
