/*
 * Contract for showing and dismissing dialog fragments, each tracked under a string key.
 */
package com.nd.android.slp.student.partner.intf;

import androidx.fragment.app.DialogFragment;

public interface IDialogFragment {
    void showDialogFragment(String key, DialogFragment dialogFragment);
    void dismissDialogFragment(String key);
}
