/*
 * Base activity that registers itself with ActivityStackManager on create and removes itself on
 * destroy. It keeps one lazily created OverTimeDialog that all showDefaultDialog overloads reuse.
 * It hides the soft keyboard when a touch lands outside the focused EditText, and plays a
 * slide-out animation on finish. Permission requests go through NdPermissions, and their results
 * are forwarded to the listener set with setCheckPermissionListener.
 */
package com.nd.sdp.slp.sdk.teacer.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.sdp.slp.sdk.teacer.ActivityStackManager;
import com.nd.sdp.slp.sdk.teacer.intf.ICheckPermission;
import com.nd.sdp.slp.sdk.teacer.intf.ICheckPermissionListener;
import com.nd.sdp.slp.sdk.teacer.intf.OverTimeListener;
import com.nd.sdp.slp.sdk.teacer.intf.ProgressDialogListener;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.widget.OverTimeDialog;
import com.nd.sdp.slp.sdk.teachher.R;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements ProgressDialogListener, ICheckPermission {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Created on first use and reused, so a second showDefaultDialog call updates the message of
     * the same dialog.
     */
    private OverTimeDialog dialog;
    private ICheckPermissionListener mCheckPermissionListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.putActivity(this);
        Log.d(TAG, "~~~~:" + getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window is not left
        // attached to a finished activity.
        dismissDefaultDialog();
        super.onDestroy();
        ActivityStackManager.pullActivity(this);
    }

    @Override
    public void showDefaultDialog(String title) {
        if (dialog == null) {
            dialog = new OverTimeDialog(this);
        }
        dialog.show();
        dialog.setMessage(title);
    }

    @Override
    public void finish() {
        LogUtil.e(TAG, "finish");
        super.finish();
        // The exit animation is applied right after finish so it replaces the default close
        // transition; enter animation 0 means the revealed screen does not animate.
        finishTransition();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void showDefaultDialog(int resTitleId) {
        this.showDefaultDialog(this.getResources().getString(resTitleId));
    }

    @Override
    public void dismissDefaultDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void showDefaultDialog(String title, OverTimeListener overTimeListener) {
        if (dialog == null) {
            dialog = new OverTimeDialog(this);
        }
        dialog.show(overTimeListener);
        dialog.setMessage(title);
    }

    @Override
    public void showDefaultDialog(int resTitleId, OverTimeListener overTimeListener) {
        this.showDefaultDialog(this.getResources().getString(resTitleId), overTimeListener);
    }

    protected void finishTransition() {
        overridePendingTransition(0, R.anim.slp_slide_out_to_left);
    }

    /**
     * 点击其他地方收起键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies strictly
        // outside its window bounds. For example, with the field at left 100, top 200, width 300
        // and height 50, a touch at (50, 220) returns true, while (150, 220) returns false. Points
        // exactly on an edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public void addFragment(int containerViewId, @NonNull Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerViewId, fragment);
        // Plain commit throws IllegalStateException if called after the activity state has been
        // saved.
        transaction.commit();
    }

    public void removeFragment(@NonNull Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and it still takes the normal dispatch path
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window and fall back to onTouchEvent if no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * 检查权限是否申请完整
     *
     * @param permissions
     * @param requestCode
     */
    @Override
    public void checkEssentialPermission(List<String> permissions, int requestCode) {
        // Both callbacks pass requestCode so one listener can tell requests apart; if no listener
        // is set, the result is dropped.
        NdPermissions.request(this, permissions, () -> {
            if (mCheckPermissionListener != null) {
                mCheckPermissionListener.onPermissionGranted(requestCode);
            }
        }, () -> {
            if (mCheckPermissionListener != null) {
                mCheckPermissionListener.onPermissionDenied(requestCode);
            }
        });
    }

    /**
     * 设置Activity检查权限申请结果回调
     * @param listener 权限申请结果回调
     */
    @Override
    public void setCheckPermissionListener(ICheckPermissionListener listener) {
        mCheckPermissionListener = listener;
    }
}
