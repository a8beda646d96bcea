/*
 * Holds the string and drawable constants for resource origins and favorite filter categories.
 */
package com.nd.slp.favorites;

public class SlpResCenterConstant {


    /**
     * Drawable resource ID used as the default video thumbnail.
     */
    public static final int RES_IC_DEFAULT_VIDEO = R.drawable.slp_fav_ic_default_video;

    public static final class RES_ORIGIN {
        /**
         * 子平台资源(老师)
         */
        public static final String LOCAL = "local";
        /**
         * PAAS(主平台资源-教研员)
         */
        public static final String MASTER = "master";

        /**
         * PAAS(第三方资源)
         */
        public static final String THIRD = "third";
        /**
         * local 与 third 两者
         */
        public static final String RECOMMEND = "local,third";
    }


    /**
     * Filter category strings. The PHYSICAL and PSYCHOLOGY values end in spaces exactly as
     * written, so any comparison must match them character for character.
     */
    public static final class FAVORITE_FILTER_CATEGORY {
        //全部
        public static final String ALL = "";

        public static final String COURSE = "course";

        public static final String NOT_COURSE = "not_course";

        //physical
        public static final String PHYSICAL = "PHYSICAL  ";

        public static final String SPECIS = "SPECIS";

        //psychology
        public static final String PSYCHOLOGY = "PSYCHOLOGY ";

    }
}
