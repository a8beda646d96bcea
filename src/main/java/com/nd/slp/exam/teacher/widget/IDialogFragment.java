/*
 * Host contract for showing or dismissing a DialogFragment by tag through the implementing host.
 */
package com.nd.slp.exam.teacher.widget;

import androidx.fragment.app.DialogFragment;

/**
 * 与对应的Activity解耦，事件由Activity实现监听
 */
public interface IDialogFragment {

    void showDialogFragment(String tag, DialogFragment dialogFragment);

    void dismissDialogFragment(String tag);

}
