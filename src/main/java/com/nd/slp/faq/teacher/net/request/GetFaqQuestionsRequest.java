/*
 * Request for questions of one type, sent as a GET with paging by limit and offset. ques_type has
 * no initializer, so it is null until setQues_type is called. The setter turns a null argument
 * into "".
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description: 获取问题接口
 * <p/>
 */

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/faq/questions")
public class GetFaqQuestionsRequest extends CommonFaqRequest{

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        // A null type becomes "". A request whose setter is never called keeps null instead.
        if (ques_type == null) {
            this.ques_type = "";
        } else {
            this.ques_type = ques_type;
        }

    }

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;//结果个数限制

    /**
     * With limit 10, offset 0 asks for the first page and offset 10 asks for the second.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;//结果个数偏移

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String ques_type;//提问类型
}
