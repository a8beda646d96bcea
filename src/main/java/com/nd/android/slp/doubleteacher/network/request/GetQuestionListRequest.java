/*
 * Builds a GET request for the questions of one paper. paper_id fills the URL template, and an
 * optional list of question IDs is appended by hand as repeated qid parameters.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/papers/${paper_id}/questions")
public class GetQuestionListRequest extends CommonRequest {

    /**
     * Typed BIND, matching the ${paper_id} placeholder in the URL template.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String paper_id;

    /**
     * Left out of automatic field mapping because getUrl writes these values itself.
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

    /**
     * Returns the framework URL unchanged when EmptyUtil reports qids empty. Otherwise it appends
     * one qid entry per ID in list order, so IDs a and b give base?qid=a&qid=b.
     */
    @Override
    public String getUrl() {
        if(EmptyUtil.isEmpty(qids)){
            return super.getUrl();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(super.getUrl()).append("?");
        for(int i = 0; i<qids.size(); i++){
            // The first entry follows the question mark, and each later one is joined with an
            // ampersand.
            if(i == 0){
                sb.append("qid=" + qids.get(i));
            }else{
                sb.append("&qid=" + qids.get(i));
            }
        }
        return sb.toString();
    }
}
