// Stand-in for the telephone-input widget component's fragment: a titled phone field that reports edits and
// focus loss, shows the operator label and keeps the numbers entered as a history in shared preferences.
package com.nd.sdp.android.telephone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TelephoneEditFragment extends Fragment {
    public static final String KEY_MUST_FILL = "must_fill";
    public static final String KEY_HINT = "hint";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MAX_LENGTH = "max_length";
    public static final String KEY_REQUEST_CODE = "request_code";
    public static final String KEY_ADDRESS_BOOK = "address_book";
    private static final String HISTORY = "telephone_edit_history";

    public interface TextListener {
        void textChangeListener(String text);

        void focusChangeListener(String text, boolean isFocus);
    }

    private TextListener listener;
    private EditText phone;
    private TextView operator;

    public void setTextOrFocusChangeListener(TextListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText((args.getBoolean(KEY_MUST_FILL) ? "* " : "") + args.getString(KEY_TITLE, ""));
        phone = new EditText(context);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(args.getString(KEY_HINT));
        if (args.containsKey(KEY_MAX_LENGTH)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt(KEY_MAX_LENGTH))});
        }
        operator = new TextView(context);
        root.addView(title);
        root.addView(phone);
        root.addView(operator);
        phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.textChangeListener(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) listener.focusChangeListener(getPhoneContent(), hasFocus);
        });
        return root;
    }

    /** The number as typed now. */
    public String getPhoneNumUserNow() {
        return getPhoneContent();
    }

    public String getPhoneContent() {
        return phone == null ? "" : phone.getText().toString();
    }

    public void setTvOperatorText(String text) {
        if (operator != null) operator.setText(text);
    }

    /** Keeps the number with its location among the numbers entered before. */
    public void saveNumAsHistory(String phoneLocation) {
        String number = getPhoneContent().trim();
        if (number.isEmpty() || getContext() == null) return;
        SharedPreferences history = getContext().getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
        history.edit().putString(number, phoneLocation).apply();
    }
}
