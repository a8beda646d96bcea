/*
 * Builds a full-screen, focusable popup menu from a layout whose ll_content children are the menu
 * items. setOnClickLisener has to be called before build, because build attaches the listener only
 * to the direct children that ll_content has at that moment. MenuPopupWindow looks up views inside
 * ll_content only. On Android N and later, showAsDropDown limits the popup to the space below the
 * anchor.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;

/*
 * 说明：
 * 使用场景：长按item弹出该窗口
 * 问题描述：PopUpWindow显示为全屏，但内容位于局部，选中状态也显示在局部
 * 原因：item为RecyclerView的子项，则其getGlobalVisibleRect的返回值就受到了影响
 * 解决方案：通过AndroidN及以上版本，设置其Height为可使用屏幕的高度(最坏情况)
 *          传入的Anchor，可以是RecyclerView，亦可以是其子项
 * */
public class MenuBuilder {
    protected Context mContext;
    protected int     mLayout;
    protected View.OnClickListener
              mOnClickListener;
    public MenuBuilder(Context context, int layout) {
        mContext = context;
        mLayout = layout;
    }

    public MenuPopupWindow build() {
        View contentView = View.inflate(mContext, mLayout, null);
        // The popup covers the full screen and takes focus. Outside taps land on the transparent
        // content view; taps on the menu items in ll_content go to the listener that was set.
        MenuPopupWindow popupWindow = new MenuPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {};
        ViewGroup items = (ViewGroup) popupWindow.mRootView;
        // With no listener set, the items get none; nested views inside an item are not given the
        // listener.
        for (int i = 0; mOnClickListener != null && i < items.getChildCount(); i++) {
            items.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        return popupWindow;
    }

    public MenuBuilder setOnClickLisener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    public static class MenuPopupWindow extends PopupWindow {
        /**
         * The ll_content view: findViewById searches only inside it, and the accessibility event
         * after showing is sent from it.
         */
        View mRootView;

        @SuppressWarnings("deprecation")
        MenuPopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
            mRootView = contentView.findViewById(R.id.ll_content);
            // 创建一个占满屏幕的透明View，以响应区域外事件
            setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.netdisk_screen_background_light_transparent));
            mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRootView));
            // 点击后取消
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Views outside ll_content, such as the transparent background area, are not found through
         * this method.
         */
        public View findViewById(int id) {
            return mRootView.findViewById(id);
        }

        @Override
        public void showAsDropDown(View anchor) {
            // Example: with a 1920-pixel display height and the anchor's visible bottom at 600,
            // the popup height becomes 1320.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            }
            super.showAsDropDown(anchor);
            AccessibilityUtil.sendAccessibilityEvent(mRootView);
        }
    }
}
