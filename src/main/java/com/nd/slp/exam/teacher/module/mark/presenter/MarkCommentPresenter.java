/*
 * Presenter for the comment (批注) screen. It creates the screen's view model, and it shows the
 * success view at once on refresh, so the screen loads no data. comment() sends the text through
 * SlpTeacherNetBiz.PutMarkComment while a loading dialog is shown. On success it returns the saved
 * text to the calling screen and finishes the activity; on failure it closes the dialog and the
 * screen stays open.
 */
package com.nd.slp.exam.teacher.module.mark.presenter;

import android.content.Intent;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.databinding.BaseDatabindingPresenter;
import com.nd.slp.exam.teacher.module.mark.MarkCommentActivity;
import com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm;
import com.nd.slp.teacher.exam.R;

/**
 * 批注
 */
public class MarkCommentPresenter extends BaseDatabindingPresenter<MarkCommentActivity, MarkCommentVm> {
    @Override
    protected MarkCommentVm createViewModel() {
        return new MarkCommentVm();
    }

    @Override
    public void refreshData() {
        showSuccessView();
    }

    /**
     * 批注
     *
     * @param examId     试卷id
     * @param sessionId  提交id
     * @param questionId 题目id
     * @param comment    批注内容
     */
    public void comment(String examId, String sessionId, String questionId, String comment) {
        // Text made only of whitespace, such as "   ", is sent as "" so that saving it clears the
        // comment; other text is sent as typed, without trimming, and null passes through
        // unchanged.
        if(comment != null && "".equals(comment.trim())){
            comment = "";
        }
        getView().showLoading("");
        // The callback can capture only an effectively final variable, and comment is reassigned
        // above, so this copy carries the sent text into onSuccess.
        final String commentStr = comment;
        SlpTeacherNetBiz.PutMarkComment(examId, sessionId, questionId, comment, new IBizCallback<Void, MarkCommentActivity>(getViewRef()) {
            @Override
            public void onFailure(int failureCode, String exceptionCode, String exceptionMessage) {
                super.onFailure(failureCode, exceptionCode, exceptionMessage);
                // The dialog opened by showLoading stays up unless it is dismissed here after the
                // base failure handling; the activity is left open so the user can retry.
                MarkCommentPresenter.this.getView().dismissDefaultDialog();
            }

            @Override
            protected int defaultErrorPrompt(String errorMsg) {
                // The same save-failure message resource is returned whatever errorMsg the server
                // gave.
                return R.string.slp_te_mark_comment_save_failure;
            }

            @Override
            public void onSuccess(Void model) {
                MarkCommentPresenter.this.getView().dismissDefaultDialog();
                MarkCommentPresenter.this.getView().showToast(MarkCommentPresenter.this.getView().getString(R.string.slp_te_mark_comment_save_suc));
                Intent data = new Intent();
                data.putExtra("KEY_RETURN_COMMENT", commentStr);
                // The caller reads result code 200 and the "KEY_RETURN_COMMENT" extra to show the
                // new comment without reloading; finish() must come after setResult for the result
                // to be delivered.
                MarkCommentPresenter.this.getView().setResult(200, data);
                MarkCommentPresenter.this.getView().finish();
            }
        });
    }
}
