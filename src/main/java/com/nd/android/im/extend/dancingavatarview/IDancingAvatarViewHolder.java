/*
 * Contract for an animated avatar view. It supplies the view from a Context, a 0–100 priority with
 * a long sub-priority for ranking, and hooks for resume and teardown.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.content.Context;
import android.view.View;

/**
 * 带动画效果的头像的Viewholder
 */
public interface IDancingAvatarViewHolder {

    View getView(Context context);

    /**
     * 获得优先级，值为0-100，数值越大，优先级越高
     */
    int getPriority();

    /**
     * 获得子优先级
     */
    long getSubPriority();

    /**
     * 释放资源，View已经被移除时调用。
     */
    void onDestroy();

    /**
     * View切换到前台时调用。
     */
    void onResume();

}
