/*
 * Request that submits a complaint, sent as a PUT to a fixed path. The ComplaintPostInfo object is
 * its only field and holds all the complaint content.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;
import com.nd.slp.faq.teacher.entity.ComplaintPostInfo;

/**
 * Description:老师提交投诉
 * <p/>
 */

@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/faqcenter/complaint")
public class PostFaqCenterComplaintRequest extends CommonFaqRequest{

    public ComplaintPostInfo getComplaintPostInfo() {
        return complaintPostInfo;
    }

    public void setComplaintPostInfo(ComplaintPostInfo complaintPostInfo) {
        this.complaintPostInfo = complaintPostInfo;
    }

    /**
     * Marked completeField with type FIELD, so the whole object is the content sent. It is null
     * until setComplaintPostInfo is called.
     */
    @RestfulFieldProvider(completeField = true,type = FieldType.FIELD)
    private ComplaintPostInfo complaintPostInfo;

}
