/*
 * Static helpers for the backpack screens: clearing the cached gift item types, converting dp to
 * pixels, rendering a timestamp as relative or calendar text, reaching the host context, opening a
 * person picker, and formatting a millisecond duration as mm:ss.
 */
package com.nd.android.backpacksystem.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Calendar;
import java.util.Locale;

public final class Utils {

    /**
     * The IM component is looked up by its id in AppFactory; null means the host app does not
     * include it.
     */
    private static boolean isImComponentAvailable() {
        return AppFactory.instance().getComponent("com.nd.social.im") != null;
    }

    /**
     * 清除礼物信息本地缓存
     */
    public static void clearGiftItemTypeCache(Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_sys_business_updatetime", 0L);
        editor.commit();

        BackpackServiceHelper.clearItemTypesCache(context);
    }

    /**
     * dp转换成px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dipToPx(Context context, int dp) {
        // The float result is truncated, not rounded; 10 dp at density 1.5 gives 15, and 3 dp at
        // 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String format2HumanTime(Context context, long time) {
        long timeDiff = System.currentTimeMillis() - time;
        // Timestamps in the future are clamped to zero and so show as "just now".
        if (timeDiff <= 0) {
            timeDiff = 0;
        }

        // Under one hour gives minute text; 150000 ms is 2 minutes, and anything under 60000 ms is
        // 0 minutes, the "just now" string.
        if (timeDiff < 60 * 60 * 1000) {
            long minutes = timeDiff / (60 * 1000);
            Resources resources = context.getResources();
            String result;
            if (minutes == 0) {
                result = resources.getString(R.string.bp_just_now);
            } else {
                result = resources.getString(R.string.bp_minutes_before, minutes);
            }
            return result;
        }

        StringBuilder sb = new StringBuilder();
        String pattern;
        Calendar nowCal = Calendar.getInstance();
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(time);
        // Only calendar years are compared, so a time on 31 December seen on 1 January already
        // uses the full yyyy-MM-dd pattern.
        int year = nowCal.get(Calendar.YEAR) - timeCal.get(Calendar.YEAR);
        if (year > 0) {
            pattern = "yyyy-MM-dd";
        } else {
            // Day-of-year difference within the same year: 0 gives the "today" pattern and 1 the
            // "yesterday" pattern, both read from string resources and used directly as format
            // patterns.
            long days = nowCal.get(Calendar.DAY_OF_YEAR) - timeCal.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = context.getResources().getString(R.string.bp_today_hm);
            } else if (days == 1) {
                pattern = context.getResources().getString(R.string.bp_yesterday_hm);
            } else {
                pattern = "MM-dd HH:mm";
            }
        }
        // The pattern chosen above is applied to the original timestamp, not to the difference.
        FastDateFormat df = FastDateFormat.getInstance(pattern, null, (Locale) null);
        sb.append(df.format(time));

        return sb.toString();
    }

    /**
     * 获取当前宿主上下文
     *
     * @return
     */
    public static Context getHostContext() {
        Context hostContext = AppFactory.instance().getApplicationContext();
        return hostContext;
    }

    /**
     * 选择好友
     */
    public static void goToChoosePerson(Context context, final int requestCode, int limit) {
        final Activity activity = StyleUtils.contextWrapperToActivity(context);

        if (isImComponentAvailable()) {
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.im/contact_choose"),
                                                  new ICallBackListener() {
                                                      @Override
                                                      public int getRequestCode() {
                                                          return requestCode;
                                                      }

                                                      @Override
                                                      public Activity getActivityContext() {
                                                          return activity;
                                                      }
                                                  });
        } else {
            // 宿主未集成IM
            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelNodesActivity(activity, limit, 1, null, null,
                                                                                         context.getString(R.string.bp_select_limit_tip));
        }
    }

    /**
     * 将时间转换成00:00的形势
     *
     * @param time 毫秒数
     * @return 转换后的时间
     */
    public static String recordTimeToString(int time) {
        // Minutes are not capped at 59, so 125000 ms gives "02:05" and 3600000 ms gives "60:00";
        // leftover milliseconds are dropped.
        int minute = time / 1000 / 60;
        int second = time / 1000 % 60;
        String timeStr = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        return timeStr;
    }
}
