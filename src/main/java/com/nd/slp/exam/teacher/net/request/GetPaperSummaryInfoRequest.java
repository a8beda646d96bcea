/*
 * Describes a GET whose path, v1/papers/${paper_id}, holds a placeholder for the paper id. The
 * request's only field fills it through the BIND tag.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * A paper's summary: its name and the classes it was given to.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/papers/${paper_id}")
public class GetPaperSummaryInfoRequest extends CommonRequest {

    /**
     * Tagged BIND, not PARAMS, and named like the ${paper_id} placeholder in the URL path, so it
     * stays null until setPaper_id is called.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String paper_id;

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }
}
