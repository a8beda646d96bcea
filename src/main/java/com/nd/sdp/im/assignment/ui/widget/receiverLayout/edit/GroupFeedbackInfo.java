package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;

/**
 * @Description: 发送作业
 */
public class GroupFeedbackInfo extends FeedbackInfo {
}
