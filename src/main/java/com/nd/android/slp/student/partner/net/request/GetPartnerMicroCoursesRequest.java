/*
 * GET request on v1/partner/micro_courses. Its four fields are all marked PARAMS: limit, offset,
 * partner_id and course. The course setter turns null into an empty string, while the other
 * setters store values unchanged.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取合伙人的录播课列表
 *
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/micro_courses")
public class GetPartnerMicroCoursesRequest extends CommonRequest {

    /**
     * Primitive int, so limit and offset default to 0 when their setters are never called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int    limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int    offset;
    /**
     * Unlike course, partner_id accepts null as given.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String partner_id;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course;


    /**
     * 获取 每页条数
     *
     * @return
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 设置 每页条数
     *
     * @param limit
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * 获取 偏移量
     *
     * @return
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 设置 偏移量
     *
     * @param offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 获取 合伙人id
     *
     * @return
     */
    public String getPartner_id() {
        return partner_id;
    }

    /**
     * 设置 合伙人id
     *
     * @param partner_id
     */
    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        // Null becomes an empty string, so course is never null after this setter runs. If
        // setCourse is never called, the field is still null.
        if(course == null){
            this.course = "";
        }else{
            this.course = course;
        }
    }
}
