/*
 * Page of goods summaries that adds a version_id string and an is_end flag to StoreListBean's
 * count and items.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;

public class GoodsSummaryList extends StoreListBean<GoodsSummaryInfo> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("version_id")
    private String versionID;

    /**
     * The boolean getter is isEnd, and the value is false when the key is absent.
     */
    @JsonProperty("is_end")
    private boolean end;

    public String getVersionID() {
        return versionID;
    }

    public boolean isEnd() {
        return end;
    }
}
