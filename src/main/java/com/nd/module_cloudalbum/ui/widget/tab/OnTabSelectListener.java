package com.nd.module_cloudalbum.ui.widget.tab;

import com.nd.module_cloudalbum.ui.widget.tab.horizontal.InnerTabView;

/**
 * 标签选中回调
 */
public interface OnTabSelectListener {
    void onSelected(InnerTabView tabView, TabData tabData);
}
