/*
 * Central table of string keys and fixed values shared across the comment UI. It covers extra and
 * argument names, request parameter keys, result-map keys, event and page names, and component
 * addresses used for cross-component navigation. Nested classes group keys by where they are read.
 * Several groups reuse the same literal, such as "object_id" and "postParam", so a value changed
 * in one group no longer matches the other. Nothing here holds state or logic.
 */
package com.nd.sdp.android.commentui.constant;

/**
 * 评论公共变量定义类
 */
public class CommentConstant {
    public static final String COMPONENT_NAME = "评论组件";

    public static final String IS_FROM_COMMENT_LIST = "is_from_comment_list";
    public static final String IS_IN_VIRTUAL_ORG = "is_in_virtual_org";
    public static final String IS_FIRST_GRADE_PAGE = "is_first_grade_page";
    public static final String POST_PARAM = "postParam";

    public static final String CMP_IM_KEY = "com.nd.social.im"; // 聊天SDK cmp 地址全称 前缀
    /**
     * Ends with "uid=", so a caller completes the address by appending a user id, e.g. prefix +
     * 12345.
     */
    public static final String CMP_WEIBO_HOME_PAGE = "cmp://com.nd.social.weibo/weiboHomePage?uid="; // 微博用户个人页cmp地址，全称前缀
    public static final String CMP_VIP_KEY = "com.nd.pbl.vip-component";

    public static final String COMMENT_COMMENT = "COMMENT";

    public static final String CMP_COMMENT_KEY = "com.nd.social.commentsocialcomponent";

    /**
     * Zero as the default organisation id; BaseCommentListFragment.getArgs also falls back to 0
     * when org_id or vorg_id is missing.
     */
    public static final long ORG_ID_DEFAULT = 0L;


    /**
     * Upper bound applied when a comment count is displayed.
     */
    public static final int MAX_CMT_COUNT = 9999; // 评论数量最多显示条数

    /**
     * Menu action identifiers; COMMENT maps to "reply", not "comment".
     */
    public static final class CommentMenu{
        public static final String PRAISE = "praise";
        public static final String COMMENT = "reply";
    }

    /**
     * Keys for the parameter map handed to comment data sources.
     */
    public static class DataSourceParamsKeyConstant{
        public static final String MAX_CMT_ID = "max_cmt_id";
        public static final String BIZ_TYPE = "biz_type";
        public static final String OBJECT_ID = "object_id";
        public static final String MAX_ID = "max_id";
        public static final String PAGE = "page";
        public static final String OBJECT_IDS = "object_ids";
        public static final String ORG_ID = "org_id";
        public static final String VORG_ID = "vorg_id";
        public static final String ALL_COUNTER_OBJECT_TYPES = "all_counter_object_types";
    }

    public static final class EventAndMethodNameConstant{
        public static final String DELETE_COMMENT_EVENT = "delete_comment_event"; //删除评论事件
        public static final String HANDLER_HAVE_UPGRADE_APP_EVENT_RECEIVE_METHOD = "handler_have_upgrade_app_event_receive_method"; //升级应用检查回调事件
    }


    public static final String PAGE_COMMENT_MSG_CENTER="messageCenter"; // 消息中心
    public static final String PAGE_COMMENT_COMMENT_LIST="commentList"; //评论列表页
    public static final String PAGE_COMMENT_CREATE_COMMENT="createComment"; //创建评论页

    /**创建评论结果参数*/
    public static class SendCommentResultKeyConstant{
        public static final String CODE = "code"; //错误码
        public static final String OBJECT_TYPE = "object_type"; //被评论类型
        public static final String OBJECT_ID = "object_id"; //被评论对象ID
        public static final String ERROR = "error"; //错误消息
        public static final String CONTENT = "content"; // 评论内容
    }

    public static final String TAG_FONT = "font";
    public static final String UNREAD = "unread";
    public static final String UNREADCOUNT = "unreadcount";

    /**事件总线*/
    public static final String SOCIALEVENT_CREATE_COMMENT = "socialevent_create_comment";

    /**
     * Its values overlap other groups: COMMENT_POST_PARAM_KEY equals POST_PARAM, and OBJECT_ID,
     * ORG_ID, VORG_ID and BIZ_TYPE equal the DataSourceParamsKeyConstant keys, so either name
     * reads the same entry.
     */
    public static class KeyCostant{
        public static final String COMMENT = "comment";
        public static final String OBJECT_ID = "object_id";
        public static final String ORG_ID = "org_id";
        public static final String VORG_ID = "vorg_id";
        public static final String COMMENT_ID = "comment_id";
        public static final String COMMENT_POST_PARAM_KEY = "postParam";
        public static final String BIZ_TYPE = "biz_type";
        public static final String COMMENT_IS_FROM_COMMENT_COMPONENT_KEY = "comment_is_from_comment_component";
        /**
         * The create-comment payload is stored under the generic key "param".
         */
        public static final String COMMENT_CREATE_KEY = "param";
        public static final String COMMENT_CAN_SEND_KEY = "can_send";
        public static final String LOCAL_CREATE_AT = "localCreateAt";
    }

}
