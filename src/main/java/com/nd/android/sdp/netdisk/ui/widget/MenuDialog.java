/*
 * Shows a full-screen drop-down menu in a PopupWindow, passes each row tap to an OnMenuItemClick
 * callback, then closes itself. The constructor inflates the layout and routes every row and the
 * surrounding backdrop to this object's onClick. It also hides rows for components that are not
 * installed and labels the view-type row with the mode the user can switch to. show anchors the
 * window below a view and announces it to accessibility services. dismiss closes the window and
 * drops it, so an instance can be shown only until its first dismissal.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.extend.CollectionUtil;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.android.sdp.netdisk.ui.pref.NetdiskPreference;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class MenuDialog implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private OnMenuItemClick mListener;
    /**
     * Inner content panel (ll_content); it carries the accessibility delegate and receives the
     * event sent from show.
     */
    private View mRootView;

    public MenuDialog(Context context, OnMenuItemClick listener) {
        mListener = listener;
        final View root = View.inflate(context, R.layout.netdisk_pw_menu, null);
        mPopupWindow = new FixedPopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable((context.getResources()
                .getDrawable(R.drawable.netdisk_screen_background_light_transparent)));
        View contentView = mPopupWindow.getContentView();
        contentView.findViewById(R.id.ll_upload_file).setOnClickListener(this);
        contentView.findViewById(R.id.ll_upload_img).setOnClickListener(this);
        contentView.findViewById(R.id.ll_uploading_list).setOnClickListener(this);
        contentView.findViewById(R.id.ll_viewtype).setOnClickListener(this);
        contentView.findViewById(R.id.ll_history).setOnClickListener(this);

        // The history row is hidden unless the app factory reports the grouphistoryfiles
        // component; its listener stays set but the row cannot be tapped while gone.
        if(!isComponentAvailable("com.nd.sdp.grouphistoryfiles")) {
            contentView.findViewById(R.id.ll_history).setVisibility(View.GONE);
        }

        TextView viewTypeTV = (TextView) contentView.findViewById(R.id.tv_viewtype);
        View viewTypeView = contentView.findViewById(R.id.v_viewtype);
        // The row offers the opposite of the stored mode. With no stored value the default is
        // list, so the row reads grid and shows the grid icon; a stored grid value flips both the
        // text and the icon to list.
        ViewType curViewType = ViewType.fromInt(NetdiskPreference.getInt("main_view_type",
                ViewType.AsList.value()));
        boolean toGrid = curViewType == ViewType.AsList;
        viewTypeTV.setText(toGrid ? R.string.netdisk_viewtype_grid : R.string.netdisk_viewtype_list);
        viewTypeView.setBackgroundResource(toGrid ? R.drawable.netdisk_viewtype_grid
                : R.drawable.netdisk_viewtype_list);
        View v = contentView.findViewById(R.id.ll_collections);
        // The collections row and its divider are made visible and given the click listener only
        // when the collection component exists.
        if (CollectionUtil.isCollectionComponentAvaliable()) {
            contentView.findViewById(R.id.divider_collections).setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this);
        }

        mRootView = contentView.findViewById(R.id.ll_content);
        // Taps on the backdrop outside the menu also reach onClick; they match no row id, so they
        // only dismiss.
        contentView.setOnClickListener(this);

        mPopupWindow.setAnimationStyle(R.style.NetDiskModuleTheme_PopWindowAnimation);

        mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRootView));
    }

    /**
     * On API 24 and up, the height is set to the screen height minus the anchor's bottom edge in
     * screen coordinates, e.g. 1920 - 200 = 1720 pixels, so the window fills only the area below
     * the anchor. Older versions keep the full MATCH_PARENT height.
     */
    public class FixedPopupWindow extends PopupWindow {
        public FixedPopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
        }

        @Override
        public void showAsDropDown(View anchor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            }
            super.showAsDropDown(anchor);
        }
    }

    /**
     * Returns false for a null or empty name without querying the app factory.
     */
    private boolean isComponentAvailable(String componentName) {
        if(TextUtils.isEmpty(componentName)) {
            return false;
        }

        return AppFactory.instance().getIApfComponent().componentExist(componentName);
    }

    /**
     * The window is nulled after closing, so later show calls do nothing; a dismiss while hidden
     * leaves the window intact.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ll_upload_img) {
            mListener.uploadImg();
        } else if (id == R.id.ll_upload_file) {
            mListener.uploadFile();
        } else if (id == R.id.ll_uploading_list) {
            mListener.uploadingList();
        } else if(id == R.id.ll_collections){
            mListener.collections();
        } else if (id == R.id.ll_viewtype) {
            mListener.viewType();
        } else if (id == R.id.ll_history) {
            mListener.showHistory();
        }
        // Every click, matched or not, closes the menu after the callback runs.
        dismiss();
    }

    /**
     * Does nothing when the menu is already showing or already dismissed. The accessibility event
     * is sent after the show call, so the content is on screen when it is announced.
     */
    public void show(View anchor) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
            AccessibilityUtil.sendAccessibilityEvent(mRootView);
        }
    }

    public interface OnMenuItemClick {
        void uploadImg();

        void uploadFile();

        void uploadingList();

        void viewType();

        void collections();

        void showHistory();
    }
}
