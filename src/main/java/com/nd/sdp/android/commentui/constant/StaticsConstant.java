/*
 * String identifiers for user-action events: source clicks, praise and cancel, viewing the list or
 * create page, compose actions, reporting, sending and message-center views. TYPE is a parameter
 * key whose value here is TYPE_NORMAL. Each value is a fixed string that other code passes along,
 * so renaming one changes the identifier sent, not just the Java name.
 */
package com.nd.sdp.android.commentui.constant;

public class StaticsConstant {
    /**
     * Key paired with a value such as TYPE_NORMAL below.
     */
    public static final String TYPE = "type";

    // 正常点击
    public static final String TYPE_NORMAL = "normal";

    public static final String SOCIAL_COMMENT_ACTION_CLICK_SOURCE = "social_comment_action_click_source"; // 点击动态
    public static final String SOCIAL_COMMENT_ACTION_PRAISE = "social_comment_action_praise"; // 点赞
    public static final String SOCIAL_COMMENT_ACTION_CANCEL_PRAISE = "social_comment_action_cancel_praise";// 取消点赞

    public static final String SOCIAL_COMMENT_VIEW_COMMENT_LIST = "social_comment_view_comment_list";//查看评论列表
    public static final String SOCIAL_COMMENT_VIEW_CREATE_COMMENT = "social_comment_view_create_comment";//进入创建评论界面
    public static final String SOCIAL_COMMENT_COMPOSE_ACTION_INSERT_EMOJI = "social_comment_compose_action_insert_emoji";//点击表情号
    public static final String SOCIAL_COMMENT_COMPOSE_ACTION_INSERT_AT = "social_comment_compose_action_insert_at";//插入@
    public static final String SOCIAL_COMMENT_ACTION_REPORT = "social_comment_action_report";//举报评论

    /**
     * Send, message-center @ and praise views follow the same naming pattern as the actions above.
     */
    public static final String SOCIAL_COMMENT_ACTION_SEND_COMMENT = "social_comment_action_send_comment";//发表评论
    public static final String SOCIAL_COMMENT_MESSAGECENTER_VIEW_AT_ME_COMMENT = "social_comment_messagecenter_view_at_me_comment";//消息中心查看@我的评论
    public static final String SOCIAL_COMMENT_MESSAGECENTER_VIEW_PRAISE = "social_comment_messagecenter_view_praise";//消息中心查看点赞
}
