/*
 * Shared string and integer constants for the module: resource origins and media types, tag type
 * names, request codes for photo actions, a district code and the JavaScript interface name.
 */
package com.nd.android.slp.doubleteacher.config;

public class BaseConstant {

    public static final String DISTRICTS_CODE_BEIJING = "110100";

    /**
     * These values equal the names of the EResourceOriginType constants, so either form gives the
     * same string.
     */
    public interface ResourceOrigin {
        String MASTER = "master";
        String THRID = "third";
        String LOCAL = "local";
    }

    /**
     * 资源类型
     */
    public interface RESOURCE_MEDIA_TYPE {
        String VIDEO = "video";
        String AUDIO = "audio";

        String DOCUMENT = "document";
        String H5 = "h5";
    }

    public interface TAG_TYPE {
        /** 核心素养 */
        String CORE = "core";
        /** 知识点 */
        String KNOWLEDGE = "knowledge";
        /** 学习情况-情境-熟悉环境 */
        String SITUATION_FAMILIAR = "situation_familiar";
        /** 学习情况-情境-间接接触 */
        String SITUATION_INDIRECT = "situation_indirect";
        /** 情绪状态-情境及能力水平 */
        String SITUATION_CONTENT = "situation_content";
        /** 能力标识 */
        String ABILITY = "ability";
        /** 能力水平 */
        String ABILITY_LEVEL = "ABILITY_LEVEL";

    }

    public class IntentRequestCode {
        /**
         * The three request codes are distinct, so a result handler can tell the photo actions
         * apart.
         */
        public static final int TO_TAKE_PHOTO = 10;
        public static final int TO_SELECT_PHOTO = 11;
        public static final int TO_PICTURE_BROWSE = 12;
    }


    /**
     * JS接口名
     */
    public static final String JS_INTERFACE_NAME = "slp_api";

}
