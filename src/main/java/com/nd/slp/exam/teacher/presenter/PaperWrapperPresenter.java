/*
 * Runs the outer marking screen. It loads the user info, restores the last stored course if the
 * teacher still teaches it, and asks the view to check the course. The change and search methods
 * write a new filter into the given ExamInfo and then call reloadPaperList on the view's
 * paper-mark fragment, which reads those filters on its next request. The class, status and
 * school-year methods reload only when the value actually changes; search always reloads.
 */
package com.nd.slp.exam.teacher.presenter;

import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.TeacherClassInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.TeacherInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IPaperView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;

import java.util.List;

/**
 * Desc:阅卷与分析外层
 */
public class PaperWrapperPresenter extends BasePresenter<IPaperView> {

    private List<ExamInfo> examInfos;

    public void init(List<ExamInfo> examInfos) {
        this.examInfos = examInfos;
        // The view's components are set up with null before the user info request starts.
        getView().initComponent(null);
        refreshData();
    }

    @Override
    public void refreshData() {
        loadUserInfo();
    }

    /**
     * Returns true only when some teach-info entry has exactly this course. No user, no teacher
     * info or a null list all give false.
     */
    private boolean courseIsValid(String lastStorageCourse) {
        UserInfo userInfo = UserInfoCacheBiz.instance().getUserInfo();
        List<TeacherClassInfo> teachInfoList;
        if (userInfo != null && userInfo.getTeacher_info() != null) {
            teachInfoList = userInfo.getTeacher_info().getTeach_infos();
            if (teachInfoList == null) {
                return false;
            }
            for (TeacherClassInfo info : teachInfoList) {
                if (info.getCourse().equals(lastStorageCourse)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void courseMethod() {
        String lastStorageCourse = UserInfoCacheBiz.instance().getLastStorageCourse();

        // The cached course is switched only when a stored course exists and is still valid;
        // otherwise the current course is kept.
        if (!EmptyUtil.isEmpty(lastStorageCourse) && courseIsValid(lastStorageCourse)) {
            LogUtil.d(TAG, "存在上次登录过学科 " + lastStorageCourse);
            UserInfoCacheBiz.instance().switchCourse(lastStorageCourse);
        }
    }

    private void loadUserInfo() {
        UserInfoCacheBiz bizAgent = UserInfoCacheBiz.instance();
        bizAgent.getUserInfo(new IBizCallback<UserInfo, IPaperView>(getViewRef()) {
            @Override
            public void onSuccess(UserInfo data) {
                // User info with an empty id counts as a failure. The course is restored before
                // checkCourse so the view sees the switched course.
                if (data != null && !TextUtils.isEmpty(data.getId())) {
                    courseMethod();
                    PaperWrapperPresenter.this.getView().checkCourse();
                    showSuccessView();
                } else {
                    showFailureView();
                }
            }

            @Override
            public void onFailure(int errType, String exceptionKey, String errMsg) {
                // Lets the base callback handle the failure first, then shows the failure view.
                super.onFailure(errType, exceptionKey, errMsg);
                showFailureView();
            }
        });
    }


    public void changeClassId(String classId, ExamInfo examInfo) {
        // classId must not be null. The same id leaves the list untouched.
        if (!classId.equals(examInfo.getClassId())) {
            examInfo.setClassId(classId);
            getView().getPaperMarkFragment().reloadPaperList();
        }
    }

    public void changeStatus(String status, ExamInfo examInfo) {

        // A null-aware comparison: null to "x" reloads, "x" to null reloads, and null to null does
        // not.
        if ((status == null && examInfo.getStatus() != null) || (status != null && !status.equals(examInfo.getStatus()))) {
            examInfo.setStatus(status);
            getView().getPaperMarkFragment().reloadPaperList();
        }
    }

    public void changeSchoolYear(String startSchoolYear, String endSchoolYear, ExamInfo examInfo) {
        // Only the end year is compared. A new start year with the same end year is ignored, and
        // both years are written only when the end year differs.
        if ((endSchoolYear == null && examInfo.endSchoolYear != null)
                || (endSchoolYear != null && !endSchoolYear.equals(examInfo.endSchoolYear))) {
            examInfo.startSchoolYear = startSchoolYear;
            examInfo.endSchoolYear = endSchoolYear;
            getView().getPaperMarkFragment().reloadPaperList();
        }
    }

    /**
     * The list reloads even when the query is unchanged.
     */
    public void search(String query, ExamInfo examInfo) {
        examInfo.setKeyword(query);
        getView().getPaperMarkFragment().reloadPaperList();
    }


    public String getCurrentCourseWhenMulti() {
        String course = null;
        UserInfo userInfo = UserInfoCacheBiz.instance().getUserInfo();
        if (userInfo != null) {
            TeacherInfo teacherInfo = userInfo.getTeacher_info();
            if (teacherInfo != null) {
                List<TeacherClassInfo> teachInfoList = teacherInfo.getTeach_infos();
                // The current course is returned only when the teacher has more than one
                // teach-info entry; in every other case the result is null.
                if (teachInfoList != null && teachInfoList.size() > 1) {
                    course = userInfo.getCourse();
                }
            }
        }
        return course;
    }
}
