package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KnowledgeUtsInfo implements Serializable{
    private static final long serialVersionUID = 4938507522735159496L;
    /**
     * This field is camelCase, unlike its siblings, so its JSON key is "abilityLevelCode", not an
     * underscored form.
     */
    private String abilityLevelCode;
    private String code;
    private String uts_status;
    private boolean real_uts;

    public String getAbilityLevelCode() {
        return abilityLevelCode;
    }

    public void setAbilityLevelCode(String abilityLevelCode) {
        this.abilityLevelCode = abilityLevelCode;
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

    /**
     * Jackson binds this is-getter as "real_uts". A missing key leaves false.
     */
    public boolean isReal_uts() {
        return real_uts;
    }

    public void setReal_uts(boolean real_uts) {
        this.real_uts = real_uts;
    }

}
