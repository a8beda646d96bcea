/*
 * Maps a short subject code such as "MA" or "EN" to display resources: a live-flag drawable, a
 * square course drawable, a background color and a localized subject name. Each of the four static
 * methods compares the code against a fixed set of literals and falls back to a default when
 * nothing matches. Drawables and strings are resolved through the application Context from
 * AppContextUtils, so that context must be available before any call. Matching is exact and
 * case-sensitive: "ma" gets the default, not the math resources.
 */
package com.nd.slp.activroom.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.nd.slp.activroom.R;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 课程学科相关图片
 */

public class CoursePicIdGetUtil {

    /**
     * 获取课程直播picId
     */
    public static Drawable getCoursePicId(String courseCode) {
        // Default for unknown codes; android.R.color.transparent is a color resource, so
        // getDrawable turns it into an invisible drawable rather than failing.
        int ic_live_flag_id = android.R.color.transparent;
        // courseCode must be non-null, because the first equals call is made on it and would throw
        // a NullPointerException.
        if (courseCode.equals("BI")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_bi;
        } else if (courseCode.equals("CH")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_ch;
        } else if (courseCode.equals("CN")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_cn;
        } else if (courseCode.equals("DF")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_df;
        } else if (courseCode.equals("EN")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_en;
        } else if (courseCode.equals("GE")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_ge;
        } else if (courseCode.equals("HI")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_hi;
        } else if (courseCode.equals("MA")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_ma;
        } else if (courseCode.equals("PH")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_ph;
        } else if (courseCode.equals("PO")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_po;
        } else if (courseCode.equals("POL")) {
            ic_live_flag_id = R.drawable.slp_activroom_live_flag_pol;
        }
        // The chosen id is resolved against the application Context's Resources, not an
        // Activity's, so theme-specific attributes of a screen do not apply.
        return AppContextUtils.getContext().getResources().getDrawable(ic_live_flag_id);
    }

    /**
     * 获取课程正方形图片picId
     */
    public static Drawable getCourseRectPicId(String courseCode) {
        // Unlike getCoursePicId, there is no "POL" case here, and an unmatched code falls back to a
        // transparent drawable.
        int ic_sug_course_id = android.R.color.transparent;
        // A String switch also calls hashCode on courseCode, so a null code throws a
        // NullPointerException here as well.
        switch (courseCode) {
            case "BI":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_bi;
                break;
            case "CH":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_ch;
                break;
            case "CN":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_cn;
                break;
            case "DF":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_df;
                break;
            case "EN":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_en;
                break;
            case "GE":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_ge;
                break;
            case "HI":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_hi;
                break;
            case "MA":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_ma;
                break;
            case "PH":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_ph;
                break;
            case "PO":
                ic_sug_course_id = R.drawable.slp_activroom_ic_square_course_po;
                break;
        }

        // For example "GE" yields slp_activroom_ic_square_course_ge, while "POL" or any other
        // unmatched code yields the transparent fallback.
        return AppContextUtils.getContext().getResources().getDrawable(ic_sug_course_id);
    }

    /**
     * 获取课程图标背景色
     */
    public static int getCourseSrcColorId(String courseCode) {
        // The fallback color matches the "PH" color, so unknown codes and physics look the same.
        // The result is a packed opaque ARGB int, not a resource id, despite the method name.
        int color = Color.rgb(241,162,137);
        int colorId = color;
        // For example "MA" yields Color.rgb(235,195,109); callers use the value directly as a
        // color and do not resolve it through Resources.
        if (courseCode.equals("BI")) {
            colorId = Color.rgb(231,170,208);
        } else if (courseCode.equals("CH")) {
            colorId = Color.rgb(234,150,150);
        } else if (courseCode.equals("CN")) {
            colorId = Color.rgb(245,201,162);
        } else if (courseCode.equals("DF")) {
            colorId = Color.rgb(170,154,216);
        } else if (courseCode.equals("EN")) {
            colorId = Color.rgb(134,205,206);
        } else if (courseCode.equals("GE")) {
            colorId = Color.rgb(206,169,239);
        } else if (courseCode.equals("HI")) {
            colorId = Color.rgb(139,169,239);
        } else if (courseCode.equals("MA")) {
            colorId = Color.rgb(235,195,109);
        } else if (courseCode.equals("PH")) {
            colorId = Color.rgb(241,162,137);
        } else if (courseCode.equals("PO")) {
            colorId = Color.rgb(181,194,226);
        } else if (courseCode.equals("POL")) {
            colorId = Color.rgb(143,170,214);
        }
        // colorId always holds a color here, because it starts as the fallback and each branch
        // only replaces it.
        return colorId;
    }

    /**
     * 获取课程主要名称
     */
    public static String getCourseSrcCStringId(String courseCode) {

        // slp_activroom_Others is the label for any code that no branch below matches.
        int stringId = R.string.slp_activroom_Others;
        if (courseCode.equals("BI")) {
            stringId = R.string.slp_activroom_Biolog;
        } else if (courseCode.equals("CH")) {
            stringId = R.string.slp_activroom_Chemistry;
        } else if (courseCode.equals("CN")) {
            stringId = R.string.slp_activroom_Language;
        } else if (courseCode.equals("DF")) {
            // "DF" and "POL" both map to slp_activroom_Morality_and_Law, so the two codes show the
            // same subject name.
            stringId = R.string.slp_activroom_Morality_and_Law;
        } else if (courseCode.equals("EN")) {
            stringId = R.string.slp_activroom_English;
        } else if (courseCode.equals("GE")) {
            stringId = R.string.slp_activroom_Geography;
        } else if (courseCode.equals("HI")) {
            stringId = R.string.slp_activroom_History;
        } else if (courseCode.equals("MA")) {
            stringId = R.string.slp_activroom_Mathematics;
        } else if (courseCode.equals("PH")) {
            stringId = R.string.slp_activroom_Physics;
        } else if (courseCode.equals("PO")) {
            stringId = R.string.slp_activroom_Moral_Education;
        } else if (courseCode.equals("POL")) {
            stringId = R.string.slp_activroom_Morality_and_Law;
        }
        // Returns the localized text, not the id, so the method's name ends in Id but its result
        // is the string itself.
        return AppContextUtils.getContext().getResources().getString(stringId);
    }
}
