/*
 * Text watcher that hides and clears an error label on any change to the text, deletions included,
 * so the error goes away as soon as the user edits the input.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框输入框：一有输入就隐藏错误提示
 */
public class IDialogTextWatch implements TextWatcher {
    private final TextView mErrorView;

    public IDialogTextWatch(TextView errorView) {
        mErrorView = errorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the label's space, so the dialog layout does not shift
        // when the error is hidden.
        mErrorView.setVisibility(View.INVISIBLE);
        mErrorView.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
