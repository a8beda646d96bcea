package com.nd.android.forum.common;

/**
 * 论坛业务中请求URL
 */
public class ForumRequireUrl {

    /**
     * 基础路径
     */
    public static final String BASE_URL = "${ForumUrl}";

    /**
     * 版块路径
     */
    public static final String SECTION_URL = BASE_URL + "forums";

    /**
     * 计数器模块（包括点赞和统计）
     */
    public static final String COUNTER_URL = BASE_URL + "counters";

    /**
     * 图片上传路径
     */
    public static final String IMAGE_URL = BASE_URL + "images";

    /**
     * top资源路径
     */
    public static final String TOP_URL = BASE_URL + "top";

    /**
     * thread资源路径
     */
    public static final String THREAD_URL = BASE_URL + "threads";

    /**
     * post资源路径
     */
    public static final String POST_URL = BASE_URL + "posts";

    /**
     * report资源路径
     */
    public static final String REPORT_URL = BASE_URL + "reports";

    /**
     * subscribe资源路径
     */
    public static final String SUBSCRIBE_URL = BASE_URL + "subscribers";

    /**
     * recommend资源路径
     */
    public static final String RECOMMAND_URL = BASE_URL + "honour";

    /**
     * bookReview资源路径
     */
    public static final String BOOK_REVIEW = BASE_URL + "stats";

    /**
     * post_timeline 资源路径
     */
    public static final String POST_TIMELINE_URL = BASE_URL + "timelines";

    /**
     * bookReview有关所有书籍资源路径
     */
    public static final String BOOK_REVIEW_ALL_BOOKS = BOOK_REVIEW + "/book";
}
