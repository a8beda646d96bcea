/*
 * Opens the study page as an app component. It builds a page URL from the redirect target and the
 * two IDs, then hands it to the app's page router.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;
import com.nd.smartcan.appfactory.AppFactory;

public class CmpStudyDirect implements IStudyDirect {

    @Override
    public void doDirect(Context context, String activitySetId, String activityId, ResPlayParam resPlayParam, RedirectVo vo) {
        // Without a redirect target there is no URL to build, so nothing opens.
        if (vo == null) return;

        StringBuilder sb = new StringBuilder(vo.url);
        sb.append("?");
        sb.append("activitySetId").append("=").append(activitySetId);
        sb.append("&");
        sb.append("activityId").append("=").append(activityId);
        // Play settings are optional; when present they are copied into the expand parameters,
        // with courseId sent as businessId.
        if (resPlayParam != null) {
            PlayExpandParams expandParams = new PlayExpandParams();
            expandParams.experience = resPlayParam.experience;
            expandParams.experienceTime = resPlayParam.experienceTime;
            expandParams.drawable = resPlayParam.drawable;
            expandParams.reportInterval = resPlayParam.reportInterval;
            expandParams.reportMode = resPlayParam.reportMode;
            expandParams.title = resPlayParam.title;
            expandParams.projectId = resPlayParam.projectId;
            expandParams.businessId = resPlayParam.courseId;
            expandParams.formatCode = resPlayParam.formatCode;
            // If serialization fails, expandParams is left off and the page still opens with just
            // the two IDs.
            try {
                String expandJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(expandParams);
                sb.append("&");
                // The JSON is URI-encoded so its quotes, braces and ampersands don't break the
                // query string.
                sb.append("expandParams").append("=").append(Uri.encode(expandJson));
            } catch (JsonProcessingException e) {
                // ignore
            }
        }
        AppFactory.instance().getIApfPage().goPage(context, sb.toString());
    }
}
