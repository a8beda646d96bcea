/*
 * Helpers for teacher FAQ screens: one builds a user's avatar URL through CsManager, and one fills
 * a TextView from an object, either directly or through a string resource format, optionally
 * rendered as HTML.
 */
package com.nd.slp.faq.teacher.biz;

import android.text.Html;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

public class CommonBiz {

    public static final String TAG = CommonBiz.class.getSimpleName();

    /**
     * 获取真实用户头像链接地址
     */
    public static String getRealAvatarUrl(long userId) {
        // Uses a default avatar size of 120, passed straight through to the two-argument overload.
        return getRealAvatarUrl(userId, 120);
    }

    /**
     * 获取真实用户头像链接地址
     * 
     * @param userId 用户id
     * @param size   头像规格
     * @return  头像地址
     */
    public static String getRealAvatarUrl(long userId, int size) {
        return CsManager.getRealAvatar(userId, null, size);
    }

    /**
     * With a nonzero formatResourceID, the object is substituted into that application string
     * resource. For example, a resource "%1$d answers" with object 5 gives "5 answers". With zero,
     * object.toString() is used, so object must not be null.
     */
    public static void setText(TextView v, int formatResourceID, boolean isHml, Object object) {
        String message;
        if (formatResourceID == 0) {
            message = object.toString();
        } else {
            message = AppFactory.instance().getApplicationContext().getResources()
                    .getString(formatResourceID, object);
        }

        // When isHml is true, the text is parsed by Html.fromHtml, so tags in the resource or the
        // object are rendered rather than shown literally.
        if (isHml) {
            v.setText(Html.fromHtml(message));
        } else {
            v.setText(message);
        }
    }
}
