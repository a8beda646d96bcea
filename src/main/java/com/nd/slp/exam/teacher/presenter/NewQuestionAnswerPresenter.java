/*
 * Holds everything one question's answer view needs and passes it to the view's render call. init
 * reads the values from a Bundle, updateData swaps in another question and student mark, and
 * updateUI draws whatever is stored at that moment. The show-body flag is stored and can be read
 * or changed, but render does not receive it.
 */
package com.nd.slp.exam.teacher.presenter;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionAnswerView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;

/**
 * 考试试题详情序列解析及呈现
 */
public class NewQuestionAnswerPresenter extends BasePresenter<INewQuestionAnswerView> {

    private QuestionInfo mQuestionInfo;
    private QuestionEleanMarkInfo mStuQuestionMarkInfo;
    private boolean mShowQuestionBody;
    private int mMode;

    private ExamMarkInfo mExamMarkInfo;
    private QuestionCardInfo mQuestionCardInfo;

    private QuestionDisplayConfig mQuestionDisplayConfig;

    @Override
    public void refreshData() {

    }

    /**
     * A missing "question_display_mode" gives 0 and a missing "question_show_body" gives true.
     * Missing serializable entries leave their fields null, and a value of another class fails the
     * cast.
     */
    public void init(Bundle bundle) {
        mMode = bundle.getInt("question_display_mode");
        mShowQuestionBody = bundle.getBoolean("question_show_body", true);
        mQuestionInfo = (QuestionInfo) bundle.getSerializable("question_info");
        mStuQuestionMarkInfo = (QuestionEleanMarkInfo) bundle.getSerializable("question_stu_mark_info");

        mExamMarkInfo = (ExamMarkInfo) bundle.getSerializable("exam_mark_info");
        mQuestionCardInfo = (QuestionCardInfo) bundle.getSerializable("question_card_info");
        mQuestionDisplayConfig = (QuestionDisplayConfig) bundle.getSerializable("KEY_QUESTION_DISPLAY_CONFIG");
    }

    /**
     * Only the question and the student mark change; mode, exam mark, card and display config keep
     * their values from init. Nothing is redrawn until updateUI is called.
     */
    public void updateData(QuestionInfo question, QuestionEleanMarkInfo stuQuestionMarkInfo) {
        mQuestionInfo = question;
        mStuQuestionMarkInfo = stuQuestionMarkInfo;
    }

    public void setShowQuestionBody(boolean showQuestionBody) {
        mShowQuestionBody = showQuestionBody;
    }

    public boolean isShowQuestionBody() {
        return mShowQuestionBody;
    }

    public void updateUI() {
        getView().render(mMode, mQuestionInfo, mStuQuestionMarkInfo, mExamMarkInfo, mQuestionCardInfo,
                mQuestionDisplayConfig);
    }

}
