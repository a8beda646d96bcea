/*
 * Navigation helpers that open double-teacher screens: a resource preview page addressed by a
 * formatted page string through AppFactory, and two activities by explicit intent. Both activity
 * helpers do nothing when given a null activity.
 */
package com.nd.android.slp.doubleteacher.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.slp.doubleteacher.ReservationRecordActivity;
import com.nd.android.slp.doubleteacher.SetMasterSubscribeTimeActivity;
import com.nd.android.slp.doubleteacher.component.SlpDoubleTeacherComponent;
import com.nd.smartcan.appfactory.AppFactory;

public class IntentHelp {
    /**
     * Fills the preview page template with resId and then resType, in that order, before
     * AppFactory opens it.
     */
    public static void toMicroCourseDetailActivity(Context context, String resId, String resType){
                AppFactory.instance().goPage(context,
                        String.format(SlpDoubleTeacherComponent.CMP_FULL_PAGE_RESOURCE_PREVIEW,
                                resId,
                                resType));
    }

    /**
     * 设置导师预约空闲时间
     * @param activity
     */
    public static void toSetMasterSubscribe(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SetMasterSubscribeTimeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 预约记录页
     * @param activity
     */
    public static void toReservationRecord(Activity activity) {
        toReservationRecord(activity, null);
    }

    /**
     * 预约记录页
     * @param activity
     * @param date 所选日期，为null时不传递
     */
    public static void toReservationRecord(Activity activity, String date) {
        if (activity != null) {
            Intent intent = new Intent();
            // When date is null no extra is added, so ReservationRecordActivity gets no
            // "INTENT_KEY_DATE" value; the receiving side must read the same key.
            if (date != null) {
                intent.putExtra("INTENT_KEY_DATE", date);
            }
            intent.setClass(activity, ReservationRecordActivity.class);
            activity.startActivity(intent);
        }
    }
}
