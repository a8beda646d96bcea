/*
 * Static helpers that read a student's profile and match it against the locally stored code tables
 * for courses and grades. Code-table lookups go through SlpDataStoreFactory and return empty lists
 * rather than null. The no-argument checks read the user held by UserInfoBiz, and every check
 * returns false when the user or its student info is absent.
 */
package com.nd.sdp.slp.sdk.biz;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * UserInfo for student
 */
public class UserInfoStudentUtil {
    private static final String TAG = "UserInfoStudentUtil";

    /**
     * Private constructor; the class only holds static methods.
     */
    private UserInfoStudentUtil() {}

    /**
     * get course list
     */
    public static List<CommonCodeItemBean> getAvailableCourses(UserInfo userInfo) {
        List<CommonCodeItemBean> list = new ArrayList<>();
        if (userInfo == null || userInfo.getStudent_info() == null
                || userInfo.getStudent_info().getAvailable_courses() == null) {
            return list;
        }
        List<CommonCodeItemBean> codeItemList = SlpDataStoreFactory.getCodeList(CodeTable.COURSE);
        if (codeItemList == null) {
            return list;
        }
        // The outer loop runs over the code table, so result order follows the table rather than
        // the student's list, and the break adds each table item at most once even if a course
        // code repeats. E.g. table [A, B, C] with available [C, A, C] yields [A, C]; codes not in
        // the table are dropped.
        for (CommonCodeItemBean item : codeItemList) {
            for (String course : userInfo.getStudent_info().getAvailable_courses()) {
                if ((item.getCode()).equals(course)) {
                    list.add(item);
                    break;
                }
            }
        }

        return list;
    }


    /**
     * grade for period
     */
    public static List<CommonCodeItemBean> getGrade4Period(String period) {
        List<CommonCodeItemBean> gradeList = new ArrayList<>();
        List<CommonCodeItemBean> codeItemList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);
        if (codeItemList == null) {
            return gradeList;
        }

        // Keeps items whose education period equals the argument, in table order; a null period
        // matches nothing.
        for (int i = 0; i < codeItemList.size(); i++) {
            if (codeItemList.get(i).getEdu_period().equals(period)) {
                gradeList.add(codeItemList.get(i));
            }
        }

        return gradeList;
    }

    /**
     * Judge if it is senior period
     */
    public static boolean isSeniorPeriod(UserInfo userInfo) {
        String period = null;
        if (userInfo != null && userInfo.getStudent_info() != null) {
            period = userInfo.getStudent_info().getEdu_period();
        }
        // Only the exact period code "P3" counts; null, empty or any other value gives false.
        if (TextUtils.isEmpty(period) || !period.equals("P3")) {
            return false;
        }

        return true;
    }

    /**
     * User is graduated
     *
     * @return true graduated, false otherwise
     */
    public static boolean isGraduated() {
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getStudent_info() == null) return false;

        String studentStatus = userInfo.getStudent_info().getStudent_status();
        Log.d(TAG, "Student status " + studentStatus);
        // Constant-first equals, so a null status yields false.
        return "graduated".equals(studentStatus);
    }

    /**
     * 用户有多个班级状态
     */
    public static boolean hasMoreStudentStatus() {
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getStudent_info() == null) {
            return false;
        }

        UserInfo.StudentInfoEntity studentInfo = userInfo.getStudent_info();
        // True only with two or more class entries; a null or single-entry list gives false.
        if (studentInfo.getClass_students() != null && studentInfo.getClass_students().size() > 1) {
            return true;
        }

        return false;
    }


    /**
     * is current period
     *
     * @param period period code
     */
    public static boolean isCurrentPeriod(String period) {
        if (period == null) return false;

        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        // Exact, case-sensitive comparison with the stored user's education period.
        return userInfo != null && userInfo.getStudent_info() != null
                && period.equals(userInfo.getStudent_info().getEdu_period());
    }
}
