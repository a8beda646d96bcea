/*
 * Callback that receives the clicked level's data, which may be null.
 */
package com.nd.sdp.component.slp.health.widget.listener

import com.nd.sdp.component.slp.health.network.entity.SportModelingKnowledgeLevelData

interface OnSportModelingLevelClickListener {
    fun onItemClick(data: SportModelingKnowledgeLevelData?)
}
