/*
 * Shared constants for the library: the JS bridge name, curriculum and origin tags, media and
 * knowledge type keys, mastery levels, validity states, request codes and cmp route strings. The
 * types nested here only group string or int constants and hold no behavior.
 */
package com.nd.slp.student.baselibrary.utils;

public class BaseConstant {

    /**
     * SLP_API 暴露bridgeWebView api 基础
     */
    public static final String JS_INTERFACE_NAME = "slp_api";

    /**
     * 2011 课标
     */

    public final static String CURRICULUM_CRITERIA = "2011";

    /**
     * The three ResourceOrigin values joined by commas, with no spaces. A change to that interface
     * needs a matching change here.
     */
    public final static String ALL_ORIGIN ="local,third,master";

    /**
     * 知识目录显示标题最大字符数。
     */
    public static final int KTREE_TITLE_MAX_CHAR_NUM = 120;


    /**
     * Media type keys kept as plain strings, so comparisons with them must use equals.
     */
    public interface RESOURCE_MEDIA_TYPE {
        String DOCUMENT = "document";
        String VIDEO = "video";
        String AUDIO = "audio";
        String H5 = "h5";
    }

    /**
     * 知识点类型
     */
    public interface KNOWLEDGE_TYPE {
        /**
         * 学科知识点
         */
        String SUBJECT = "subject";

        /**
         * 核心概念知识点
         */
        String CORE_CONCEPT = "core_concept";
    }

    /**
     * Each value also appears in ALL_ORIGIN above.
     */
    public interface ResourceOrigin {
        String THRID = "third";

        String MASTER = "master";

        String LOCAL = "local";
    }

    /**
     * 掌握程度
     */
    public interface UTS_STATUS {
        /**
         * 未上报
         */
        String unknown = "unknown";

        /**
         * 未掌握
         */
        String notUp = "not_up";

        /**
         * 掌握
         */
        String up = "up";

        /**
         * 熟练掌握
         */
        String good = "good";

        /**
         * 精通
         */
        String outstanding = "outstanding";

        /**
         * 完美掌握
         */
        String excellence = "excellence";
    }

    /**
     * 资源有效性
     */
    public interface ResValidity {
        /**
         * Validity states for a resource, also compared as strings.
         */
        String NOT_ENOUGH = "not_enough";
        String INVALID = "invalid";
        String VALID = "valid";
    }

    /**
     * RequestCode 常量
     */
    public class IntentRequestCode {
        /**
         * PhotoPickerUtils passes these codes to startActivityForResult, so the host's
         * onActivityResult must check for the same two values.
         */
        public static final int TO_TAKE_PHOTO = 10;
        public static final int TO_SELECT_PHOTO = 11;

    }

    /**
     * CMP协议地址常量
     */
    public interface CMP {
         @Deprecated
         String PBL_GET_REWARD = "cmp://com.nd.pbl.pblcomponent/reward";
         @Deprecated
         String PBL_MY_TASK = "cmp://com.nd.pbl.pblcomponent/task";


    }
}
