/*
 * GET request on v1/partner/actions/recommend with a single PARAMS field, course.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取推荐的合伙人列表
 *
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/actions/recommend")
public class GetRecommendPartnersRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        // Null becomes an empty string, so course is never null once set. Before any setCourse
        // call the field is still null.
        if(course == null){
            this.course = "";
        }else{
            this.course = course;
        }
    }
}
