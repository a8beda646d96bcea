/*
 * Constants for the resource center: a default video drawable, content type strings and resource
 * origin strings.
 */
package com.nd.slp.exam.teacher.restmp;

import com.nd.slp.teacher.exam.R;

/**
 * Description : SLP资源中心业务内的常量
 */
 public class SlpResCenterConstant {

    public static final int RES_IC_DEFAULT_VIDEO = R.drawable.slp_te_res_ic_default_video;

    public static final class CONTENT_TYPE {
        public static final String H5 = "h5";
        public static final String CATALOG = "catalog";
        public static final String AUDIO = "audio";
        public static final String VIDEO = "video";
        public static final String DOCUMENT = "document";
    }

    public static final class RES_ORIGIN {
        public static final String MASTER = "master";
        public static final String LOCAL = "local";
        public static final String THIRD = "third";
        /**
         * Joins LOCAL and THIRD with a comma, so it equals "local,third" and covers both origins
         * in one value.
         */
        public static final String RECOMMEND = LOCAL + "," + THIRD;
    }
}
