/*
 * Callback taking the clicked view and an integer position; implementations decide the reaction.
 */
package com.nd.sdp.component.slp.student.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
