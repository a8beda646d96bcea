package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A user's exam paper: its parts, each with its title and the ids of its questions ("id_version").
 */
public class Paper implements Serializable {
    @JsonProperty("paper_parts")
    private List<PaperPart> paperParts;

    public List<PaperPart> getPaperParts() {
        return paperParts;
    }

    public static class PaperPart implements Serializable {
        @JsonProperty("title")
        private String title;
        @JsonProperty("question_ids")
        private List<String> questionIds;

        public String getTitle() {
            return title;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }
    }
}
