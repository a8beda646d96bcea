/*
 * Strategy for opening a study page; each implementation decides how to open it from the same IDs
 * and redirect data.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;

import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;

/**
 * 学习页跳转 策略
 */
public interface IStudyDirect {
    void doDirect(Context context, String activitySetId, String activityId, ResPlayParam resPlayParam, RedirectVo vo);
}
