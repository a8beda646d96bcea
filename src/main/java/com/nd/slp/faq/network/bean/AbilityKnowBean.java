/*
 * Pairs a knowledge id with an ability id, both kept as the raw strings from JSON; Jackson skips
 * any other keys on read, and neither id is checked or parsed here.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityKnowBean implements Serializable {

    private String knowledge_id;
    private String ability_id;

    public String getKnowledge_id() {
        return knowledge_id;
    }

    public void setKnowledge_id(String knowledge_id) {
        this.knowledge_id = knowledge_id;
    }

    public String getAbility_id() {
        return ability_id;
    }

    public void setAbility_id(String ability_id) {
        this.ability_id = ability_id;
    }
}
