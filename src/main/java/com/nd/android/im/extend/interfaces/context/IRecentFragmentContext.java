package com.nd.android.im.extend.interfaces.context;

import android.view.View;
import android.view.ViewGroup;

/**
 * Extends IContext with access to the recent session list's tool bar views.
 */
public interface IRecentFragmentContext extends IContext{

    /**
     * 获取会话列表工具栏 View，Content 高度的 FrameLayout，高度0dp
     */
    View getToolsBar();

    /**
     * 获取会话列表工具栏容器，ViewGroup 会显示在 ListView 右下角(View bottom 和 ListView bottom 对齐)
     */
    ViewGroup getToolsBarContainer();
}
