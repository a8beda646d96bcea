/*
 * Groups a list of AbilityLevel2ItemInfo entries under one code string. ExamReportInfo keeps a
 * list of these as knowledge_ability_level2_datas, and Jackson fills it while ignoring unknown
 * JSON fields.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityLevel2Info implements Serializable{

    private static final long serialVersionUID = -6819278217674899680L;
    /**
     * Null when the JSON lacks this key; the getter returns the stored list itself.
     */
    private List<AbilityLevel2ItemInfo> ability_level2_datas;
    private String code;

    public List<AbilityLevel2ItemInfo> getAbility_level2_datas() {
        return ability_level2_datas;
    }

    public void setAbility_level2_datas(List<AbilityLevel2ItemInfo> ability_level2_datas) {
        this.ability_level2_datas = ability_level2_datas;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
