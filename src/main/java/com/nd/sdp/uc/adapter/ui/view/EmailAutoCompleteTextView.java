/*
 * An auto-complete field that suggests full email addresses from a list of domain suffixes.
 * performFiltering filters the suffixes with the input from its "@" onward, or with "@" alone when
 * none has been typed yet. The adapter shows each match as the typed name plus the suffix, and
 * replaceText builds the chosen address the same way. setEmailSuffixList fills the adapter that
 * init installs, so it depends on that adapter still being the one in place.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final String TAG = "EmailAutoCompleteTextView";

    private List<String> mEmailSuffixList = new ArrayList<>();


    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaces the suffixes held by the adapter. A null or empty argument leaves it
     * empty.
     */
    @SuppressWarnings("unchecked")
    public void setEmailSuffixList(List<String> emailSuffix) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) getAdapter();
        adapter.clear();
        if (emailSuffix != null && !emailSuffix.isEmpty()) {
            adapter.addAll(emailSuffix);
        }
    }

    private void init(Context context) {
        ArrayAdapter arrayAdapter = new EmailAutoCompleteAdapter(context, android.R.layout.simple_dropdown_item_1line, mEmailSuffixList);
        setAdapter(arrayAdapter);
        // Suggestions start after the first character typed.
        setThreshold(1);
    }

    @Override
    protected void replaceText(CharSequence text) {
        text = getNameFormEmail(getText().toString()) + text;
        super.replaceText(text);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // A disabled field never shows suggestions.
        if (!isEnabled()) {
            return;
        }
        String filterText = text.toString();
        int atPos = filterText.indexOf("@");
        if (atPos == -1) {
            // With no "@" yet, only a plain name of letters, digits and ._%+- gets suggestions;
            // anything else, such as a space, closes the list.
            if (filterText.matches("^[A-Z0-9a-z._%+-]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                dismissDropDown();
            }
        } else {
            // Example: "tom@ex" filters with "@ex".
            filterText = filterText.substring(atPos);
            super.performFiltering(filterText, keyCode);
        }
    }

    /**
     * Returns the text before the first "@", or the input unchanged when it has no "@" or is
     * empty.
     */
    private String getNameFormEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            int index = email.indexOf("@");
            if (index >= 0) {
                return email.substring(0, index);
            }
        }
        return email;
    }

    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {

        public EmailAutoCompleteAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.i(TAG, "GetView start");
            View view = super.getView(position, convertView, parent);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String name = EmailAutoCompleteTextView.this.getText().toString();
                // Each row is rebuilt from the current input, so the list shows whole addresses
                // rather than bare suffixes.
                textView.setText(getNameFormEmail(name) + getItem(position));
            }
            Logger.i(TAG, "GetView end");
            return view;
        }

    }
}
