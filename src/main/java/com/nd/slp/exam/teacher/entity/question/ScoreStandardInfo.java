/*
 * Scoring standard of a question: maximum score, standard code, paper id, scoring points and
 * knowledge or ability tags. Jackson binds the snake_case fields through the accessors and skips
 * unknown keys. tags and the nested TagsDTO fields carry both Jackson and Gson names, so either
 * library can fill them.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 打分标准信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStandardInfo implements Serializable {
    private static final long serialVersionUID = 7708655625769207144L;
    /**
     * 题目最大分数
     */
    private String max_score;
    /**
     * 题目标准评语
     */
    private String standard_code;
    /**
     * 试卷ID
     */
    private String paper_id;
    /**
     * 打分标准点列表
     */
    private List<ScoreStandardItemInfo> mark_items;

    /**
     * Has a getter but no setter; Jackson fills it through the annotated field, and Gson always
     * writes fields directly.
     */
    @JsonProperty("tags")
    @SerializedName("tags")
    private List<TagsDTO> tags;

    /**
     * The maximum score is a string, so callers must parse it before doing arithmetic and handle a
     * null or non-numeric value.
     */
    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public String getStandard_code() {
        return standard_code;
    }

    public void setStandard_code(String standard_code) {
        this.standard_code = standard_code;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public List<ScoreStandardItemInfo> getMark_items() {
        return mark_items;
    }

    public void setMark_items(List<ScoreStandardItemInfo> mark_items) {
        this.mark_items = mark_items;
    }

    public List<TagsDTO> getTags() {
        return tags;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TagsDTO implements Serializable {
        /**
         * Each tag field has only a getter, so its value arrives through deserialization writing
         * the annotated field; knowledgeCoreIndicator is read from the knowledge_core_indicator
         * key.
         */
        @SerializedName("knowledge")
        @JsonProperty("knowledge")
        private String knowledge;
        @SerializedName("core")
        @JsonProperty("core")
        private String core;
        @SerializedName("ability")
        @JsonProperty("ability")
        private String ability;
        @SerializedName("knowledge_core_indicator")
        @JsonProperty("knowledge_core_indicator")
        private String knowledgeCoreIndicator;

        public String getKnowledge() {
            return knowledge;
        }

        public String getCore() {
            return core;
        }

        public String getAbility() {
            return ability;
        }

        public String getKnowledgeCoreIndicator() {
            return knowledgeCoreIndicator;
        }


        private static final long serialVersionUID = -2269977473513504666L;
    }
}
