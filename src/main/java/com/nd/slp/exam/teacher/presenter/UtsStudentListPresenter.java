/*
 * Presenter for a list of an exam's students that share one uts status, and for opening a
 * student's report. init reads StudentsByLevelInfo from the bundle and closes the screen when it
 * is missing. refreshData requests the students for the params' exam id, test type and class id.
 * It then keeps only those whose uts status equals the params' status and passes them to the view.
 * Tapping a student builds a student-level ReportParamInfo and opens the exam report screen.
 */
package com.nd.slp.exam.teacher.presenter;

import android.os.Bundle;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.entity.report.StudentsByLevelInfo;
import com.nd.slp.exam.teacher.entity.report.UtsStudentInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IUtsStudentListView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.List;

public class UtsStudentListPresenter extends BasePresenter<IUtsStudentListView> {
    private StudentsByLevelInfo mParams;

    public UtsStudentListPresenter() {
    }

    public void init(Bundle bundle) {
        mParams = (StudentsByLevelInfo) bundle.getSerializable("students_by_level_params");
        if (mParams == null) {
            getView().finishActivity();
            return;
        }
        firstInitData();
    }

    @Override
    public void refreshData() {
        SlpTeacherNetBiz.getStudentUtsList(mParams.getExam_id(), mParams.getTest_type(), mParams.getClass_id(), new IBizCallback<List<UtsStudentInfo>, IToastView>() {
            @Override
            public void onSuccess(List<UtsStudentInfo> infos) {
                // A result that arrives after the view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                getView().updateStudentList(filterUts(infos));
                showSuccessView();
            }

            @Override
            public void onFailure(int errorCode, String message, String originalMessage) {
                super.onFailure(errorCode, message, originalMessage);
                showFailureView();
            }
        });
    }

    public void clickStudent(UtsStudentInfo info) {
        ReportParamInfo paramInfo = new ReportParamInfo();
        paramInfo.setCourse(mParams.getCourse());
        paramInfo.setExam_id(mParams.getExam_id());
        paramInfo.setTest_type(mParams.getTest_type());
        paramInfo.setTitle(mParams.getExam_name());
        // The "main_student" report is scoped to the one tapped student, so class id and name are
        // cleared below and the title shows the student's name.
        paramInfo.setReport_type("main_student");
        paramInfo.setStudent_id(info.getUser_id());
        paramInfo.setTitleIsShowStuName(true);
        paramInfo.setClass_id(null);
        paramInfo.setClass_name(null);
        // The education period is derived from the class id in the params, since the report gets
        // no class.
        paramInfo.setEdu_period(CommonBiz.getPeriodByClassId(mParams.getClass_id()));
        IntentHelp.toExamReportActivity(getView().getViewActivity(), paramInfo);
    }

    /**
     * Removes non-matching students from the given list itself and returns that list, or null when
     * it is null or empty. It walks backwards so a removal does not shift entries not yet checked.
     * For statuses [A, B, A] and wanted A, index 1 goes and [A, A] remains.
     */
    private List<UtsStudentInfo> filterUts(List<UtsStudentInfo> infos) {
        if (EmptyUtil.isEmpty(infos)) {
            return null;
        }
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (!infos.get(i).getUts_status().equals(mParams.getUts_status())) {
                infos.remove(i);
            }
        }
        return infos;
    }
}
