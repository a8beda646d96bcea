/*
 * Callback pair through which a view reports a tap or a long press on an item, along with the
 * object bound to it.
 */
package com.nd.sdp.component.slp.student.view.listener;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View v, Object object);
	public void onItemLongClick(View v, Object object);
}
