package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The user's answer to a question and its status (see AnswerStatusConverter); a question of several parts has the
 * answer of each part.
 */
public class AnswerResultInfo {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("question_answer_status")
    private int questionAnswerStatus;
    @JsonProperty("answer")
    private String answer;
    @JsonProperty("sub_infos")
    private List<SubInfo> subInfoList;

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionAnswerStatus() {
        return questionAnswerStatus;
    }

    public String getAnswer() {
        return answer;
    }

    public List<SubInfo> getSubInfoList() {
        return subInfoList;
    }

    public static class SubInfo {
        @JsonProperty("answer")
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
