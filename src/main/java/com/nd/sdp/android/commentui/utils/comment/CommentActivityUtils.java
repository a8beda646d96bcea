/*
 * Static helpers that move the comment UI to other screens. Screens inside this module open
 * through explicit Intents, carrying either a Serializable "param" bundle or separate extras for
 * business type, object id and organization ids. Login, user home pages and the @-picker open
 * through AppFactory page URIs, and avatar taps go out as an AppFactory event. toastToLogin stops
 * guest users before an action, and startPostService hands a PostParam to a posting task. The
 * methods keep no state, so they can be called in any order from any screen that holds a Context.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.android.commentui.CommentComponent;
import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.CommentListActivity;
import com.nd.sdp.android.commentui.activity.CommentMsgCenterActivity;
import com.nd.sdp.android.commentui.activity.CreateCommentActivity;
import com.nd.sdp.android.commentui.bean.PostParam;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.business.server.CommentMicroBlogTask;
import com.nd.sdp.android.commentui.task.WbAsyncTask;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import utils.AfWebViewUtils;
import utils.SocialCommonToastUtil;

public class CommentActivityUtils {
    /**
     * 游客点击事件
     * @param context
     */
    public static void handleGuestClick(Context context){
        // Login is reached through an AppFactory page URI, so no activity class from the
        // user-center component is referenced here.
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
    }

    /**
     * 游客模式判断，弹登录提示
     *
     * @param context
     * @return true 登录（游客模式），false不是游客
     */
    public static boolean toastToLogin(Context context) {
        // Returns true only after showing the guest toast and opening login, so callers should
        // drop their action when it returns true.
        if (GlobalSetting.isGuestMode()) { //未登录显示
            SocialCommonToastUtil.display(context, R.string.comment_guest_login);
            handleGuestClick(context);
            return true;
        }
        return false;
    }
    /**
     * 发评论
     * @param postParam std:service评论发送（发送中、重试等，使用任务管理）
     */
    public static void startPostService(Context context, PostParam postParam) {
        // No posting happens here: the task is built from the Context and PostParam and handed to
        // WbAsyncTask.executeOnExecutor with an empty argument array.
        CommentMicroBlogTask commentMicroBlogTask = new CommentMicroBlogTask(context,postParam);
        WbAsyncTask.executeOnExecutor(commentMicroBlogTask, new Void[0]);
    }
    /**
     * 头像点击事件
     * @param context
     * @param uid 点击uid
     */
    public static void onAvatarClickGoPage(Context context,long uid){
        // The uid goes out under the "uid" key, and the handler registered for
        // PROPERTY_ON_CLICK_AVATAR decides where the tap leads.
        MapScriptable params = new MapScriptable();
        params.put("uid", uid);
        AppFactory.instance().triggerEvent(context, CommentComponent.PROPERTY_ON_CLICK_AVATAR, params);
    }
    /** AT时点击动作事件
     * @param context
     * @param uid
     */
    public static void onAtClickGoPage(Context context,long uid){
        // A uid of 0 stands for no user, so the tap is ignored instead of opening a home page.
        if (uid == 0l) {
            return;
        }
        // Example: uid 12345 yields a page URI ending in "weiboHomePage?uid=12345".
        String atPageUrl = "cmp://com.nd.social.weibo/weiboHomePage?uid=" + uid;
        AppFactory.instance().goPage(context, atPageUrl);
    }

    /**
     * 启动评论列表
     * @param context
     * @param info
     */
    public static void toCommentListActivity(Context context,CommentListParamInfo info) {
        Intent intent = new Intent(context, CommentListActivity.class);
        Bundle extras = new Bundle();
        // The whole parameter object travels as one Serializable under the key "param", and the
        // receiving side must read that same key.
        extras.putSerializable("param",info);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 启动评论列表
     * @param context
     * @param source
     */
    public static void toCommentListActivity(Context context, String bizType,String source, long orgId, long vorgId) {
        Intent intent = new Intent(context,CommentListActivity.class);
        // Unlike the other overload, the fields go as separate extras under snake_case keys, so
        // renaming a key means changing every place that reads it.
        intent.putExtra("biz_type", bizType);
        intent.putExtra("object_id", source);
        intent.putExtra("org_id", orgId);
        intent.putExtra("vorg_id", vorgId);
        context.startActivity(intent);
    }

    /**
     * 启动评论输入页
     * @param context
     * @param info
     * @param resultCode
     * @param isfromComponent
     */
    public static void toCommentCreateActvity(Activity context, CommentListParamInfo info,int resultCode ,boolean isfromComponent){
        Intent intent = new Intent(context, CreateCommentActivity.class);
        // Tells the input page whether it was opened from the comment component.
        intent.putExtra("comment_is_from_comment_component", isfromComponent);
        Bundle extras = new Bundle();
        extras.putSerializable("param",info);
        intent.putExtras(extras);
        // A value of -1 selects a plain start with no result. Any other value is used as the
        // request code for startActivityForResult, so it comes back to the caller's
        // onActivityResult.
        if (resultCode != -1) {
            context.startActivityForResult(intent,resultCode);
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * 启动评论输入页
     * @param context
     * @param info
     */
    public static void toCommentCreateActvity(Context context, CommentListParamInfo info){
        // Same launch as the four-argument overload, but with no component flag and no result, so
        // a plain Context is enough.
        Intent intent = new Intent(context, CreateCommentActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("param",info);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
    /**
     * 启动消息中心页
     * @param context
     */
    public static void toCommenMsgActivity(Context context){
        // Opens the message center with no extras; the overload below adds business type and
        // organization ids.
        Intent intent = new Intent(context, CommentMsgCenterActivity.class);
        context.startActivity(intent);
    }
    /**
     * 启动消息中心页
     * @param context
     * @param orgId
     * @param vorgId
     */
    public static void toCommenMsgActivity(Context context,String bizType,long orgId,long vorgId){
        Intent intent = new Intent(context, CommentMsgCenterActivity.class);
        intent.putExtra("biz_type", bizType);
        intent.putExtra("org_id", orgId);
        intent.putExtra("vorg_id", vorgId);
        context.startActivity(intent);
    }
    /**
     * 发评论页@人动作(使用组件内部at人动作或者IM)
     */
    public static void startAtChooseActivityForResult(Activity activity, final int requestCode) {
        String clickEventUrl = CommentComponent.PROPERTY_ON_CLICK_AT;
        // Target order: a URL set in PROPERTY_ON_CLICK_AT wins. Otherwise the IM contact chooser
        // is used when the IM component is registered, and the weibo relation page when it is not.
        if (TextUtils.isEmpty(clickEventUrl)) {
            if (CommonUtils.isCmpRegister("com.nd.social.im")) {
                clickEventUrl = "cmp://com.nd.social.im/contact_choose";
            } else {
                clickEventUrl = "cmp://com.nd.social.weibo/weiboRelationPage";
            }
        }
        // A final copy so the anonymous listener below can capture the activity.
        final Activity activites = activity;
        PageUri pageUri = new PageUri(clickEventUrl);
        // The listener only supplies the request code and host activity to goPageForResult.
        // CommentUtils.receiveAtUser reads a picker result, taking the user id from a "uid" string
        // extra.
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activites;
            }
        });

    }

    /**
     * 启动webview
     * @param context
     * @param url
     * @param title
     */
    public static void toWebviewActivity(Context context,String url,String title){
        AfWebViewUtils.startAfWebView(context, url, title);
    }

    /**
     * 启动webview
     * @param context
     * @param url
     */
    public static void toWebviewActivity(Context context,String url){
          // Passes a null title and leaves the choice of title to AfWebViewUtils.
          AfWebViewUtils.startAfWebView(context, url,null);
    }

}
