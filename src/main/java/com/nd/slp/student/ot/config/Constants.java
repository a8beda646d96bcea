/*
 * Holds the log tag and a component URI template for opening a resource preview, and builds and
 * opens that URI from a resource id and origin.
 */
package com.nd.slp.student.ot.config;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.MessageFormat;

/***
 *  常量定义
 */
public final class Constants {

    /***
     * 日志打印Log Tag
     */
    public static final String TAG = Constants.class.getSimpleName();

    /***
     * 跳转到该资源
     * 微课详情页面参数: res_id=>微课资源id；res_origin=> 微课资源来源
     */
    public static final String CMP_MICRO_COURSE_DETAIL =
            "cmp://com.nd.sdp.component.slp-res-center/res_preview?res_id={0}&res_origin={1}";

    public Constants() {
        // Boolean.FALSE unboxes to false, so this block never runs; it only keeps a reference to
        // Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /***
     * 跳转到资源播放界面
     * @param context 上下文
     * @param resId 资源ID
     * @param resOrigin 资源来源
     */
    public static void gotoResourcePlay(Context context, String resId, String resOrigin) {
        // Fills {0} and {1} with the arguments as given; for example, ids "7" and "web" give
        // res_id=7&res_origin=web, and a null argument becomes the text "null".
        String cmp = MessageFormat.format(CMP_MICRO_COURSE_DETAIL, resId, resOrigin);
        Log.d(TAG, "go to play resource, #cmp " + cmp);
        AppFactory.instance().goPage(context, cmp);
    }

}
