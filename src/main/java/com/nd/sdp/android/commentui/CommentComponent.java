/*
 * Entry point for the comment pages. onInit records the application context, reads the avatar and
 * @ click properties into static fields and registers the comment service config; goPage opens the
 * page that a PageUri names. onInit must run before any page or service call, because
 * GlobalSetting.applicationContext and the config are set only there. The message center takes
 * plain org and vorg parameters, while the list and create pages need a param that parses into
 * CommentListParamInfo and passes CommentUtils.paramCheck.
 */
package com.nd.sdp.android.commentui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.constant.CommentConstant;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Map;

/**
 * 评论组件：评论列表、发表评论与消息中心页面；评论服务地址取自组件配置 interaction_url
 */
public class CommentComponent extends ComponentBase {

    private static final String TAG = "CommentComponent";
    private static final String PROPERTY_INTERACTION_URL = "interaction_url";

    /** 点击头像时触发的事件（组件配置 on_click_avatar） */
    public static String PROPERTY_ON_CLICK_AVATAR = "";
    /** 选择@的人的页面地址（组件配置 on_click_at），为空时用IM或微博的选择页 */
    public static String PROPERTY_ON_CLICK_AT = "";

    @Override
    public void onInit() {
        super.onInit();
        GlobalSetting.applicationContext = getContext().getApplicationContext();
        PROPERTY_ON_CLICK_AVATAR = getProperty("on_click_avatar", "");
        PROPERTY_ON_CLICK_AT = getProperty("on_click_at", "");
        // The config object outlives this call: it asks GlobalSetting for the uid and this
        // component for the URL each time the service needs them.
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return GlobalSetting.getUid();
            }

            @Override
            public String getCmtIrtUrl() {
                // The property is read on each call; with interaction_url unset, the URL is null.
                return getProperty(PROPERTY_INTERACTION_URL, null);
            }
        });
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        Map<String, String> params = pageUri.getParam();
        if (CommentConstant.PAGE_COMMENT_MSG_CENTER.equals(page)) {
            // An empty or missing org_id or vorg_id becomes 0. A non-numeric one makes
            // Long.parseLong throw NumberFormatException.
            String orgId = params == null ? null : params.get("org_id");
            String vorgId = params == null ? null : params.get("vorg_id");
            CommentActivityUtils.toCommenMsgActivity(context, params == null ? null : params.get("biz_type"),
                    TextUtils.isEmpty(orgId) ? 0L : Long.parseLong(orgId),
                    TextUtils.isEmpty(vorgId) ? 0L : Long.parseLong(vorgId));
            return;
        }
        CommentListParamInfo info;
        try {
            info = ClientResourceUtils.stringToObj(params == null ? null : params.get("param"),
                    CommentListParamInfo.class);
            CommentUtils.paramCheck(info);
        } catch (ResourceException | IllegalArgumentException e) {
            Logger.w(TAG, "param is error: " + pageUri);
            return;
        }
        // A valid param with any other page name opens nothing.
        if (CommentConstant.PAGE_COMMENT_COMMENT_LIST.equals(page)) {
            CommentActivityUtils.toCommentListActivity(context, info);
        } else if (CommentConstant.PAGE_COMMENT_CREATE_COMMENT.equals(page)) {
            CommentActivityUtils.toCommentCreateActvity(context, info);
        }
    }
}
