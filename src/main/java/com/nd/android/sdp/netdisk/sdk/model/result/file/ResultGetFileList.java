/*
 * Jackson result for a file listing, holding the entries under "items" and a server-reported
 * "total", plus a conversion of the entries into NetDiskDentry objects.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 获取文件列表</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFileList {

    @JsonProperty("items")
    private List<ResultFile> items;

    @JsonProperty("total")
    private int total;

    public List<ResultFile> getItems() {
        return items;
    }

    public void setItems(List<ResultFile> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NetDiskDentry> buildNetDiskDentryList() {
        // Returns null, not an empty list, when the response had no items, so callers must check
        // for null.
        if (items == null) {
            return null;
        }

        List<NetDiskDentry> tmp = new ArrayList<NetDiskDentry>();

        for (ResultFile dentry : items) {
            // Null elements are skipped, so the result can be shorter than items, and total is not
            // adjusted.
            if (dentry != null)
                tmp.add(dentry.buildNetDiskDentry());
        }

        return tmp;
    }
}
