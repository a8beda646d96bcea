/*
 * Groups the forum module's fixed values: request parameter names, numeric status, report,
 * approval, flag, check and role codes, content category strings and the URL placeholder key. Each
 * nested class is a plain holder of static final fields, so the values are inlined where they are
 * used, and changing one changes every request or comparison that reads it.
 */
package com.nd.android.forum.common;

public class ForumConstDefine {

    /*
     * 论坛客户端类型
     */
    public static final String FORUM_CLIENT_TYPE = "Android";

    /*
     * 最大分页数据条数
     */
    public static final int MAX_PAGE_SIZE = 100;

    /*
     * 初始分页数据条数
     */
    public static final int PAGE_SIZE = 20;

    // 请求参数名
    public static class ParamKeyConst {
        /**
         * The dollar sign is part of the key text. The DAOs append the value verbatim to build
         * query strings such as "$limit=20&$offset=0", so the value must keep it.
         */
        public static final String $LIMIT = "$limit";
        /**
         * The field name has no dollar sign, but its value "$offset" does, matching $LIMIT in the
         * built queries.
         */
        public static final String OFFSET = "$offset";
        public static final String SIZE = "size";
        public static final String PAGE = "page";
        /**
         * The DAOs pair this key with a boolean, giving "$count=true" or "$count=false".
         */
        public static final String $COUNT = "$count";
        public static final String FORUM = "forum";
        public static final String HOT = "hot";
        public static final String ORDER_BY = "$orderby";
        public static final String FILTER = "$filter";
        public static final String LIST = "list";
        public static final String DETAIL = "detail";
        public static final String POSTS = "posts";
        public static final String KEY_WORD = "keyword";
        public static final String USER = "user";
        public static final String SUBSCRIBED = "subscribed";
        public static final String UNREAD = "unread";
        public static final String MARKED = "marked";
        public static final String SPECIAL = "special";
        public static final String COUNTER = "counter";
        public static final String COUNTER_LIST = "counter_list";
        public static final String CATEGORY = "category";
        public static final String CATEGORY_LIST = "category_list";
        public static final String TAG_LIST = "tag_list";
        public static final String SEARCH = "search";
        public static final String SEARCH_LIST = "search_list";
        public static final String NAME = "name";
        public static final String TAG_NAME = "tag_name";
        public static final String RSS = "rss";
        /**
         * The value is plural, "sessions", although the field name is singular.
         */
        public static final String SESSION = "sessions";
        public static final String MANAGED = "managed";
        /**
         * The book review DAOs add this key only when a non-null scope id is passed.
         */
        public static final String SCOPE_ID = "scope_id";
        public static final String MAX_THREAD_ID = "max_thread_id";
        public static final String MIN_THREAD_ID = "min_thread_id";
        public static final String MIN_ACTIVE = "min_active";
        public static final String MAX_ACTIVE = "max_active";
        public static final String CITY = "city";
        public static final String ROLE = "role";
        /**
         * A charset name rather than a query key, kept in this holder alongside the keys.
         */
        public static final String UTF8 = "utf-8";
    }

    // 状态类型
    public static class StatusType {
        /**
         * 正常
         */
        public static final int NORMAL = 0;
        /**
         * 管理部门删除
         */
        public static final int MANAGER_DELETE = 1;
        /**
         * 系统屏蔽
         */
        public static final int SYSTEM_SHIELD = 2;
    }

    // 举报类型
    public static class ReportType {
        /**
         * 其它
         */
        public static final int OTHER = 0;
        /**
         * 垃圾广告
         */
        public static final int SPAM = 1;
        /**
         * 反动
         */
        public static final int REACTION = 2;
        /**
         * 色情
         */
        public static final int EROTICISM = 3;
        /**
         * 暴力
         */
        public static final int VIOLENCE = 4;
    }

    // 内容类型
    public static class ContentCategory {
        /**
         * 文本
         */
        public static final String TEXT = "TEXT";

        /**
         * 音频
         */
        public static final String AUDIO = "AUDIO";

        /**
         * 视频
         */
        public static final String VIDEO = "VIDEO";
    }

    // 申请版主和申请举报的返回状态
    public static class ReportStatus {
        /**
         * 正在等待
         */
        public static final int REPORT_WAITING = 0;

        /**
         * 系统拒绝
         */
        public static final int REPORT_REFUSE = 1;

        /**
         * 版主删除
         */
        public static final int REPORT_DELETE = 2;

    }

    // 申请版主和申请举报的审批状态
    public static class ApprovalStatus {
        /**
         * 转交给管理员顺利结束
         */
        public static final int APPROVAL_SUCCESS = 0;

        /**
         * 正在等待管理员处理
         */
        public static final int APPROVAL_WAITING = 1;

        /**
         * 管理员已拒绝
         */
        public static final int APPROVAL_REFUSE = 2;

    }

    /**
     * Fixed names for section and post data; other code sees the values, not the field names.
     */
    public static class TableName {
        public static final String TABLE_SECTION = "section_info";
        public static final String TABLE_POST = "post_info";
    }

    /**
     * Post flag codes: 0 for normal, 1 for pinned to the top, 2 for featured.
     */
    public static class FlagState {
        public static final int NORMAL = 0;
        public static final int TOP = 1;// 置顶
        public static final int BOUTIQUE = 2;// 精华
    }

    /**
     * The values name the post list kinds all, subscribe and hot; LIST_HOT has the same text as
     * ParamKeyConst.HOT.
     */
    public static class PostListType {
        public static final String LIST_ALL = "all";
        public static final String LIST_SUBSCRIBE = "subscribe";
        public static final String LIST_HOT = "hot";
    }

    public static class TableColumnName {
        public static final String COLUMN_CURRENT_UID = "current_uid";
        public static final String COLUMN_POST_TYPE = "post_type";
    }

    /**
     * Review requirement codes: 0 means no review is needed, 1 means review is needed.
     */
    public static class CheckType {
        public static final int NO_NEED_CHECK = 0;// 无需审核
        public static final int NEED_CHECK = 1;// 需审核
    }

    /**
     * Role codes start at 1, unlike the status and flag codes, which start at 0: 1 is the section
     * creator, 2 a moderator, 3 a member.
     */
    public static class RoleType {
        public static final int SECTION_OWNER = 1;// 版块创建者
        public static final int SECTION_MANAGER = 2;// 版主
        public static final int SECTION_MEMBER = 3;// 版块成员
    }

    // URL资源常量
    public static class UrlResourceConst {
        /**
         * Key of the URL placeholder. URL_RESOURCE_CONTENT wraps it as "${ForumUrl}", the same
         * text that ForumRequireUrl.BASE_URL writes out literally, so changing this key without
         * that literal makes the two disagree.
         */
        public static final String URL_RESOURCE_KEY = "ForumUrl";
        public static final String URL_RESOURCE_CONTENT = "${" + URL_RESOURCE_KEY + "}";
    }
}
