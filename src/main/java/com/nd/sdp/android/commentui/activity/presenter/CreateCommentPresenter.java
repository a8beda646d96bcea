/*
 * Checks comment text before it is published and reports the outcome to an ICreateComment view.
 * Call setContent before dealWithCommentContent, because the empty and length checks read
 * mContent. The method strips a leading reply header, rejects a blank body or text over the word
 * limit, then checks the editor text for sensitive words asynchronously. The status stays RUNNING
 * until the checker calls back with doSuccess or a doFail code.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.common.android.utils.SensitiveWordChecker;

import com.nd.sdp.android.commentui.activity.CreateCommentActivity;
import com.nd.sdp.android.commentui.activity.viewInterface.ICreateComment;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论：检查内容（不为空、不超过字数、敏感词），通过后交给页面发表
 */
public class CreateCommentPresenter {

    /**
     * RUNNING only from the start of the sensitive-word check until either checker callback runs.
     */
    public enum Status {
        IDLE, RUNNING
    }

    private ICreateComment mView;
    private Status mStatus = Status.IDLE;
    private String mContent;
    /**
     * A snapshot of the editor text, taken when the sensitive-word check starts.
     */
    private String mCensorResult;
    /**
     * Positions for the first checked field. The list is replaced only when the checker reports an
     * index list.
     */
    private List<int[]> mCensorArrayList = new ArrayList<>();

    public void attach(ICreateComment view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public Status getStatus() {
        return mStatus;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /** 敏感词在内容中的位置 */
    public List<int[]> getCensorArrayList() {
        return mCensorArrayList;
    }

    /** 检测过敏感词的输入框内容 */
    public String getCensorResult() {
        return mCensorResult;
    }

    /**
     * 评论内容只有回复头（或为空）时不能发表；超过字数不能发表；输入框中的敏感词（@某人之外）：
     * 需要提醒时弹框替换，否则提示
     */
    public void dealWithCommentContent(Context context, int editType, String replyHeader, EditText editText) {
        // With no view attached nothing is checked, and the status stays IDLE.
        if (mView == null) {
            return;
        }
        // Null content is treated as empty.
        String body = mContent == null ? "" : mContent;
        // Example: header "Re @A:" and content "Re @A:  " leave a body of "  ". That trims to
        // empty and gives RESULT_CHECK_CONTENT_IS_EMPTY.
        if (!TextUtils.isEmpty(replyHeader) && body.startsWith(replyHeader)) {
            body = body.substring(replyHeader.length());
        }
        if (TextUtils.isEmpty(body.trim())) {
            mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_IS_EMPTY);
            return;
        }
        // The length check counts the full mContent, header included, using element 0 of
        // getWordCount.
        if (CommentUtils.getWordCount(mContent, false)[0] > CommentUtils.MAX_SIZE_OF_TWEET) {
            mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_TOO_LEGTH);
            return;
        }
        // Set before the asynchronous check, so getStatus shows that a check is in progress.
        mStatus = Status.RUNNING;
        Editable editable = editText.getEditableText();
        // The sensitive-word check reads the EditText's text, not mContent. The snapshot is kept
        // for getCensorResult.
        mCensorResult = editable.toString();
        // One editable and its string are checked, so entry 0 of the reported index list belongs
        // to them.
        SensitiveWordChecker.checkSensitiveWords(new Editable[]{editable}, new String[]{editable.toString()}, true,
                new SensitiveWordChecker.CheckCallback() {
                    @Override
                    public void onSensitive(List<List<int[]>> indexList) {
                        // Reset before the view check, so a detached view does not leave the
                        // status stuck at RUNNING.
                        mStatus = Status.IDLE;
                        if (mView == null) {
                            return;
                        }
                        // A null index list gives the toast code. Otherwise the positions are
                        // stored and the dialog code is sent.
                        if (indexList == null) {
                            mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_CENSOR_TOAST);
                        } else {
                            mCensorArrayList = indexList.get(0);
                            mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_CENSOR_DIALOG);
                        }
                    }

                    @Override
                    public void onPass() {
                        mStatus = Status.IDLE;
                        if (mView != null) {
                            mView.doSuccess();
                        }
                    }
                });
    }
}
