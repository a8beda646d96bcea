/*
 * Serializable pair of a knowledge code and an answer id, used as an element of the question
 * entity's tags list; it has only plain accessors.
 */
package com.nd.slp.faq.teacher.entity;

import java.io.Serializable;

public class KnowledgeTagInfo implements Serializable {
    private String knowledge_code;
    private String answer_id;

    public String getKnowledge_code() {
        return knowledge_code;
    }

    public void setKnowledge_code(String knowledge_code) {
        this.knowledge_code = knowledge_code;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
