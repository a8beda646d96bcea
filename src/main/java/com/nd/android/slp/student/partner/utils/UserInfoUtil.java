package com.nd.android.slp.student.partner.utils;

import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.List;

/**
 * Checks on the signed-in student's profile.
 */
public class UserInfoUtil {

    /**
     * Whether the student's grade is among the given grades. With no grade list every grade is
     * allowed; a user without student info or grade is outside any list.
     */
    public static boolean isUserGrdle(UserInfo userInfo, List<String> grades) {
        if (grades == null || grades.isEmpty()) {
            return true;
        }
        if (userInfo == null || userInfo.getStudent_info() == null) {
            return false;
        }
        return grades.contains(userInfo.getStudent_info().getGrade());
    }
}
