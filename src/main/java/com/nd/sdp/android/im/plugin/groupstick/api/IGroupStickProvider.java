/*
 * Group stick entry point built on IGroupStickViewProvider: it deprecates the Context overload of
 * getStickView and adds IGroupContext-based view and click methods plus a repeat-display check.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;
import android.view.View;

/**
 * IGroupStickProvider
 * 群固定消息的入口
 */
public interface IGroupStickProvider extends IGroupStickViewProvider {
    /**
     * 群固定消息绑定(创建)View
     *
     * @param context 上下文
     * @param groupId 群ID
     * @return 群固定消息绑定需要的View
     */
    @Override
    @Deprecated
    View getStickView(Context context, String groupId, String conversationId);

    /**
     * Replacement for the deprecated Context overload above.
     */
    View getStickView(IGroupContext context , String groupId, String conversationId);


    boolean onStickViewClick(IGroupContext context);

    /**
     * 是否允许重复显示
     */
    boolean showRepeatedly(String conversationId);

}
