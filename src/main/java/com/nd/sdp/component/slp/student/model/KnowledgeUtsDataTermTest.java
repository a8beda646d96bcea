/*
 * Groups a code and a uts_status string with a list of AbilityData rows, all behind plain getters
 * and setters.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeUtsDataTermTest {
    private String code;
    private String uts_status;
    /**
     * Starts as an empty ArrayList; the getter returns this same list object, and the setter
     * replaces it by reference, so a null argument makes later reads return null.
     */
    private List<AbilityData> ability_datas = new ArrayList<>();

    public KnowledgeUtsDataTermTest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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

    public List<AbilityData> getAbility_datas() {
        return ability_datas;
    }

    public void setAbility_datas(List<AbilityData> ability_datas) {
        this.ability_datas = ability_datas;
    }
}
