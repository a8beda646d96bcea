/*
 * Holds the state for one question's score display: the mode, the sub-question index, the
 * question, the student mark and the card. init fills it from a Bundle and updateData replaces it,
 * but only updateUI passes it to the view's render. getSubIndex exposes the stored index.
 */
package com.nd.slp.exam.teacher.presenter;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionScoreView;

import java.io.Serializable;

/**
 * Desc: 一套题的打分结果
 */

public class NewQuestionScorePresenter extends BasePresenter<INewQuestionScoreView> {

    private QuestionInfo mQuestionInfo;
    private QuestionEleanMarkInfo mStuQuestionMarkInfo;
    private int mMode;
    private int mSubIndex;
    private QuestionCardInfo mQuestionCardInfo;

    public void init(Bundle bundle) {
        mMode = bundle.getInt("question_display_mode");
        mQuestionInfo = (QuestionInfo) bundle.getSerializable("question_info");
        mQuestionCardInfo = (QuestionCardInfo) bundle.getSerializable("question_card_info");
        // The null check keeps a mark set earlier when the bundle has none; a value of another
        // class fails the cast.
        Serializable stuQuestionInfo = bundle.getSerializable("question_stu_mark_info");
        if (stuQuestionInfo != null) {
            mStuQuestionMarkInfo = (QuestionEleanMarkInfo) stuQuestionInfo;
        }
        // A missing int defaults to 0, so without "question_sub_index" the first sub-question is
        // selected.
        mSubIndex = bundle.getInt("question_sub_index");

    }

    /**
     * Replaces everything except the mode, the card included; the view is not redrawn until
     * updateUI.
     */
    public void updateData(QuestionInfo question, QuestionEleanMarkInfo stuQuestionMarkInfo, int subIndex, QuestionCardInfo questionCardInfo) {
        mQuestionInfo = question;
        mStuQuestionMarkInfo = stuQuestionMarkInfo;
        mSubIndex = subIndex;
        mQuestionCardInfo = questionCardInfo;
    }

    public void updateUI() {
        getView().render(mMode, mSubIndex, mQuestionInfo, mStuQuestionMarkInfo, mQuestionCardInfo);
    }

    @Override
    public void refreshData() {

    }

    public int getSubIndex() {
        return mSubIndex;
    }
}
