/*
 * Shared role names, a district code and activity request codes.
 */
package com.nd.slp.faq.baselibrary.utils;

public class BaseConstant
{
    public static final String ROLE_STUDENT = "STUDENT";
    public static final String ROLE_TEACHER = "TEACHER";
    public static final String DISTRICTS_CODE_BEIJING = "110100";

    /**
     * Request codes 10 to 14 are distinct so onActivityResult can tell the launches apart;
     * PhotoPickerUtils uses the first two.
     */
    public class IntentRequestCode
    {
        public static final int TO_TAKE_PHOTO      = 10;
        public static final int TO_SELECT_PHOTO    = 11;
        public static final int TO_PICTURE_BROWSE  = 12;
        public static final int TO_SELECT_KNOWLEDGE= 13;
        public static final int TO_STEPS_ANSWER = 14;
    }
}
