/*
 * Shows a full-width popup near the top of an activity's content area for one Favorite, with a tap
 * target that dismisses it and opens the tag screen for that favorite's id. The constructor
 * inflates the layout and sets up size, focus, background and animation once. showPopupWindow then
 * stores the favorite, checks that the activity can host the popup, hides the tag entry when
 * tagging is disabled, works out the vertical offset and posts the show call to the UI thread.
 * onClick reads the favorite stored by the latest showPopupWindow call.
 */
package com.nd.module_collections.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.module_collections.ui.utils.AccessibilityUtil;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class FavoriteTipsPop extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private LinearLayout mLlTips;
    private Context context;
    private View mLlAddTag;
    private Favorite favorite;
    /**
     * Pixel offset below the status bar; the default is replaced in showPopupWindow before every
     * show.
     */
    int marginTop = 50;
    private ViewGroup mRootView;

    /**
     * The context must be an Activity because of the cast below; on a null context or a missing
     * content root this returns early and leaves the view fields null.
     */
    public FavoriteTipsPop(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rootView = ((Activity) context).findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }

        contentView = inflater.inflate(R.layout.collections_pop_toast, null);
        mLlAddTag = contentView.findViewById(R.id.ll_addtag);
        mLlTips = (LinearLayout) contentView.findViewById(R.id.ll_tips);
        mLlAddTag.setOnClickListener(this);
        mRootView = (ViewGroup) contentView.findViewById(R.id.ll_root);
        mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl(mRootView));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) context.getResources().getDimension(R.dimen.collections_add_favorite_tips_height));
        // Focusable plus outside-touchable, together with the non-null background set below, lets
        // a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The background is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.collections_popwin_anim_style);
    }

    /**
     * The favorite is stored before any early return, so onClick always sees the latest value
     * passed in.
     */
    public void showPopupWindow(Context context, final Favorite favorite) {
        this.favorite = favorite;
        if (context == null) {
            return;
        }

        final Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }

        final ViewGroup viewRoot = activity.findViewById(android.R.id.content);
        if (viewRoot == null) {
            return;
        }
        // Builds an explicit intent for the activity's own class; if the package manager cannot
        // resolve it with MATCH_DEFAULT_ONLY, nothing is shown.
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), activity.getClass().getName());
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return;
        }

        // With tagging off, the add-tag entry is hidden and the remaining tips are centred.
        if (!CollectionsComponent.getTagEnable()) {
            mLlAddTag.setVisibility(View.GONE);
            mLlTips.setGravity(Gravity.CENTER);
        }

        // A zero or negative margin falls back to the toolbar size dimension; a positive one, such
        // as 10, is passed through CommonUtils.dip2px.
        if (favorite.getMargintop() <= 0) {
            marginTop = context.getResources().getDimensionPixelSize(R.dimen.common_toolbar_size);
        } else {
            marginTop = CommonUtils.dip2px(context, favorite.getMargintop());
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is checked again inside the runnable because the activity may start
                    // finishing between posting and running; any exception from showing is caught
                    // and printed.
                    boolean isFinshing = activity.isFinishing();
                    Log.i("Collections", "Activity isFinishing-->" + isFinshing);
                    if (!isFinshing) {
                        // Y is measured from the top of the content root: status bar height plus
                        // marginTop.
                        showAtLocation(viewRoot, Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight(activity) + marginTop);

                        AccessibilityUtil.sendAccessibilityEvent(mRootView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_addtag) {
            // Does nothing without a favorite id, since the tag screen is started with that id.
            if (favorite == null || TextUtils.isEmpty(favorite.getFavId())) {
                return;
            }

            if (isShowing()) {
                dismiss();
            }
            // The tags go into the shared data manager before the tag activity starts, so that
            // screen can read them.
            CollectionsDataManager.getInstance().setItemTagData(favorite.getTags());
            CollectionsTagActivity.start(context, favorite.getFavId());
        }
    }
}
