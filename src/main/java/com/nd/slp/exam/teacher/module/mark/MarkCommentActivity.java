/*
 * Screen for the teacher's comment on a question. It reads the exam, session and question ids and
 * any existing comment from the intent, and switches to show-only mode when any id is missing.
 * Edit status is set from whether a comment was passed. Data loading starts only after the view
 * model is filled, and comment() hands the current text and ids to the presenter.
 */
package com.nd.slp.exam.teacher.module.mark;

import android.os.Bundle;

import com.nd.slp.exam.teacher.databinding.BaseDatabindngActivity;
import com.nd.slp.exam.teacher.module.mark.presenter.MarkCommentPresenter;
import com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm;
import com.nd.slp.teacher.exam.R;

/**
 * 老师的评语
 */
public class MarkCommentActivity extends BaseDatabindngActivity<MarkCommentVm, MarkCommentActivity, MarkCommentPresenter> {


    /**
     * Intent extra keys read in onCreateImpl; callers must use these exact names.
     */
    public static final String KEY_INTENT_PARAM_EXAM_ID = "KEY_INTENT_PARAM_EXAM_ID";
    public static final String KEY_INTENT_PARAM_SESSION_ID = "KEY_INTENT_PARAM_SESSION_ID";
    public static final String KEY_INTENT_PARAM_QUESTION_ID = "KEY_INTENT_PARAM_QUESTION_ID";
    public static final String KEY_INTENT_PARAM_COMMENT = "KEY_INTENT_PARAM_COMMENT";

    public static final String KEY_RETURN_COMMENT = "KEY_RETURN_COMMENT";
    public static final int RESULT_COD_COMMENT_SUC = 200;

    private String mExamId;
    private String mSessionId;
    private String mQuestionId;
    private String mComment;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        mExamId = getIntent().getStringExtra(KEY_INTENT_PARAM_EXAM_ID);
        mSessionId = getIntent().getStringExtra(KEY_INTENT_PARAM_SESSION_ID);
        mQuestionId = getIntent().getStringExtra(KEY_INTENT_PARAM_QUESTION_ID);
        mComment = getIntent().getStringExtra(KEY_INTENT_PARAM_COMMENT);

        if (mExamId == null || mSessionId == null || mQuestionId == null) {//任意一个为空，就只展示评语
            mViewModel.isOnlyShowComment.set(true);
        }

        setTitleText(getString(R.string.slp_te_mark_comment_title));
        mViewModel.comment.set(mComment);
        // A null or empty comment sets edit status to false; any text sets it to true.
        if (mComment != null && mComment.length() > 0) {
            mViewModel.isEditStatus.set(true);
        } else {
            mViewModel.isEditStatus.set(false);
        }

        // Called last, so the presenter sees the view model fields already set.
        mPresenter.firstInitData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_te_activity_mark_comment;
    }

    @Override
    protected MarkCommentPresenter createPresenter() {
        return new MarkCommentPresenter();
    }


    /**
     * Sends the current bound text. In show-only mode one or more ids may be null here.
     */
    public void comment() {
        mPresenter.comment(mExamId, mSessionId, mQuestionId, mViewModel.comment.get());
    }
}
