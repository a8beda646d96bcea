package com.nd.slp.res.widget.chapter.treeview;

/**
 * 控件操作
 */
public interface LayoutItem {

    /**
     * 布局 ID
     * @return
     */
    int getLayoutId();
    /**
     * 控制展开/合并伸缩图标 ID
     * @return
     */
    int getToggleId();
    /**
     * 控制选择状态图标 ID
     * @return
     */
    int getCheckedId();
    /**
     * 控制相应点击事件的控件 ID
     * @return
     */
    int getClickId();
}
