/*
 * The callback that gets the data of a clicked knowledge item in the map.
 */
package com.nd.sdp.component.slp.health.widget.knowledgemap;

import com.nd.sdp.component.slp.health.network.entity.SpKnowledgeMapItemData;

public interface OnItemClickListener {
    /**
     * 具体知识点的点击
     *
     * @param item knowledge item
     */
    void onItemClick(SpKnowledgeMapItemData item);
}
