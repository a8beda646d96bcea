/*
 * Keeps an integer EditText inside a min–max range by clamping after every edit, and registers
 * itself on the field in its constructor. Empty text is left alone so the user can clear the field
 * while typing.
 */
package com.nd.android.backpacksystem.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nd.smartcan.commons.util.language.StringUtils;

public class CountTextWatcher implements TextWatcher {

    private EditText editText;
    private int minValue = 0;
    private int maxValue = 0;

    public CountTextWatcher(int min, int max, EditText editText) {
        this.minValue = min;
        this.maxValue = max;
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            // 0 is passed as the fallback value for text that does not parse, and the result is
            // then clamped like any other number.
            int count = StringUtils.parseStringToInt(s.toString(), 0);
            if (count > maxValue || count < minValue) {
                // Values above the range snap to max and values below it snap to min; with min 1
                // and max 99, typing "150" leaves "99".
                String text = String.valueOf(count > maxValue ? maxValue : minValue);
                // setText fires afterTextChanged again, but the new value is in range, so that
                // second call changes nothing.
                editText.setText(text);
                // Moves the cursor to the end of the replaced text so typing continues after it.
                editText.setSelection(editText.getText().length());
            }
        }
    }

}
