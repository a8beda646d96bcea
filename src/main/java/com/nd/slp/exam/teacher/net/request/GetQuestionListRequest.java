/*
 * Describes a GET for the questions of one paper. paper_id fills the ${paper_id} placeholder in
 * the URL. The optional qids list is excluded from annotation handling; when getUrl runs it
 * appends the list as repeated qid query parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.List;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/papers/${paper_id}/questions")
public class GetQuestionListRequest extends CommonRequest {

    /**
     * Its name matches the ${paper_id} placeholder in the URL template, which is how the BIND
     * field finds its slot.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String paper_id;

    /**
     * ignoreField keeps the list out of the annotation-driven parameters; getUrl builds the qid
     * parameters from it by hand instead.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> qids;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public List<String> getQids() {
        return qids;
    }

    public void setQids(List<String> qids) {
        this.qids = qids;
    }

    @Override
    public String getUrl() {
        // When EmptyUtil reports the list as empty, the base URL is returned with no query string
        // at all.
        if (EmptyUtil.isEmpty(qids)) {
            return super.getUrl();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(super.getUrl());
            stringBuilder.append("?");
            // Only the first id is written without a leading "&". For qids ["q1","q2"] the result
            // is the base URL followed by "?qid=q1&qid=q2".
            for (int i = 0; i < qids.size(); ++i) {
                if (i == 0) {
                    stringBuilder.append("qid=" + qids.get(i));
                } else {
                    stringBuilder.append("&qid=" + qids.get(i));
                }
            }
            return stringBuilder.toString();
        }
    }
}
