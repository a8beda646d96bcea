/*
 * Callback for a tapped list item, given its view and position.
 */
package com.nd.slp.faq.adapter.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
