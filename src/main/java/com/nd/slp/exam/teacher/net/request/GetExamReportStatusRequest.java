/*
 * GET request for the report status of several exams. It builds its own query string, repeating
 * exam_id once for each id in examIds.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * 获取考试报告的状态
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/marks/actions/get_report_status")
public class GetExamReportStatusRequest extends CommonRequest{

    /**
     * ignoreField keeps the list out of automatic request building, because getUrl writes it into
     * the URL.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> examIds;

    public List<String> getExamIds() {
        return examIds;
    }

    public void setExamIds(List<String> examIds) {
        this.examIds = examIds;
    }

    /**
     * examIds must be set before this is called, since its size is read without a null check.
     */
    @Override
    public String getUrl() {
        StringBuilder s = new StringBuilder();
        // The "?" is always added, so an empty list yields a URL ending in "?".
        s.append(super.getUrl()).append("?");
        // Only the first id goes without "&"; ["e1","e2"] gives ?exam_id=e1&exam_id=e2.
        for(int i=0;i<examIds.size();i++){
            if(i == 0){
                s.append("exam_id="+examIds.get(i));
            }else{
                s.append("&exam_id="+examIds.get(i));
            }
        }
        return s.toString();
    }
}
