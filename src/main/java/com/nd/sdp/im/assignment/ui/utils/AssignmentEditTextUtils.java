/*
 * Helpers for the emotion-aware text fields of an assignment. setEditData fills a field and
 * switches it between editable and read-only. initEditTextEvent wires a remaining-character
 * counter and then calls initInputFilter, which swaps any length filter for one that reports
 * overflow, so callers need only initEditTextEvent for both.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.sdp.im.assignment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本设置工具类
 */

public class AssignmentEditTextUtils {

    /**
     * The text is decoded with emotion images sized to the field's current text size. If the user
     * is not the creator, an empty field is hidden and the field is disabled with no cursor. For
     * the creator the field stays visible even when empty, and tv shows the hint.
     */
    public static void setEditData(EmotionAppcompatEditText et,
                                   TextView tv,
                                   String data, final String hint, boolean isMyCreate) {
        if (!TextUtils.isEmpty(data)) {
            // getTextSize is in pixels; the truncated value is used as both width and height of
            // each emoticon.
            int textSize = (int) et.getTextSize();
            CharSequence result = EmotionManager.getInstance().decode(data, textSize, textSize);
            // A null decode result leaves the field empty instead of passing null to setText.
            et.setText(result != null ? result : "");
            et.setVisibility(View.VISIBLE);
        } else {
            et.setText("");
            if (!isMyCreate) {
                et.setVisibility(View.GONE);
            }
        }

        et.setEnabled(isMyCreate);
        et.setCursorVisible(isMyCreate);
        if (isMyCreate) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(hint);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public static void initEditTextEvent(final Context context, final EmotionAppcompatEditText text, final TextView textView,
                                         final int maxLength, final IInputOverloadListener listener) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows maxLength minus the current length; for example, maxLength 200 with 35
                // characters shows 165. The counter is only written here, after a text change.
                int editStart = 0;
                if (s != null) {
                    editStart = s.length();
                }
                textView.setText(context.getString(R.string.im_assignment_word_count, maxLength - editStart));
            }
        });

        initInputFilter(context, text, maxLength, listener);

    }

    /**
     * Keeps every existing filter except instances of InputFilter.LengthFilter, then appends the
     * new length filter, so other filters still apply. overloadListener must be non-null, since it
     * is called without a check when input goes past maxLength.
     */
    public static void initInputFilter(final Context context, EmotionAppcompatEditText editText, final int maxLength, final IInputOverloadListener overloadListener) {
        //输入长度过滤
        List<InputFilter> filterList = new ArrayList<>();
        InputFilter[] oldFilters = editText.getFilters();
        if (oldFilters != null && oldFilters.length > 0) {
            for (InputFilter filter : oldFilters) {
                if (!(filter instanceof InputFilter.LengthFilter)) {
                    filterList.add(filter);
                }
            }
        }

        InputFilter lengthFilter = new LengthFilterWithCallback(maxLength, new LengthFilterWithCallback.LengthBeyond() {
            @Override
            public void onLengthBeyond() {
                overloadListener.onReachMaxInputNum();
            }
        });
        filterList.add(lengthFilter);
        InputFilter[] filters = new InputFilter[filterList.size()];
        filterList.toArray(filters);
        editText.setFilters(filters);
    }

    /**
     * Called from the length filter when input would exceed the maximum length.
     */
    public interface IInputOverloadListener {
        void onReachMaxInputNum();

    }

}
