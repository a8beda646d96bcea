/*
 * Declares an item's layout resource and how its data binds into a holder.
 */
package com.nd.sdp.component.slp.student.adapter;

public interface IViewModel<T extends Object> {
    int getLayoutResId();

    void onBindView(ViewHolder holder, T data, int position);
}
