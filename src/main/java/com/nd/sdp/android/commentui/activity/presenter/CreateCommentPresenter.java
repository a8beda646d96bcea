package com.nd.sdp.android.commentui.activity.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.nd.sdp.android.commentui.activity.CreateCommentActivity;
import com.nd.sdp.android.commentui.activity.viewInterface.ICreateComment;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论：检查内容（不为空、不超过字数），通过后交给页面发表
 */
public class CreateCommentPresenter {

    public enum Status {
        IDLE, RUNNING
    }

    private ICreateComment mView;
    private Status mStatus = Status.IDLE;
    private String mContent;
    private final List<int[]> mCensorArrayList = new ArrayList<>();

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

    /** 敏感词检测后的内容 */
    public String getCensorResult() {
        return mContent;
    }

    /**
     * 评论内容只有回复头（或为空）时不能发表；超过字数不能发表
     */
    public void dealWithCommentContent(Context context, int editType, String replyHeader, EditText editText) {
        if (mView == null) {
            return;
        }
        mStatus = Status.RUNNING;
        String body = mContent == null ? "" : mContent;
        if (!TextUtils.isEmpty(replyHeader) && body.startsWith(replyHeader)) {
            body = body.substring(replyHeader.length());
        }
        try {
            if (TextUtils.isEmpty(body.trim())) {
                mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_IS_EMPTY);
            } else if (CommentUtils.getWordCount(mContent, false)[0] > CommentUtils.MAX_SIZE_OF_TWEET) {
                mView.doFail(CreateCommentActivity.RESULT_CHECK_CONTENT_TOO_LEGTH);
            } else {
                mView.doSuccess();
            }
        } finally {
            mStatus = Status.IDLE;
        }
    }
}
