/*
 * Callbacks through which a drag helper asks an adapter to reorder or remove rows.
 */
package com.nd.slp.faq.teacher.adapter;

/**
 * 知识点排序RecyclerView监听类
 *
 */

public interface OnItemPositionListener {

    void onItemSwap(int firstPosition, int lastPosition);

    void onItemMoved(int position);
}
