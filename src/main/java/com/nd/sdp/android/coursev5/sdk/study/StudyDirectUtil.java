/*
 * Chooses the study-page strategy from a redirect URL, returning a new instance on each call.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;
import com.nd.sdp.android.coursev5.sdk.util.ComponentUtil;

public class StudyDirectUtil {

    public static IStudyDirect getDirect(RedirectVo vo) {
        String url = vo.url;
        // Only cmp URLs whose component exists get the component strategy; every other case uses
        // the web strategy.
        if (url.startsWith("cmp")) {
            if (ComponentUtil.isExistFromUrl(url)) {
                return getCmpDirect();
            }
            return getH5Direct();
        }
        return getH5Direct();
    }

    public static IStudyDirect getH5Direct() {
        return new H5StudyDirect();
    }

    public static IStudyDirect getCmpDirect() {
        return new CmpStudyDirect();
    }
}
