package com.nd.sdp.im.assignment.sdk.attachment;

/**
 * 作业资料
 */
public interface IAttachment {
}
