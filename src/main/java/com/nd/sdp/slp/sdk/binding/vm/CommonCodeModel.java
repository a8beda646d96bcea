/*
 * Supplies bindable lists of code items for courses, grades, exam statuses and subscribe statuses,
 * taken from the current user's info and from SlpDataStoreFactory code tables. When containAll is
 * set, each list gets a leading "all" entry built from string resources, but only if the list has
 * other entries. Each getter queries its source again on every call. Nothing here triggers a
 * binding notification, so bound views refresh only when the owner calls notifyChange.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.common.SlpSdkConstant;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要显示code的业务model
 *
 */
public class CommonCodeModel extends BaseObservable {

    private Resources res;
    private boolean containAll;

    public CommonCodeModel(Resources res) {
        // By default the "all" entry is included.
        this(res, true);
    }

    public CommonCodeModel(Resources res, boolean containAll) {
        this.res = res;
        this.containAll = containAll;
    }

    /**
     * 获取所有课程类型
     *
     * @deprecated
     */
    @Bindable
    @Deprecated
    public List<CommonCodeItemBean> getAllCourses() {
        // The "all" entry is inserted into the list exactly as the source returned it.
        List<CommonCodeItemBean> items = UserInfoBiz.getInstance().getAllCourses();
        // 添加全部
        if (containAll && !items.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_course_name), res.getString(R.string.slp_all_course_code)));
        }
        return items;
    }

    /**
     * 获取用户所具有权限的课程列表
     */
    @Bindable
    public List<CommonCodeItemBean> getAvailableCourses() {
        List<CommonCodeItemBean> items = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        // 添加全部
        if (containAll && !items.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_course_name), res.getString(R.string.slp_all_course_code)));
        }
        return items;
    }

    /**
     * 获取所有年级
     *
     * @deprecated please use #getAllGradesByUserStage instant
     */
    @Bindable
    @Deprecated
    public List<CommonCodeItemBean> getAllGrades() {
        List<CommonCodeItemBean> items = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);
        // 添加全部
        if (containAll && !items.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_grade_name), res.getString(R.string.slp_all_grade_code)));
        }
        return items;
    }

    /**
     * 获取用户阶段所拥有的年级
     */
    @Bindable
    public List<CommonCodeItemBean> getGrades4Period() {
        // Builds into a new list, so the "all" entry can go first without inserting into the list
        // returned by getGrade4Period.
        List<CommonCodeItemBean> items = new ArrayList<>();
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getStudent_info() == null) {
            // With no user or no student info, an empty list is returned, with no "all" entry.
            return items;
        }
        List<CommonCodeItemBean> grades = UserInfoStudentUtil.getGrade4Period(userInfo.getStudent_info().getEdu_period());
        // 添加全部
        if (containAll && !grades.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_grade_name), res.getString(R.string.slp_all_grade_code)));
        }
        items.addAll(grades);
        return items;
    }

    /**
     * 获取所有期考考试状态
     */
    @Bindable
    public List<CommonCodeItemBean> getAllTermExamStatus() {
        List<CommonCodeItemBean> items = SlpDataStoreFactory.getCodeList(CodeTable.EXAM_STATUS2);
        // 添加全部
        if (containAll && !items.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_status_name), res.getString(R.string.slp_all_status_code)));
        }
        return items;
    }


    /**
     * 获取所有单元考考试状态
     *
     * @deprecated please use #getAllTermExamStatus instant
     */
    @Bindable
    @Deprecated
    public List<CommonCodeItemBean> getAllUnitExamStatus() {
        // Returns exactly the term exam status list.
        return getAllTermExamStatus();
    }

    /**
     * 获取用户阶段所属的所有年级
     */
    @Bindable
    public List<CommonCodeItemBean> getAllGradesByUserStage() {

        List<CommonCodeItemBean> gradeItems = new ArrayList<>();
        String[] gradeCodes = new String[]{};
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getStudent_info() == null) {
            return gradeItems;
        }
        // Only stages P2 and P3 select grade codes. Any other stage leaves the code array empty,
        // so no grades match and the result is empty.
        String period = userInfo.getStudent_info().getStage();
        if ("P2".equals(period)) {
            gradeCodes = SlpSdkConstant.GRADE_CODE_OF_JUNIOR;
        } else if ("P3".equals(period)) {
            gradeCodes = SlpSdkConstant.GRADE_CODE_OF_SENIOR;
        }
        List<CommonCodeItemBean> dbItems = SlpDataStoreFactory.getCodeList(CodeTable.GRADE);
        // Keeps the code table's order, matches codes case-insensitively, and adds each stored
        // item at most once.
        for (CommonCodeItemBean item : dbItems) {
            for (String code : gradeCodes) {
                if (item.getCode().equalsIgnoreCase(code)) {
                    gradeItems.add(item);
                    break;
                }
            }
        }

        // 添加全部
        if (containAll && !gradeItems.isEmpty()) {
            // The "all" entry's code joins the matched codes with commas; for example, items coded
            // A and B give "A,B".
            StringBuilder codes = new StringBuilder();
            for (CommonCodeItemBean item : gradeItems) {
                if (TextUtils.isEmpty(codes.toString())) {
                    codes.append(item.getCode());
                } else {
                    codes.append(",").append(item.getCode());
                }
            }
            gradeItems.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_grade_name), codes.toString()));
        }

        return gradeItems;
    }

    /**
     * 获取所有投放状态
     */
    @Bindable
    public List<CommonCodeItemBean> getAllSubscribeStatus() {
        List<CommonCodeItemBean> items = SlpDataStoreFactory.getCodeList(CodeTable.SUBSCRIBE_STATUS);
        // 添加全部
        if (containAll && !items.isEmpty()) {
            items.add(0, new CommonCodeItemBean(res.getString(R.string.slp_all_status_name), res.getString(R.string.slp_all_status_code)));
        }
        return items;
    }
}
