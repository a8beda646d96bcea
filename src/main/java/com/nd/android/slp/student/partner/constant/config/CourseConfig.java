/*
 * Looks up course names and codes in a list of code items by linear scan, where the first matching
 * item wins.
 */
package com.nd.android.slp.student.partner.constant.config;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.List;

public class CourseConfig {

    public static String getCourseName(List<CommonCodeItemBean> list, String code) {
        for (CommonCodeItemBean item:list) {
            // With no match the code itself is returned, so callers still get displayable text; a
            // null list or null item code throws.
            if(item.getCode().equals(code)){
                return item.getName();
            }
        }
        return code;
    }

    public static String getCourseByName(List<CommonCodeItemBean> list, String name) {
        for (CommonCodeItemBean item:list) {
            if(item.getName().equals(name)){
                return item.getCode();
            }
        }
        // With no match an empty string is returned, unlike getCourseName.
        return "";
    }

}
