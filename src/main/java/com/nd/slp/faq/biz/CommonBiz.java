/*
 * Static UI and data helpers: enum lookup by name, a centered empty-state text view, a size query
 * added to web thumbnail URLs, name extraction from code items and avatar URL lookup. reset passes
 * through to the shared CsUtil instance, and init does nothing.
 */
package com.nd.slp.faq.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

public class CommonBiz {
    private static final String TAG = "CommonBiz";

    public static void init() {
    }

    public static void reset() {
        CsUtil.getInstance().reset();
    }


    /**
     * 获取枚举对象
     * @param clazz 枚举类型
     * @param value 枚举名称
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> clazz, String value) {
        // Null or empty input yields null; any other name must match a constant exactly, including
        // case, or Enum.valueOf throws IllegalArgumentException.
        if (!TextUtils.isEmpty(value)) {
            return Enum.valueOf(clazz, value);
        }
        return null;
    }

    public static View getEmptyView(Context context) {
        return getEmptyView(context, 0);
    }

    public static View getEmptyView(Context context, int stringId) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Zero means no string resource, so the view shows empty text; any other value is loaded
        // as a resource id.
        if (stringId != 0) {
            textView.setText(stringId);
        } else {
            textView.setText("");
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    /**
     * 根据url和size构造缩略URL
     */
    public static String getCsThumbnailUrl(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Only strings starting with http, which includes https, get a size parameter. With size
        // 80, a URL without a query gets ?size=80 and one with a query gets &size=80. A URL
        // already containing size= is returned unchanged.
        if (url.startsWith("http")) {
            if (url.contains("size=")) {
                return url;
            } else if (url.contains("?")) {
                url += "&" + "size=" + size;
            } else {
                url += "?" + "size=" + size;
            }
        }

        return url;
    }

    public static String[] getCourseNames(List<CommonCodeItemBean> itemBeanList) {
        List<String> nameList = new ArrayList<>();
        int count = itemBeanList.size();
        for (int i = 0; i < count; i++) {
            CommonCodeItemBean bean = itemBeanList.get(i);
            nameList.add(bean.getName());
        }
        // Names keep list order, and the array length equals the list size.
        return nameList.toArray(new String[count]);
    }

    public static String getRealAvatarUrl(long uid) {
        return CsManager.getRealAvatar(uid, null, 120);
    }

}
