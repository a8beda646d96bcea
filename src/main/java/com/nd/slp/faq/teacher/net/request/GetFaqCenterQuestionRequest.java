/*
 * Request for a teacher's question list, sent as a GET whose filters are all PARAMS fields:
 * status, paging, course, keyword, question type, quality flag, area, grade and validity. The
 * course, word and question_type fields start as "", and their setters turn null into "", so these
 * three are never null. Status, area_code and grade have no such guard and stay null until set.
 * The int fields default to 0.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description:获取帖子列表
 * <p/>
 */

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/faqcenter/teachers/questions")
public class GetFaqCenterQuestionRequest extends CommonFaqRequest {


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        // A null course becomes "", which keeps the field in line with its "" initializer.
        if (course == null) {
            this.course = "";
        } else {
            this.course = course;
        }

    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        if (word == null) {
            this.word = "";
        } else {
            this.word = word;
        }

    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        if (question_type == null) {
            this.question_type = "";
        } else {
            this.question_type = question_type;
        }

    }

    /**
     * The quality flag is an int, not a boolean, so callers pass a number and unset means 0.
     */
    public int getHighQuality() {
        return highQuality;
    }

    public void setHighQuality(int highQuality) {
        this.highQuality = highQuality;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status; //帖子状态

    /**
     * limit and offset page together. With a page size of 10, the third page uses offset 20 and
     * limit 10.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;//结果个数限制

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;//结果个数偏移

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course = "";//课程编码

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String word = "";//根据关键字搜索

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String question_type = "";//帖子类型

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int highQuality; //是否是精品

    /**
     * Unlike course and word, this has no initializer or null guard, so it can be null when sent.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String area_code;//发帖人的地区编码

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String grade;//发帖人的年级

    /**
     * Defaults to 0 when the setter is not called, like the other int fields.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int  isValid;

}
