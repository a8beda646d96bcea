/*
 * Keeps a TextView and a MutableLiveData<String> in step in both directions. Each edit is pushed
 * into the LiveData, and each value the owner's lifecycle lets through is written back to the view
 * via setText. setText skips writes whose content already matches. That stops the cycle of edit,
 * setValue, observer and setText from writing the same text back. The first bind overload also
 * refreshes a character counter view.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.R;

/**
 * 简单双向绑定工具类
 */
public class ViewBinder {
    /**
     * numView may be null, in which case no counter is updated. maxNum is only displayed next to
     * the current length, never enforced in this method.
     */
    public static void bind(LifecycleOwner owner, final TextView view, final TextView numView, final int maxNum, final MutableLiveData<String> liveData) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including changes the observer's own setText makes.
                // Those carry a value equal to the LiveData's current one, so the observer's next
                // setText returns early.
                liveData.setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(numView != null) {
                    // The counter is refreshed after each edit, from the character count of the
                    // whole text.
                    numView.setText(numView.getContext().getString(R.string.ndvote_group_publish_text_num, s.toString().length(), maxNum));
                }
            }
        });

        liveData.observe(owner, s -> setText(view, s));
    }

    public static void bind(LifecycleOwner owner, final TextView view, final MutableLiveData<String> liveData) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                liveData.setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        liveData.observe(owner, s -> setText(view, s));
    }

    /**
     * Writes only when the new text differs from what the view shows, so an echo from the LiveData
     * does not reset the view. A null value and empty view text count as equal.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Spanned values are compared with their own equals. Plain text is compared character by
        // character, so a String and a StringBuilder both holding "ab" count as unchanged.
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return; // No point updating spans!
            }
        } else {
            if (!haveContentsChanged(text, oldText)) {
                return; // No point updating text!
            }
        }
        view.setText(text);
    }

    /**
     * Null matches only null. Otherwise the lengths are compared first, then each char in order.
     */
    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

}
