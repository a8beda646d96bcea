package com.nd.slp.res.widget.treeview.base;

import android.view.View;

/**
 * The level is passed so each tree depth can get its own binder.
 */
public abstract class BaseNodeViewFactory {
    /**
     * 根据需求，创建BaseNodeViewBinder
     *
     * @param contentView Item布局文件
     * @param level       层级
     */
    public abstract BaseNodeViewBinder getNodeViewBinder(View contentView, int level);

}
