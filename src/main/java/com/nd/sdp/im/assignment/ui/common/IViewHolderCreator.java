/*
 * Builds one kind of holder for items of type T from a context and a parent.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.content.Context;
import android.view.ViewGroup;

public interface IViewHolderCreator<T, V extends BaseViewHolder<T>> {
	V createViewHolder(Context context, ViewGroup parent);
}
