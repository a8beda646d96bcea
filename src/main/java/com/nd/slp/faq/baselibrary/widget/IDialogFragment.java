/*
 * Contract for a host that shows and dismisses DialogFragments, each identified by a tag.
 */
package com.nd.slp.faq.baselibrary.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 通过内嵌使用 DialogFragment
 */
public interface IDialogFragment {
    void showDialogFragment(String tag, @NonNull DialogFragment df);
    void dismissDialogFragment(String tag);
}
