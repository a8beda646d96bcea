/*
 * Callback that reports the position of a selected item.
 */
package com.nd.slp.exam.teacher.intf;

public interface IItemSelectListener {
    public void onSelect(int position);
}
