/*
 * A node in a tree of coded, titled items that also carries a status string, a knowledge type and
 * a validity string. Its children hold nested nodes of the same type. The class only stores values
 * and does not walk or check the tree.
 */
package com.nd.sdp.slp.datastore.bean;

import java.util.List;

/**
 * 学科云 serviceId学科udt  子数据的bean
 */
public class RateCodeItemBean {
    private String code;
    private String title;
    private String uts_status;
    /**
     * Stays null unless setChildren is called, because neither constructor sets it.
     */
    private List<RateCodeItemBean> children;
    private String knowledge_type;
    private String validity;

    public String getKnowledge_type() {
        return knowledge_type;
    }

    public void setKnowledge_type(String knowledge_type) {
        this.knowledge_type = knowledge_type;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Leaves every field null, for callers that fill the node through the setters.
     */
    public RateCodeItemBean() {
    }

    /**
     * Sets only the code and title, leaving status, children, knowledge type and validity null.
     */
    public RateCodeItemBean(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }

    public List<RateCodeItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<RateCodeItemBean> children) {
        this.children = children;
    }
}
