/*
 * Lets a host show a DialogFragment under a string tag and dismiss it by that tag.
 */
package com.nd.slp.student.exam.widget;

import androidx.fragment.app.DialogFragment;

public interface IDialogFragment {

    /**
     * 显示Fragment方法
     */
    void showDialogFragment(String tag, DialogFragment dialogFragment);

    /**
     * 关闭Fragment方法
     */
    void dismissDialogFragment(String tag);
}
