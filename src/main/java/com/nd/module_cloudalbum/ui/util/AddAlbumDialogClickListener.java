/*
 * Callbacks for the new or rename album dialog: the confirmed text, and the dialog's error text
 * view.
 */
package com.nd.module_cloudalbum.ui.util;

import android.widget.TextView;

/**
 * 新建/重命名相册对话框的回调：确认后的名称，以及对话框里显示错误的文本框
 */
public interface AddAlbumDialogClickListener {
    void contentCallback(String content);

    void errorTextViewCallback(TextView errorView);
}
