/*
 * Maps an item to a view-type int, then builds the holder for that type. The two methods must
 * agree on the type values.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.content.Context;
import android.view.ViewGroup;

public interface IViewFactory<T, V extends BaseViewHolder<T>> {

	int getViewType(T bean);

	V getViewHolder(Context context, ViewGroup parent, int viewType);
}
