/*
 * Provides the title bar for an image viewer shown inside the plugin frame. Its click handler
 * tells the back and delete buttons apart. Back finishes the plugin context. Delete opens a
 * confirmation dialog, and that dialog calls deleteImage only after the user confirms. The page
 * number and page count passed to deleteImage are read when the delete tap happens, not when the
 * user confirms.
 */
package com.nd.hy.android.ele.exam.problem.view.plugin;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.hy.android.commons.view.dialog.DialogHelper;
import com.nd.hy.android.ele.exam.problem.R;
import com.nd.hy.android.image.viewer.plugin.TitleBarPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.problem.extras.view.dialog.OnConfirmClickListener;
import com.nd.hy.android.problem.extras.view.dialog.ProblemConfirmDialog;
import com.nd.hy.android.problem.util.view.ClickUtil;

public class ExamImageViewTitleBarPlugin extends TitleBarPlugin {


public ExamImageViewTitleBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onClick(final View v) {
        // The buttons are matched by reference against the inherited mBtnBack and mBtnDelete, so
        // any other view that reaches this handler is ignored.
        if (v == mBtnBack) {
            getPluginContext().finish();
        }
        else if (v == mBtnDelete) {
            // Taps that ClickUtil.isFastClick reports as fast are dropped and open no dialog.
            if (!ClickUtil.isFastClick()) {
                showConfirmDialog(getCurrentPageNumber(), getPageCount());
            }
        }
    }

    /**
     * 显示删除确认提示框
     */
    private void showConfirmDialog(final int curPage, final int totalPage) {

        // The context is cast to FragmentActivity to reach its support fragment manager, so the
        // host must be a FragmentActivity or the cast throws. The dialog is shown under the tag
        // "showConfirmDialog".
        DialogHelper.showDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), new DialogHelper.DialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ProblemConfirmDialog confirmDialog = ProblemConfirmDialog.newInstance(true, true);
                confirmDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(boolean hasConfirm) {
                        // If the dialog closes with hasConfirm false, nothing is deleted.
                        if (hasConfirm) {
                            deleteImage(curPage, totalPage);
                        }
                    }
                });

                confirmDialog.setTitle(getContext().getString(R.string.hyee_delete_image_title));
                confirmDialog.setContent(getContext().getString(R.string.hyee_delete_image));
                return confirmDialog;
            }
        }, "showConfirmDialog");


    }

}
