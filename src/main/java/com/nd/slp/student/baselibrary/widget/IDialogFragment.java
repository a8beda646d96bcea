package com.nd.slp.student.baselibrary.widget;

import androidx.fragment.app.DialogFragment;

/**
 * 弹出框接口, 宿主实现该接口,显示弹出框.
 */

public interface IDialogFragment {
    /**
     * 显示弹出框
     */
    void showDialogFragment(String dialogTag, DialogFragment dialogFragment);

    /**
     * 关闭弹出框
     */
    void dismissDialogFragment(String dialogTag);

}
