/*
 * Opens the study page as a web page by building a play URL from the set, activity and project
 * IDs.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;

import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.sdk.view.H5StudyActivity;

public class H5StudyDirect implements IStudyDirect {
    @Override
    public void doDirect(Context context, String activitySetId, String activityId, ResPlayParam resPlayParam, RedirectVo vo) {
        // The redirect target is not used here; a missing play param passes an empty project ID.
        H5StudyActivity.start(context, CourseUrlUtil.getResPlayUrl(activitySetId, activityId, resPlayParam == null ? "" : resPlayParam.projectId), activitySetId);
    }
}
