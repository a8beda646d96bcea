/*
 * Callback carrying a view's new size (w, h) and its previous size (oldw, oldh).
 */
package com.nd.slp.exam.teacher.intf;

/**
 * 拖动改变标准答案内容布局高度
 */
public interface OnSizeChangeListener {
    public void onSizeChanged(int w, int h, int oldw, int oldh);
}
