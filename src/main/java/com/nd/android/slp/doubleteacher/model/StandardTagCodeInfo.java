/*
 * Jackson-mapped holder of a TagCodeInfo list and an integer resource_weight. Unknown JSON
 * properties are skipped instead of failing, and resource_weight stays 0 when absent.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StandardTagCodeInfo implements Serializable{
    private List<TagCodeInfo> tags;
    private int resource_weight;

    public List<TagCodeInfo> getTags() {
        return tags;
    }

    public void setTags(List<TagCodeInfo> tags) {
        this.tags = tags;
    }

    public int getResource_weight() {
        return resource_weight;
    }

    public void setResource_weight(int resource_weight) {
        this.resource_weight = resource_weight;
    }
}
