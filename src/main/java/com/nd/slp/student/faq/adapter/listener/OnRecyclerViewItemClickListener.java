package com.nd.slp.student.faq.adapter.listener;

import android.view.View;

/**
 * Define a generic interface within RecyclerView adapter to handle item click events
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * FaqQuestionListMineAdapter passes the adapter position at click time, possibly NO_POSITION.
     */
    void onItemClick(View view, int position);
}
