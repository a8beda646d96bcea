/*
 * Callback for a long-pressed list item, given its view and position.
 */
package com.nd.slp.faq.adapter.listener;

import android.view.View;

public interface OnRecyclerViewLongItemClickListener {
    void onLongItemClick(View view, int position);
}
