/*
 * Watches one EditText and forwards every afterTextChanged to an optional listener. When the field
 * is enabled and limit is positive, it also keeps the text length within limit. befText and temp
 * hold the text before and after each change. An edit that makes the text longer than limit shows
 * a reused toast and restores the earlier text with the cursor at the end.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.android.ndvote.R;

public class VoteTextWatcher implements TextWatcher {
    private EditText edText;
    /**
     * 0 or less turns the length check off.
     */
    private int limit;
    private OnTextWatcherListener mListener;
    private String befText;
    private CharSequence temp;
    private Toast toast;


    public VoteTextWatcher(EditText editText, int textLength, OnTextWatcherListener onTextWatcherListener) {
        edText = editText;
        limit = textLength;
        mListener = onTextWatcherListener;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        befText = s.toString();
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        temp = s;
    }

    public void afterTextChanged(Editable editable) {
        if (null != mListener) {
            // The listener runs before the check, so it also sees text that is about to be
            // reverted.
            mListener.afterTextChanged(editable);
        }

        if (!edText.isEnabled() || limit <= 0) {
            return;
        }
        int befLength = befText.length();
        int length = temp.length();
        if (length > limit) {
            onLimit();

            // Example: with limit 10 and 10 characters, pasting 3 gives 13 > 10 and 10 < 13, so
            // the 10 characters are restored. setText re-enters this watcher, which then finds 10
            // within the limit and stops.
            if (befLength < length) {
                edText.setText(befText);
                CharSequence text = edText.getText();
                if (text != null) {
                    Selection.setSelection((Spannable) text,
                            text.length());
                }
            }

        }
    }

    protected void onLimit() {
        showToast();
    }

    private void showToast(){
        String titleTemp = edText.getContext().getResources().getString(R.string.ndvote_publish_edit_limit, limit);
        // One Toast is kept and its text replaced, so repeated hits don't queue new toasts.
        if (toast == null) {
            toast = Toast.makeText(edText.getContext(), titleTemp, Toast.LENGTH_SHORT);
        } else {
            toast.setText(titleTemp);
        }

        toast.show();
    }

    public interface OnTextWatcherListener {
        void afterTextChanged(Editable editable);
    }

}
