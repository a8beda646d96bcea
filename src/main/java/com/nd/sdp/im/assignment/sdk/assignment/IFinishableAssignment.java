package com.nd.sdp.im.assignment.sdk.assignment;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;

import java.util.List;

/**
 * A received task whose feedback can be submitted (again): the text and the attachments to add and remove.
 */
public interface IFinishableAssignment extends IReceivedAssignment {
    void finish(String content, List<Attachment> addAttachments, List<Attachment> removeAttachments) throws Exception;
}
