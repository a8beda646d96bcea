package com.nd.hy.android.problem.patterns.view.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.nd.hy.android.commons.util.device.DeviceUtil;

/**
 * Keeps a screen's orientation: a large screen (when rotatable on large screens) turns with the device while the
 * system's auto-rotation is on, a phone (when rotatable on phones) likewise; any other stays upright. The setting is
 * followed while attached.
 */
public class PatternsHelper {

    private final boolean mRotatableOnLargeScreen;
    private final boolean mRotatableOnPhone;
    private final Activity mActivity;
    private final ContentObserver mObserver;

    public PatternsHelper(boolean rotatableOnLargeScreen, boolean rotatableOnPhone, Activity activity, Handler handler) {
        mRotatableOnLargeScreen = rotatableOnLargeScreen;
        mRotatableOnPhone = rotatableOnPhone;
        mActivity = activity;
        mObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                applyOrientation();
            }
        };
    }

    public void attach() {
        mActivity.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, mObserver);
        applyOrientation();
    }

    public void detach() {
        mActivity.getContentResolver().unregisterContentObserver(mObserver);
    }

    private void applyOrientation() {
        boolean rotatable = DeviceUtil.isTablet(mActivity) ? mRotatableOnLargeScreen : mRotatableOnPhone;
        boolean autoRotate = Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        mActivity.setRequestedOrientation(rotatable && autoRotate
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
