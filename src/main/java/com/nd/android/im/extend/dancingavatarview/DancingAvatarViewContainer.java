/*
 * Manages an overlay FrameLayout placed over an activity's content view, which holds the
 * dancing-avatar view. The overlay is created lazily on the first addView and detached in
 * onDestroy, while removeAllViews empties it but keeps it for reuse. Each added view goes in
 * invisible. After its first layout, getLayoutParams either centres it above the chat list item of
 * a bottom-docked page or returns null, and the view is then removed.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.businessInterface.IContainerPage;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * 飞动头像组件容器
 *
 */
class DancingAvatarViewContainer {
    private Context mContext;
    /**
     * Null until addView finds a content view, and again after onDestroy.
     */
    private FrameLayout mFrameLayout;

    DancingAvatarViewContainer(Context context) {
        mContext = context;
    }

    /**
     * 添加组件
     */
    void addView(final IDancingAvatarViewHolder viewHolder) {
        if (mFrameLayout == null) {
            initFrameLayout();
        }

        // Creation fails when the context does not resolve to an activity.
        if (mFrameLayout == null) {
            return;
        }

        final View view = viewHolder.getView(mContext);
        if (view == null) {
            return;
        }

        // Kept hidden while being measured so it does not show at the top-left before it gets its
        // final position.
        view.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mFrameLayout.addView(view, layoutParams);

        // 处理组件
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: positioning happens only after the first layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // 不在主界面时不显示该组件，直接移除
                FrameLayout.LayoutParams layoutParams = getLayoutParams(view.getWidth());
                if (layoutParams == null) {
                    // onDestroy may have dropped the overlay before this layout pass ran.
                    if (mFrameLayout != null) {
                        mFrameLayout.removeView(view);
                    }
                } else {
                    view.setLayoutParams(layoutParams);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 初始化FrameLayout
    private void initFrameLayout() {
        ViewGroup viewGroup = getViewGroup();
        if (viewGroup == null) {
            return;
        }

        mFrameLayout = new FrameLayout(mContext);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        viewGroup.addView(mFrameLayout);
    }

    // 获取组件布局参数
    private FrameLayout.LayoutParams getLayoutParams(int width) {
        // A view that measured to zero width is treated as not displayable.
        if (width <= 0) {
            return null;
        }

        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        if (activity instanceof IContainerPage) {
            IItemInfo iItemInfo = ((IContainerPage) activity).getItemPosition("cmp://com.nd.social.im/chat_list");
            if (iItemInfo == null) { // 不在主界面直接返回，不显示组件
                return null;
            }

            ItemDirection itemDirection = iItemInfo.getDirection();
            // Only a bottom-docked item is handled; any other direction returns null and the view
            // is removed.
            if (ItemDirection.BOTTOM.equals(itemDirection)) {
                int parentHeight = iItemInfo.getHeight();
                int parentWidth = iItemInfo.getWidth();
                int X = iItemInfo.getX();
                int Y = iItemInfo.getY();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                int offsetBottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dancingavatarview_view_margin_bottom);
                layoutParams.gravity = Gravity.BOTTOM;
                // Centres the view over the item; e.g. item x 0, width 1080 and view width 200
                // give leftMargin 440.
                layoutParams.leftMargin = X + parentWidth / 2 - width / 2;
                // The view's bottom sits the dimension's height below the item's top edge; e.g.
                // item height 150 and dimension 20 give bottomMargin 130.
                layoutParams.bottomMargin = parentHeight - offsetBottomMargin;

                return layoutParams;
            }
        }

        return null;
    }

    /**
     * 移除所有的组件
     */
    void removeAllViews() {
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
    }

    /**
     * 销毁
     */
    void onDestroy() {
        if (mFrameLayout != null) {
            // Children are cleared before the overlay itself is detached.
            mFrameLayout.removeAllViews();

            // The content view is looked up again rather than stored, so nothing is removed if the
            // activity can no longer be resolved.
            ViewGroup viewGroup = getViewGroup();
            if (viewGroup != null) {
                viewGroup.removeView(mFrameLayout);
            }
            mFrameLayout = null;
        }
    }

    // 获取ViewGroup
    private ViewGroup getViewGroup() {
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        if (activity == null) {
            return null;
        }

        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // The activity's content container; the overlay is added last, so it draws above the
        // existing content.
        return (ViewGroup) decorView.findViewById(android.R.id.content);
    }
}
