/*
 * Lets a caller ask a setting item for one boolean, isChanged.
 */
package com.nd.android.im.remindview.remindItem;

/**
 * 设置项是否有变化
 */
public interface IChangable {
    boolean isChanged();
}
