package com.nd.android.slp.doubleteacher.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment接口，封装对话框操作
 *
 */
public interface IDialogFragment {
    /**
     * 显示DialogFragment对话框
     *
     * @param tag             标签
     * @param dialogFragment  DialogFragment对话框对象
     */
    public void showDialogFragment(String tag, DialogFragment dialogFragment);

    /**
     * 关闭DialogFragment对话框
     *
     * @param tag  标签
     */
    public void dismissDialogFragment(String tag);
}
