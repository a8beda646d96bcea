/*
 * Static helpers that build code-item lists for teacher screens: grades for the current student's
 * education period, and areas taken from district beans.
 */
package com.nd.slp.student.ot.newly.helper;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.ot.network.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师助手类
 */

public class TeacherHelper {
    /**
     * Always returns a new mutable list, empty when there is no user info or no student info;
     * TeacherSearchFilter inserts an entry at index 0, so this list must stay modifiable.
     */
    public static List<CommonCodeItemBean> getGradeList() {
        List<CommonCodeItemBean> beans = new ArrayList<>();
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getStudent_info() != null) {
            String period = userInfo.getStudent_info().getEdu_period();
            List<CommonCodeItemBean> grades4period = UserInfoStudentUtil.getGrade4Period(period);
            beans.addAll(grades4period);
        }
        return beans;
    }

    /**
     * A null input gives an empty list; otherwise there is one item per district, in input order.
     */
    public static List<CommonCodeItemBean> tranfer4Area(List<DistrictBean> list) {
        List<CommonCodeItemBean> areas = new ArrayList<>();
        if (list != null) {
            for (DistrictBean bean : list) {
                areas.add(bean.getCommonCodeItemBean());
            }
        }
        return areas;
    }
}
