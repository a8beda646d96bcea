/*
 * Base class for bottom popups. The constructor inflates the subclass layout and sets up the
 * popup. `show` dims the activity window. Dismissal restores the window opacity, announces the
 * close for accessibility, then calls the `onDismissed` hook.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nd.android.store.R;

public abstract class BaseDialog {

    protected Activity activity;
    protected PopupWindow popupWindow;
    protected ViewGroup container;

    /**
     * `getLayoutId` runs inside this constructor, before subclass field initializers, so it must
     * not depend on subclass fields.
     */
    public BaseDialog(Activity activity) {
        this.activity = activity;
        container = (ViewGroup) LayoutInflater.from(activity).inflate(getLayoutId(), null);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                BaseDialog.this.activity.getWindow().getDecorView().announceForAccessibility(BaseDialog.this.activity.getResources().getString(R.string.store_cd_close_dialog));
                BaseDialog.this.onDismissed();
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Subclasses call this after filling their views; the popup is anchored to the bottom of the
     * decor view.
     */
    protected void show() {
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected abstract int getLayoutId();

    /**
     * Hook called on every dismissal, after the opacity has been restored; empty by default.
     */
    protected void onDismissed() {

    }
}
