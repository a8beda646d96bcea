package com.nd.sdp.android.commentui.widget;

/**
 * 控件配置类
 */
public class ViewConfig {
}
