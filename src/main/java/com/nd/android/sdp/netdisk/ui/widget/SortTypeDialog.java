/*
 * Shows a full-screen popup listing four sort orders, reports the tapped one to
 * OnSortTypeItemClick, then closes. Every option, the cancel row and the backdrop share this
 * object's onClick. Cancel and backdrop taps match no order, so they only dismiss. Once dismissed,
 * the window reference is dropped and the instance cannot be shown again.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;

public class SortTypeDialog implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private OnSortTypeItemClick mListener;
    private View mRootView;

    public SortTypeDialog(Context context, OnSortTypeItemClick listener) {
        mListener = listener;
        final View root = View.inflate(context, R.layout.netdisk_pw_sort_type, null);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable((context.getResources()
                .getDrawable(R.drawable.netdisk_screen_background_light_transparent)));
        View contentView = mPopupWindow.getContentView();
        contentView.findViewById(R.id.tv_time_order).setOnClickListener(this);
        contentView.findViewById(R.id.tv_time_reverse).setOnClickListener(this);
        contentView.findViewById(R.id.tv_name_order).setOnClickListener(this);
        contentView.findViewById(R.id.tv_name_reverse).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The inner panel carries the accessibility delegate and receives the event sent from
        // show.
        mRootView = contentView.findViewById(R.id.llPopContent);
        contentView.setOnClickListener(this);

        mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRootView));

        mPopupWindow.setAnimationStyle(R.style.NetDiskModuleTheme_PopWindowAnimation);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each row id to its SortOrder. The listener is called without a null check, so it
        // must be supplied for the order rows to work.
        final int id = v.getId();
        if (id == R.id.tv_time_order) {
            mListener.itemClick(SortOrder.ByTimeOrder);
        } else if (id == R.id.tv_time_reverse) {
            mListener.itemClick(SortOrder.ByTimeReverse);
        } else if (id == R.id.tv_name_order) {
            mListener.itemClick(SortOrder.ByNameOrder);
        } else if (id == R.id.tv_name_reverse) {
            mListener.itemClick(SortOrder.ByNameReverse);
        }
        dismiss();
    }

    /**
     * Places the window at x 0 and y offsetY with gravity 0, then announces the panel to
     * accessibility services; a dismissed instance does nothing.
     */
    public void show(View anchor, int offsetY) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(anchor, 0, 0, offsetY);
            AccessibilityUtil.sendAccessibilityEvent(mRootView);
        }
    }

    public interface OnSortTypeItemClick {
        void itemClick(SortOrder sortOrder);
    }
}
