/*
 * Shows and dismisses a loading dialog fragment that is found by tag in an activity's support
 * fragment manager, and dismisses plain dialogs with a null check. Callers must pass the same tag
 * to showLoadingDialog and dismissLoadingDialog. Showing never adds a second fragment under a tag
 * that is already taken.
 */
package com.nd.sdp.android.ndvote.util;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ent.dialog.LoadingDialogFragment;
import com.nd.ent.dialog.LoadingDialogParam;

public class DialogUtil {

    public static void release(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * show LoadingDialogFragment
     */
    public static void showLoadingDialog(FragmentActivity activity, String tag, String text, boolean isCancel) {
        // A null activity makes both show and dismiss do nothing.
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment dialogImpl = fragmentManager.findFragmentByTag(tag);
        // A loading dialog already under this tag is left as it is, so repeated show calls do not
        // stack dialogs.
        if (dialogImpl instanceof LoadingDialogFragment) {
            return;
        }

        // If some other fragment type holds the tag, this check fails as well and nothing is
        // shown.
        if (dialogImpl == null) {

            LoadingDialogFragment fragment = LoadingDialogFragment
                    .newInstance(LoadingDialogParam
                            .builder()
                            .setMessage(text)
                            .setCancelable(isCancel)
                            .build());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, tag);
            // commitAllowingStateLoss lets the add go through after the activity has saved its
            // state, where commit() would throw. The add can then be lost when state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * dismiss LoadingDialogFragment
     */
    public static void dismissLoadingDialog(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment dialogImpl = fragmentManager.findFragmentByTag(tag);

        // Only a LoadingDialogFragment is removed; a missing tag or a fragment of another type
        // leaves things unchanged.
        if (dialogImpl instanceof LoadingDialogFragment) {
            LoadingDialogFragment dialog = (LoadingDialogFragment) dialogImpl;
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.remove(dialog);
            transaction.commitAllowingStateLoss();

        }
    }

}
