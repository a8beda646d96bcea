/*
 * Jackson-bound node for one tag: code and name, a hidden flag, child and quota lists typed with
 * datastore knowledge realm classes, two lists of standards strings, a single current-standards
 * string and a filter flag. Unlike the other tag entities it does not implement Serializable, so
 * it cannot be passed to putSerializable as it stands.
 */
package com.nd.slp.exam.teacher.entity.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagItemInfo {

    private String                    code;
    private String                    name;
    private boolean                   hidden;
    /**
     * Deserializing children and quotas also requires Jackson to be able to read the knowledge
     * realm classes they hold.
     */
    private List<KnowledgeChildRealm> children;
    private List<String>              uts_standards;
    private List<String>              excellence_standards;
    private List<KnowledgeQuotaRealm> quotas;
    /**
     * This field is camelCase, so Jackson maps it to the key curUtsStandards rather than a
     * snake_case one; it is a single string, while uts_standards is a list.
     */
    private String                    curUtsStandards;
    /**
     * filter and hidden default to false when the JSON omits them; their getters use the is
     * prefix, so Jackson still exposes them as filter and hidden.
     */
    private boolean filter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public List<KnowledgeChildRealm> getChildren() {
        return children;
    }

    public void setChildren(List<KnowledgeChildRealm> children) {
        this.children = children;
    }

    public List<String> getUts_standards() {
        return uts_standards;
    }

    public void setUts_standards(List<String> uts_standards) {
        this.uts_standards = uts_standards;
    }

    public List<String> getExcellence_standards() {
        return excellence_standards;
    }

    public void setExcellence_standards(List<String> excellence_standards) {
        this.excellence_standards = excellence_standards;
    }

    public List<KnowledgeQuotaRealm> getQuotas() {
        return quotas;
    }

    public void setQuotas(List<KnowledgeQuotaRealm> quotas) {
        this.quotas = quotas;
    }

    public String getCurUtsStandards() {
        return curUtsStandards;
    }

    public void setCurUtsStandards(String curUtsStandards) {
        this.curUtsStandards = curUtsStandards;
    }

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }
}
