/*
 * Callback for a tap and a long press on a list item, with its view and bound object.
 */
package com.nd.slp.exam.teacher.module.favorites.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, Object object);

    void onItemLongClick(View view, Object object);

}
