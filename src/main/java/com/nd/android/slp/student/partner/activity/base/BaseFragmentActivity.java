/*
 * Base activity that keeps itself in ActivityStackManager while it is alive, shows one reused
 * loading dialog, and shows or dismisses DialogFragments by tag. It also runs the runtime
 * permission flow. checkEssentialPermission drops permissions that are already granted, then
 * either reports success at once or asks the system, whose answer arrives in
 * onRequestPermissionsResult. Both paths report to the single ICheckPermissionListener given to
 * setCheckPermissionListener, so that listener must be set before the check for an immediate grant
 * to be heard.
 */
package com.nd.android.slp.student.partner.activity.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.slp.student.partner.activity.ActivityStackManager;
import com.nd.android.slp.student.partner.callback.DefaultDialogListener;
import com.nd.android.slp.student.partner.intf.IDialogFragment;
import com.nd.sdp.slp.common.intf.ICheckPermission;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.android.slp.student.partner.widget.dialog.DefaultDialog;

import java.util.List;

/**
 * Base activity that is listed in ActivityStackManager from onCreate to onDestroy. It holds one
 * reusable DefaultDialog and one listener for permission results.
 */
public class BaseFragmentActivity extends FragmentActivity implements IDialogFragment, ICheckPermission {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name rather than
     * this base class's name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Created lazily by the first showDefaultDialog call and then reused by every overload, so
     * each call replaces the message on the same dialog instead of stacking dialogs.
     */
    private DefaultDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the stack manager holds this activity only
        // between these two callbacks.
        ActivityStackManager.putActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.pullActivity(this);
    }

    public void showDefaultDialog(String message) {
        if (dialog == null) {
            dialog = new DefaultDialog(this);
        }
        dialog.show();
        dialog.setMessage(message);
    }

    public void showDefaultDialog(int stringId) {
        String message = getResources().getString(stringId);
        showDefaultDialog(message);
    }

    public void dismissDefaultDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The one-argument overloads never call setListener, so a listener set here is not replaced by
     * them.
     */
    public void showDefaultDialog(final String message, final DefaultDialogListener listener) {
        if (dialog == null) {
            dialog = new DefaultDialog(this);
        }
        dialog.setListener(listener);
        dialog.show();
        dialog.setMessage(message);
    }

    public void showDefaultDialog(final int stringId, final DefaultDialogListener listener) {
        String message = getResources().getString(stringId);
        showDefaultDialog(message, listener);
    }

    @Override
    public void checkEssentialPermission(List<String> permissions, int reqCode) {
        // Runtime permissions exist only from API 23. On older devices everything is reported as
        // granted without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // An empty or missing list counts as fully granted and triggers the callback at once.
            if (EmptyUtil.isEmpty(permissions)) {
                if (mCheckPermissionListener != null) {
                    mCheckPermissionListener.onPermissionGranted(reqCode);
                }
                return;
            }
            // Walks backwards so that remove(i) shifts only entries already visited. With [A, B,
            // C] and B granted, the loop checks C, removes B, then checks A. This changes the
            // caller's list in place.
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (checkSelfPermission(permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
                    permissions.remove(i);
                }
            }
            if (permissions.size() > 0) {
                // Only permissions not yet granted are requested. The system's answer arrives in
                // onRequestPermissionsResult under the same reqCode.
                requestPermissions(permissions.toArray(new String[permissions.size()]), reqCode);
            } else {
                if (mCheckPermissionListener != null) {
                    mCheckPermissionListener.onPermissionGranted(reqCode);
                }
            }
        } else {
            if (mCheckPermissionListener != null) {
                mCheckPermissionListener.onPermissionGranted(reqCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 9999 reaches the listener, so checks started with any other
            // reqCode get no result callback. Only the first grant result is read: [GRANTED,
            // DENIED] is reported as granted, and an empty result array counts as cancelled.
            case 9999:
                if(grantResults.length == 0) {
                    if (mCheckPermissionListener != null) {
                        mCheckPermissionListener.onPermissionRequestCancel(requestCode);
                    }
                }else if (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    if (mCheckPermissionListener != null) {
                        mCheckPermissionListener.onPermissionGranted(requestCode);
                    }
                } else {
                    if (mCheckPermissionListener != null) {
                        mCheckPermissionListener.onPermissionDenied(requestCode);
                    }
                }
                break;
        }
    }

    /**
     * Shared by the check and result paths and possibly null. Every callback is guarded, so with
     * no listener the results are silently dropped.
     */
    private ICheckPermissionListener mCheckPermissionListener;

    @Override
    public void setCheckPermissionListener(ICheckPermissionListener requestPermissionListener) {
        mCheckPermissionListener = requestPermissionListener;
    }

    @Override
    public void showDialogFragment(String tag, DialogFragment newFragment) {
        if (newFragment != null) {
            // Remove any currently showing dialog with the same tag and
            // add the new one in a single transaction.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(newFragment, tag);
            // The state-loss variant lets this commit run even after the activity has saved its
            // state.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A fragment found under the tag must be a DialogFragment, as the cast requires. If no
     * fragment has the tag, nothing happens.
     */
    public void dismissDialogFragment(String tag) {
        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }
    }
}
