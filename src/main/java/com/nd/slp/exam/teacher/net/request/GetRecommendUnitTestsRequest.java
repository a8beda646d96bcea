/*
 * Describes a GET to v1/m/recommend_knowledge_unit_test for recommended unit tests. user_id,
 * knowledge, edu_period and limit are annotated as query parameters and set only through plain
 * setters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/m/recommend_knowledge_unit_test")
public class GetRecommendUnitTestsRequest extends CommonRequest {

    /**
     * The three string parameters have no defaults and no null handling, so each stays null until
     * its setter is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String user_id;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String knowledge;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String edu_period;

    /**
     * A primitive int, so it reads 0 unless setLimit is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
