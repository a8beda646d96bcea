/*
 * Supplies a row layout resource and binds one item into a ViewHolder at its position.
 */
package com.nd.slp.student.baselibrary.adapter;

import com.nd.sdp.component.slp.student.adapter.ViewHolder;

public interface ItemHandler<T> {

    void onBindView(ViewHolder holder, T item, int position);

    int getLayoutResId();
}
