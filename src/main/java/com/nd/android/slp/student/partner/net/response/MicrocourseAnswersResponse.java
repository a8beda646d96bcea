/*
 * Holds the answers to a micro-course question, read by Jackson into items. Unknown properties are
 * skipped, and a reply without items leaves the list null, so readers must check for null.
 */
package com.nd.android.slp.student.partner.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;

import java.util.List;

/**
 * 微课问题的回答列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicrocourseAnswersResponse {
    private List<AnswerDetailInfo> items;

    public List<AnswerDetailInfo> getItems() {
        return items;
    }

    public void setItems(List<AnswerDetailInfo> items) {
        this.items = items;
    }
}
