/*
 * Callback for a tapped knowledge-level item, with its view, model and position.
 */
package com.nd.slp.res.adapter;

import android.view.View;

import com.nd.slp.res.vm.KnowledgeLevel;

public interface OnItemClickListener {
    void onItemClick(View itemView, KnowledgeLevel model, int position);
}
