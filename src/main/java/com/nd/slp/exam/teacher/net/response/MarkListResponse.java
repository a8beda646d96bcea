/*
 * Holds one page of papers to mark as Jackson reads it, ignoring any unknown keys.
 */
package com.nd.slp.exam.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import com.nd.slp.exam.teacher.entity.PaperInfo;

import java.util.List;

/**
 * One page of the mark list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkListResponse implements Serializable {
    /**
     * Defaults to 0 when absent; items defaults to null, not to an empty list.
     */
    private int total;
    private List<PaperInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PaperInfo> getItems() {
        return items;
    }

    public void setItems(List<PaperInfo> items) {
        this.items = items;
    }
}
