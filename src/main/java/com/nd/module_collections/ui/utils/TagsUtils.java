/*
 * Helpers for showing a favorite's tags. They join its tags into one line, show a saved popup that
 * dismisses itself after SHOW_TIME, and copy tag-view settings from a script-side map onto the
 * Favorite.
 */
package com.nd.module_collections.ui.utils;

import android.app.Activity;
import android.content.Context;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.widget.FavoriteTipsPop;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TagsUtils {

    private static final String TAG_SEPARATOR = " ，";
    /**
     * Popup display time in milliseconds.
     */
    private static int SHOW_TIME = 2000;

    /**
     * 获取收藏的标签tag
     *
     * @param favorite 收藏实体
     * @return
     */
    public static String getTagsString(Favorite favorite) {
        String tagsStr = "";
        if (favorite == null || favorite.getTags() == null || favorite.getTags().isEmpty()) {
            return tagsStr;
        }
        for (String tag : favorite.getTags()) {
            // Each tag is followed by the separator, and the trailing one is cut off below; e.g.
            // tags "a" and "b" build "a ，b ，" and return "a ，b".
            tagsStr = tagsStr + tag + TAG_SEPARATOR;
        }
        tagsStr = tagsStr.substring(0, tagsStr.length() - TAG_SEPARATOR.length());
        return tagsStr;

    }

    public static void showFavoriteSuccess(Context context, final Favorite favorite) {
        // The popup needs an Activity, and is shown only when the favorite has its tag view
        // enabled.
        if (context == null || favorite == null || !(context instanceof Activity) || !favorite.isTagview_enable()) {
            return;
        }
        // 收藏成功提示
        final FavoriteTipsPop pop = new FavoriteTipsPop(context);
        pop.showPopupWindow(context, favorite);

        final Activity activity = (Activity) context;
        // After SHOW_TIME the check runs on the main thread. The popup is dismissed only if it is
        // still showing and the activity is not finishing; any exception from dismiss is caught
        // and printed.
        Observable.timer(SHOW_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (pop != null && pop.isShowing() && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (pop.isShowing()) {
                                            pop.dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public static void setTagData(MapScriptable data, Favorite favorite) {
        if (data == null || favorite == null) {
            return;
        }
        if (data.containsKey("tagview_enable")) {
            // "tagview_enable" must hold a Boolean and "margintop" an Integer, or the cast throws;
            // a missing key leaves the field unchanged.
            boolean bVisitable = (Boolean) data.get("tagview_enable");
            favorite.setTagview_enable(bVisitable);
        }
        if (data.containsKey("margintop")) {
            int margintop = (int) data.get("margintop");
            favorite.setMargintop(margintop);
        }
    }
}
