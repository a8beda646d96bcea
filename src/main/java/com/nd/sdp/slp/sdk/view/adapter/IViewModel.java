/*
 * Contract for an item renderer: its layout resource and how it binds one item.
 */
package com.nd.sdp.slp.sdk.view.adapter;

import com.nd.sdp.component.slp.student.adapter.ViewHolder;

public interface IViewModel<T> {
    int getLayoutResId();

    void onBindView(ViewHolder viewHolder, T t, int i);

}
