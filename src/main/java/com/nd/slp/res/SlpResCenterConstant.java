/*
 * Groups the resource center's constants in nested static holder classes, so callers write, for
 * example, SlpResCenterConstant.RES_SORT_TYPE.NEWEST. The constants are filter and sort values,
 * page routing patterns and error codes. The CMP_PAGE entries are String.format patterns, and two
 * of them are built at class initialisation from SlpComponent component URIs. Some values are
 * derived from others (OTHER aliases DOCUMENT, RECOMMEND joins LOCAL and THIRD), so editing one
 * silently changes the other. There are no methods and no mutable state.
 */
package com.nd.slp.res;

import com.nd.sdp.slp.common.SlpComponent;

public class SlpResCenterConstant {

    /**
     * Holds an int drawable resource id from this package's generated R class, not an image, so it
     * must be passed to APIs that take a resource id.
     */
    public static final int RES_IC_DEFAULT_VIDEO = R.drawable.slp_res_center_ic_default_video;

    /**
     * Patterns use positional slots filled by String.format. For example,
     * String.format(MICRO_COURSE_DISCUSSION, "42", "t") gives ...postId=42&title=t&theme=gjj.
     * Arguments are inserted as given, so values containing & or = must be encoded by the caller.
     * RESOURCE_REPORT and PHONE_BINDING concatenate a method result, so they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static final class CMP_PAGE {
        /**
         * 评论详情页
         */
        public static final String MICRO_COURSE_DISCUSSION = "cmp://com.nd.social.forum/forumPostDetailPage?postId=%1$s&title=%2$s&theme=gjj";
        /**
         * 微课投票
         */
        public static final String MICRO_COURSE_VOTING = "cmp://com.nd.social.component.ndvote/VoteDetail?scopeType=1&voteId=%1$s";
        /**
         * 微课问答
         */
        public static final String MICRO_COURSE_QUESTION = "cmp://com.nd.slp.page-redirect/micro_course.question?question_id=%1$s";

        /** 资源举报页 */
        public static final String RESOURCE_REPORT = SlpComponent
                .RES_CENTER
                .getComponentUri() + "/res_report?res_id=%1$s";

        /** 手机绑定页 */
        public static final String PHONE_BINDING = SlpComponent
                .SDK
                .getComponentUri() + "/phone_binding";
    }

    /**
     * 不定义组件的扩展参数
     */
    public static final class NO_GROUP_CLASS{
        /**
         * 三级分类下-课程管理
         */
        public static final String BOOK_VERSION = "book_version" ;

        /**
         * 三级分类下-知识点
         */
        public static final String KNOWLEDGE_MAP = "knowledge_map" ;

    }

    /**
     * NONE is the literal "NONE", not an empty string. MENTAL's value is "PSYCHOLOGY", so code
     * matching stored values must use the constant, not the field name.
     */
    public static final class NO_COURSE_TYPE{
        /** 不选 */
        public static final String NONE = "NONE";
        /** 学科 */
        public static final String TCHS = "TCHS";
        /** 体育卫生 */
        public static final String PHYSICAL = "PHYSICAL";
        /** 心理 */
        public static final String MENTAL = "PSYCHOLOGY";
        /** 学生发展 */
        public static final String STUS = "STUS";
    }

    /**
     * Values are plain lowercase identifiers matched as whole strings.
     */
    public static final class NO_SELECT_RECOMMEND{
        public static final String TEACHER = "teacher";
        public static final String STUDENT = "student";
        /** 课程管理推荐 */
        public static final String COURSE_ADMIN_RECOMMEND = "course_admin_recommend";
    }

    /**
     * MIDEHIGE holds "SPECIS" rather than any combination of HIGE and MIDE, so it cannot be built
     * from the other two.
     */
    public static final class NO_EXAMINATION_TYPE{
        /** 不选 */
        public static final String NONE = "NONE";
        /** 高中 */
        public static final String HIGE = "HIGE";
        /** 初中 */
        public static final String MIDE = "MIDE";
        /** 中高职 */
        public static final String MIDEHIGE = "SPECIS";
        /** 其他 */
        public static final String OTHER = "OTHER";
    }
    /** 单选 */
    public static final class ONE_LEVEL_THEME{
        /** 不选 */
        public static final String NONE = "NONE";
        /** 师徒操作 */
        public static final String MASTEROPERATE = "master_operate";
        /** 资源使用 */
        public static final String SLPUSE = "slp_use";
        /** 课程指导*/
        public static final String COURSETRAIN = "course_guide";
        /** 课例分享*/
        public static final String LESSIONSHARE = "lession_share";
        /** 观点分享*/
        public static final String OPINIONSHARE = "opinion_share";
        /** 观点聚焦*/
        public static final String OPINIONFOCUS = "opinion_focus";
        /** 线上教研*/
        public static final String ONLINETEACH = "online_teach";
        /** 微课设计*/
        public static final String MICRODESIGN = "micro_design";
    }

    /** 多选 */
    public static final class TWO_LEVEL_THEME{
        /** 不选 */
        public static final String NONE = "NONE";
        /** 专定磨课 */
        public static final String BOOKTRAIN = "book_train";
        /** 教师培训 */
        public static final String TEACHERTRAIN = "teacher_train";
        /** 素养讲座*/
        public static final String ABILITYINSTRUCTION = "ability_instruction";
        /** 课标微课*/
        public static final String LESSONSTANDARD = "lesson_standard";
    }

    /**
     * Each non-empty string key has a paired negative int: SEVEN/-7, THIRTY/-30, NINETY/-90. Both
     * members of a pair must change together. NONE is the empty string, not "NONE" as in the other
     * filter classes.
     */
    public static final class TIME_RES_TYPE {
        /** 不选 */
        public static final String NONE = "";
        /** 近7天 */
        public static final String SEVEN = "SEVEN";

        public static final int INT_SEVEN = -7;
        /** 近30天 */
        public static final String THIRTY = "THIRTY";

        public static final int INT_THIRTY = -30;
        /** 近90天 */
        public static final String NINETY = "NINETY";

        public static final int INT_NINETY = -90;
    }

    /**
     * OTHER is the same compile-time constant as DOCUMENT ("document"). OTHER.equals(DOCUMENT) is
     * therefore true, and a switch cannot use both as case labels. PIC's value is "image".
     */
    public static final class CONTENT_TYPE {
        /** 视频 */
        public static final String VIDEO = "video";
        /** ppt */
        public static final String PPT = "ppt";
        /** 音频 */
        public static final String AUDIO = "audio";
        /** 图片 */
        public static final String PIC = "image";
        /** h5 */
        public static final String H5 = "h5";
        /** 目录 */
        public static final String CATALOG = "catalog";
        /** 文档 */
        public static final String DOCUMENT = "document";
        /** 其他 */
        public static final String OTHER = DOCUMENT;
    }

    /**
     * Same values as CONTENT_TYPE without AUDIO and CATALOG. It is kept as a separate class, so
     * editing one does not change the other, and OTHER again equals DOCUMENT.
     */
    public static final class ASSET_TYPE {
        /** 视频 */
        public static final String VIDEO = "video";
        /** ppt */
        public static final String PPT = "ppt";
        /** 图片 */
        public static final String PIC = "image";
        /** h5 */
        public static final String H5 = "h5";
        /** 文档 */
        public static final String DOCUMENT = "document";
        /** 其他 */
        public static final String OTHER = DOCUMENT;
    }

    /**
     * The values are lowercase wire strings. LEARNING is the value for the "hot" sort, so the name
     * and value differ, and INDEX_RECOMMEND has no label of its own.
     */
    public static final class RES_SORT_TYPE {
        /** 最新 */
        public static final String NEWEST = "newest";
        /** 热门 */
        public static final String LEARNING = "learning";
        /** 评分 */
        public static final String EVALUATE = "evaluate";
        /** 推荐 */
        public static final String PROMOTE = "promote";

        public static final String INDEX_RECOMMEND = "index_recommend";
        /** 播放量 */
        public static final String MOST_PLAY = "most_play";
        /** 其他 */
        public static final String OTHER = "other";
    }

    /**
     * RECOMMEND folds at compile time to "local,third", a comma-joined list of LOCAL and THIRD.
     * Splitting it on commas yields those two origins, and renaming either changes RECOMMEND.
     */
    public static final class RES_ORIGIN {
        /** 全部 */
        public static final String LOCAL = "local";
        /** 本地推荐 */
        public static final String RECOMMEND = LOCAL + "," + "third";
        /** 学者 */
        public static final String MASTER = "master";
        /** 第三方 */
        public static final String THIRD = "third";
        /** 老师*/
        public static final String TEACHER = "teacher";
        /** 区域共享 */
        public static final String AREA_COURSE_ADMIN = "area_course_admin";
        /** 学校共享 */
        public static final String SCHOOL_COURSE_ADMIN = "school_course_admin";
        /** 本地 */
        public static final String CITYCOURSE = "citycourse";
        public static final String CITY_COURSE_ADMIN = "city_course_admin";
        /** 专用课程 */
        public static final String PSYCHOLOGY_COURSE_ADMIN = "psychology_course_admin";
    }

    /**
     * Codes are the strings "0", "1" and "2" and must be compared with equals, not parsed. NONE is
     * the empty string, meaning no type.
     */
    public static final class RESOURCE_TYPE {
        /** 公有资源 */
        public static final String PUBLIC = "0";
        /** 版本资源 */
        public static final String EDITION = "1";
        /** 地区资源 */
        public static final String REGION = "2";
        public static final String NONE = "";
    }

    /**
     * ONE and TWO carry the same strings as ONE_LEVEL_THEME.SLPUSE and MASTEROPERATE. NONE here is
     * "", while ONE_LEVEL_THEME.NONE is "NONE".
     */
    public static final class RESOURCE_THEME_TYPE {
        /** 不选 */
        public static final String NONE = "";
        /** 资源使用 */
        public static final String ONE = "slp_use";
        /** 师徒操作 */
        public static final String TWO = "master_operate";
    }

    /**
     * Every code carries the "FEP/" prefix and is compared as a whole string, so matching against
     * a code without the prefix fails.
     */
    public static final class ERROR_CODE {
        public static final String ALREADY_COLLECTED = "FEP/ALREADY_COLLECTED";
        public static final String FAVORITE_OBJECT_INVALID = "FEP/FAVORITE_OBJECT_INVALID";

        // 设备绑定相关错误码
        public static final String EMPTY_USER_MOBILE = "FEP/EMPTY_USER_MOBILE";
        public static final String GEHUA_DEVICE_UNBOUND = "FEP/GEHUA_DEVICE_UNBOUND";
        public static final String GEHUA_DEVICE_OFFLINE = "FEP/GEHUA_DEVICE_OFFLINE";
        public static final String GEHUA_RETURN_ERROR = "FEP/GEHUA_RETURN_ERROR";
    }
    /**
     * ALL is written out as "course,not_course" rather than built from COURSE and NOT_COURSE, so a
     * change to either value must be copied into ALL by hand.
     */
    public static final class FAVORITE_FILTER_CATEGORY{
        /** 不选 */
        public static final String ALL = "course,not_course";
        public static final String COURSE = "course";
        public static final String NOT_COURSE = "not_course";
    }
}
