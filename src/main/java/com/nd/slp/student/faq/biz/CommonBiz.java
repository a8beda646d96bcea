/*
 * Static helpers for the FAQ screens: parsing enum names, building a centred placeholder text
 * view, fetching avatar URLs, flattening course beans into a name array and adding a size
 * parameter to thumbnail URLs. Every helper stands alone and keeps no state.
 */
package com.nd.slp.student.faq.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.student.baselibrary.utils.CsUtil;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:通用的一些辅助业务类
 */
public class CommonBiz {
    private static final String TAG = "CommonBiz";

    public CommonBiz() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void init() {

    }

    public static void reset() {
        CsUtil.getInstance().reset();
    }

    /**
     * Returns null for a null or empty string. Any other value must match a constant name exactly,
     * or Enum.valueOf throws IllegalArgumentException.
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> ec, String string) {
        if (!TextUtils.isEmpty(string)) {
            return Enum.valueOf(ec, string);
        }
        return null;
    }

    public static View getEmptyView(Context context) {
        return getEmptyView(context, 0);
    }

    /**
     * A resId of 0 means no text resource, so the view shows empty text. The result is a centred
     * 16sp TextView with no layout params set.
     */
    public static View getEmptyView(Context context, int resId) {
        TextView tv = new TextView(context);

        tv.setGravity(Gravity.CENTER);
        if (resId != 0) {
            tv.setText(resId);
        } else {
            tv.setText("");
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;

    }

    public static String getRealAvatarUrl(long uid) {
        return CsManager.getRealAvatar(uid, null, 120);
    }

    /**
     * Courses must not be null. Names keep list order, and a bean with a null name gives a null
     * entry.
     */
    public static String[] getCourseNames(List<CommonCodeItemBean> courses) {
        List<String> mList = new ArrayList<>();
        int size = courses.size();
        for (int i = 0; i < size; i++) {
            mList.add(courses.get(i).getName());
        }
        // The array is sized to match the list, so toArray fills it in place instead of allocating
        // another.
        String[] mItems = mList.toArray(new String[size]);
        return mItems;
    }

    public static String getCsThumbnailUrl(String csImgUrl, int size){
        if(!TextUtils.isEmpty(csImgUrl)
                &&csImgUrl.startsWith("http")
                &&!csImgUrl.contains("size=")){
            if(!csImgUrl.contains("?")) {
                csImgUrl += "?";
            }else{
                csImgUrl += "&";
            }
            csImgUrl += "size="+size;
        }
        return csImgUrl;
    }
}
