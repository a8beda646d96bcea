package com.nd.slp.student.faq.adapter.listener;

import android.view.View;

/**
 * Define a generic interface within RecyclerView adapter to handle item click events for long
 */
public interface OnRecyclerViewLongItemClickListener {
    /**
     * FaqQuestionListMineAdapter passes the adapter position at press time, possibly NO_POSITION.
     */
    void onLongItemClick(View view, int position);
}
