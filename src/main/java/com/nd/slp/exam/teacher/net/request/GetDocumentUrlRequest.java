/*
 * GET request that asks for a preview URL for one document, sending document_id as a query
 * parameter.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * 获取文件预览URL
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/resources/actions/get_document_url")
public class GetDocumentUrlRequest extends CommonRequest {

    /**
     * This identifies the document to preview, and the name is the name sent to the server.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String document_id;

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }
}
