package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The user's answer to a question and its status (see AnswerStatusConverter); a question of several parts has the
 * answer of each part (a blank, a group's question), and the images attached.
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
    @JsonProperty("attachments")
    private List<String> attachments;

    public AnswerResultInfo() {
    }

    public AnswerResultInfo(String questionId, String answer, List<SubInfo> subInfoList, List<String> attachments) {
        this.questionId = questionId;
        this.answer = answer;
        this.subInfoList = subInfoList;
        this.attachments = attachments;
    }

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

    public List<String> getAttachments() {
        return attachments;
    }

    public static class SubInfo {
        @JsonProperty("answer")
        private String answer;

        public SubInfo() {
        }

        public SubInfo(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
