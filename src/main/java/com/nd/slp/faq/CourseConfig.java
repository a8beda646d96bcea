/*
 * Converts between course codes and display names by a linear search of a code-item list. Each
 * lookup returns on the first match and falls back to the input or to an empty string.
 */
package com.nd.slp.faq;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.List;

/**
 * 课程配置信息
 */

public class CourseConfig {

    public static String getCourseName(List<CommonCodeItemBean> courseList, String selectedCourseName) {
        for (CommonCodeItemBean courseBean: courseList) {
            // equals is called on the item's code, so a null selectedCourseName never matches and
            // is returned as is. A null code in the list would throw.
            if (courseBean.getCode().equals(selectedCourseName)) {
                return courseBean.getName();
            }
        }
        return selectedCourseName;
    }

    public static String getCourseByName(List<CommonCodeItemBean> courseList, String selectedCourseName) {
        for (CommonCodeItemBean courseBean: courseList) {
            if (courseBean.getName().equals(selectedCourseName)) {
                return courseBean.getCode();
            }
        }
        // An empty list or an unknown name yields "" rather than null.
        return "";
    }
}
