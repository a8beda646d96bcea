/*
 * Host contract to show and dismiss dialog fragments by tag.
 */
package com.nd.slp.faq.teacher.widget;

import androidx.fragment.app.DialogFragment;

public interface IDialogFragment {
    void showDialogFragment(String tag, DialogFragment dialogFragment);

    void dismissDialogFragment(String tag);
}
