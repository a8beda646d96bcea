/*
 * Builds lists of code items for pickers: grades from the current user's student education period,
 * and area items unwrapped from district beans. Both methods return a new list, empty when the
 * input is missing.
 */
package com.nd.android.slp.doubleteacher.helper;

import com.nd.android.slp.doubleteacher.network.bean.DistrictBean;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TeacherHelper {

    public static List<CommonCodeItemBean> getGradeList() {
        List<CommonCodeItemBean> gradeList = new ArrayList<>();
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        // With no user or no student info the list stays empty rather than null.
        if (userInfo != null && userInfo.getStudent_info() != null) {
            String educationPeriod = userInfo.getStudent_info().getEdu_period();
            List<CommonCodeItemBean> grades = UserInfoStudentUtil.getGrade4Period(educationPeriod);
            gradeList.addAll(grades);
        }
        return gradeList;
    }

    public static List<CommonCodeItemBean> tranfer4Area(List<DistrictBean> list) {
        List<CommonCodeItemBean> districtBeanList = new ArrayList<>();
        if (list != null) {
            // Each district adds its wrapped code item, in input order.
            for (DistrictBean bean : list) {
                districtBeanList.add(bean.getCommonCodeItemBean());
            }
        }
        return districtBeanList;
    }
}
