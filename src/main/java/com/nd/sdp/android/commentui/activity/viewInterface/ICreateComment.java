/*
 * Receives the outcome of the comment content check: success, or a failure code.
 */
package com.nd.sdp.android.commentui.activity.viewInterface;

/**
 * 发表评论页面：内容检测通过或不通过（错误码）
 */
public interface ICreateComment {

    void doSuccess();

    void doFail(Integer errorCode);
}
