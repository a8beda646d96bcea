/*
 * Lists the students who got questions wrong in one exam and opens one student's wrong questions.
 * init takes the students, exam id and class name from the Intent and closes the screen when they
 * are missing. refreshData does no loading and only pushes the stored list to the view.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.question.ErrorQuestionStudentInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IWrongQuestionStudentListView;

import java.util.List;

public class WrongQuestionStudentListPresenter extends BasePresenter<IWrongQuestionStudentListView> {
    private List<ErrorQuestionStudentInfo> mStudents;
    private String mExamId;
    private String mClassName;

    @Override
    public void refreshData() {
        getView().updateStudentList(mStudents);
        showSuccessView();
    }

    public void init(Intent intent) {
        ErrorQuestionStudentsParams params = (ErrorQuestionStudentsParams) intent.getSerializableExtra("key_error_question_params");
        if (params == null) {
            getView().finishActivity();
            return;
        }
        mExamId = params.getExam_id();
        mClassName = params.getClass_name();
        mStudents = params.getStudent_error_questions();

        firstInitData();
    }

    /**
     * Builds the params for the wrong-question screen from the chosen student: user id, this
     * exam's id, the student's session id as id, and the wrong questions, starting at index 0.
     */
    public void toErrorQuestion(ErrorQuestionStudentInfo info) {
        if (info == null) {
            return;
        }

        ErrorQuestionParams params = new ErrorQuestionParams();
        params.setUser_id(info.getUser_id());
        params.setExam_id(mExamId);
        params.setId(info.getSession_id());
        params.setError_questions(info.getError_questions());
        IntentHelp.toErrorQuestionActivity(getView().getViewActivity(), params,0,false);
    }
}
