package com.nd.sdp.android.coursev5.data.model;

/**
 * 插件信息; nothing reads its fields.
 */
public class PluginItem {
}
