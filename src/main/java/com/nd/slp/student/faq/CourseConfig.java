/*
 * Converts between course codes and display names by scanning a supplied code list in order and
 * stopping at the first match.
 */
package com.nd.slp.student.faq;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.List;

public class CourseConfig {

    public static String getCourseName(List<CommonCodeItemBean> courseItemList, String course) {
        // Starts from the code itself, so a code missing from the list is returned unchanged.
        String courName = course;
        for (CommonCodeItemBean courseItem : courseItemList) {
            if (courseItem.getCode().equals(course)) {
                courName = courseItem.getName();
                break;
            }
        }

        return courName;
    }

    public static String getCourseByName(List<CommonCodeItemBean> courseItemList, String courseName) {
        // A name that matches nothing yields an empty string rather than the name.
        String courseCode = "";

        for (CommonCodeItemBean courseItem : courseItemList) {
            if (courseItem.getName().equals(courseName)) {
                courseCode = courseItem.getCode();
                break;
            }
        }

        return courseCode;
    }

}
