/*
 * Groups a list of question items with an operation log id and a sameExist flag, read from JSON
 * with unknown keys ignored.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SlpFaqRecommendQuestionsBean implements Serializable {
    /**
     * The fields are public as well as wrapped by accessors, so code may read or write them
     * directly; a missing key leaves 0 here.
     */
    @JsonProperty("operation_log_id")
    @SerializedName("operation_log_id")
    public long operationLogId;

    /**
     * Boxed Boolean, so a missing key leaves null rather than false, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    @JsonProperty("same_exist")
    @SerializedName("same_exist")
    public Boolean sameExist;

    @JsonProperty("questions")
    @SerializedName("questions")
    public List<QuestionItemBean> questions;

    public long getOperationLogId() {
        return operationLogId;
    }

    public void setOperationLogId(long operationLogId) {
        this.operationLogId = operationLogId;
    }

    public Boolean getSameExist() {
        return sameExist;
    }

    public void setSameExist(Boolean sameExist) {
        this.sameExist = sameExist;
    }

    public List<QuestionItemBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItemBean> questions) {
        this.questions = questions;
    }
}
