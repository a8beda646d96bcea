/*
 * Jackson-bound, serializable holder that pairs a list of TagCodeInfo entries with an integer
 * resource_weight; unknown JSON keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StandardTagCodeInfo implements Serializable {
    private static final long serialVersionUID = -7890499240592493192L;
    /**
     * Remains null, not empty, when the JSON has no tags key, so callers must check before
     * iterating.
     */
    private List<TagCodeInfo> tags;
    private int               resource_weight;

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
