/*
 * Node of a knowledge map holding a code, a name, a type, a status and a validity, read through
 * getters only. Values come in through a constructor and nothing here changes them afterwards.
 */
package com.nd.sdp.component.slp.health.network.entity;

import java.util.List;

public class SpKnowledgeMapItemData {
    private String knowledgeType;
    private String code;
    private String name;
    private String utsStatus;
    private String validity;
    /**
     * No constructor or setter in this class assigns children, so getChildren returns null unless
     * the field is filled some other way.
     */
    private List<SpKnowledgeMapItemData> children;

    public SpKnowledgeMapItemData(final String code, final String name, final String knowledgeType,
            final String utsStatus, final String validity) {
        this.code = code;
        this.name = name;
        this.knowledgeType = knowledgeType;
        this.utsStatus = utsStatus;
        this.validity = validity;
    }

    /**
     * Same as the constructor above, but without validity, which then stays null.
     */
    public SpKnowledgeMapItemData(final String code, final String name, final String knowledgeType,
            final String utsStatus) {
        this.code = code;
        this.name = name;
        this.knowledgeType = knowledgeType;
        this.utsStatus = utsStatus;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUtsStatus() {
        return utsStatus;
    }

    public String getValidity() {
        return validity;
    }

    public List<SpKnowledgeMapItemData> getChildren() {
        return children;
    }
}
