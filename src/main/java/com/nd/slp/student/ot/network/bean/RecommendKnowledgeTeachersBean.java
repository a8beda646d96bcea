package com.nd.slp.student.ot.network.bean;

import com.nd.slp.student.ot.model.KnowledgeTeacherBean;

import java.util.List;

/**
 * A page of teachers recommended by knowledge point.
 */
public class RecommendKnowledgeTeachersBean {
    private List<KnowledgeTeacherBean> items;

    public List<KnowledgeTeacherBean> getItems() {
        return items;
    }
}
