/*
 * Static helpers for the partner question screens. An empty-view TextView is created once and
 * relabeled whenever a list's load status changes. Another set covers the current user's id,
 * avatar urls, date text, course title arrays, and the login and logout hooks that start or reset
 * the partner business layer.
 */
package com.nd.android.slp.student.partner.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.StudentPartnerManager;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.sdp.android.slp.student.partner.res.R;

import java.util.List;

/**
 * Helpers of the partner question screens: the lists' empty view, the current user, avatars, dates
 * and course names.
 */
public class CommonUtils2 {

    /**
     * Starts with no text, and updateEmptyView sets its label.
     */
    public static View createEmptyView(Context context) {
        TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        return emptyView;
    }

    /**
     * The empty view says what the list's load came to; once rows are shown it says nothing.
     */
    public static void updateEmptyView(TextView emptyView, ELoadDataStatus status) {
        // A null status throws NullPointerException at the switch on the enum.
        switch (status) {
            case status_failed:
                emptyView.setText(R.string.slp_partner_load_failed);
                break;
            case status_nodata:
                emptyView.setText(R.string.slp_partner_no_data);
                break;
            // Success clears the text so that nothing shows behind the rows.
            case status_success:
                emptyView.setText("");
                break;
            // Any other status shows the loading text.
            default:
                emptyView.setText(R.string.slp_partner_loading);
                break;
        }
    }

    public static long getCurrentUserId() {
        return CommonBiz.getCurrentUid();
    }

    public static String getUserIconUrl(long userId) {
        // The fully qualified name is needed because the imported CommonBiz here is a different
        // class.
        return com.nd.slp.exam.teacher.biz.CommonBiz.getRealAvatarUrl(userId);
    }

    /**
     * Gives the same url as getUserIconUrl.
     */
    public static String getAvatarUrl(long userId) {
        return getUserIconUrl(userId);
    }

    public static String formatDate(String date) {
        // A null or empty date gives "" without calling the date formatter.
        return TextUtils.isEmpty(date) ? "" : CommonBiz.getCommonDateString(date);
    }

    public static String[] getCourseTitles(List<CodeTitleInfo> courses) {
        // The titles keep the list's order. An empty list gives an empty array, and a null list
        // throws.
        String[] titles = new String[courses.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = courses.get(i).getTitle();
        }
        return titles;
    }

    public static void onLogin() {
        CommonBiz.init();
    }

    public static void onLogout() {
        StudentPartnerManager.reset();
    }
}
