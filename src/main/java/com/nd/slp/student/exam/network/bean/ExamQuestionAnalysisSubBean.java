/*
 * Holds a sub-question's answer and explanation as strings, plus a nested list of analysis items.
 * Each ItemsDTO holds tags, and each TagsDTO holds one knowledge string. To collect knowledge
 * points a caller walks items and then tags, and either list may be null.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小题的解析：答案、讲解与知识点
 */
public class ExamQuestionAnalysisSubBean implements Serializable {
    private String answer;
    private String explanation;
    /**
     * Null until set, so a caller must check it before walking down to the tags.
     */
    private List<ItemsDTO> items;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * 解析项
     */
    public static class ItemsDTO implements Serializable {
        /**
         * May be null or empty; each entry carries one knowledge value.
         */
        private List<TagsDTO> tags;

        public List<TagsDTO> getTags() {
            return tags;
        }

        public void setTags(List<TagsDTO> tags) {
            this.tags = tags;
        }

        /**
         * 知识点标签
         */
        public static class TagsDTO implements Serializable {
            /**
             * A plain string with no format check.
             */
            private String knowledge;

            public String getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(String knowledge) {
                this.knowledge = knowledge;
            }
        }
    }
}
