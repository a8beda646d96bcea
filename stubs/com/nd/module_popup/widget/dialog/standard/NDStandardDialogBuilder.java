// Stand-in for the maker's popup SDK: builds a dialog of a message and a row of buttons.
package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;

import java.util.ArrayList;
import java.util.List;

public class NDStandardDialogBuilder {
    private final Context mContext;
    private CharSequence mContent;
    private final List<NDDialogButtonConfig> mButtons = new ArrayList<>();

    public NDStandardDialogBuilder(Context context) {
        mContext = context;
    }

    public NDStandardDialogBuilder content(CharSequence content) {
        mContent = content;
        return this;
    }

    public NDStandardDialogBuilder addButton(NDDialogButtonConfig button) {
        mButtons.add(button);
        return this;
    }

    public NDStandardDialog build() {
        final NDStandardDialog dialog = new NDStandardDialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(mContext);
        content.setText(mContent);
        dialog.mContentView = content;
        root.addView(content);
        LinearLayout buttons = new LinearLayout(mContext);
        for (final NDDialogButtonConfig config : mButtons) {
            final NDDialogButton button = new NDDialogButton(mContext);
            button.setText(config.getText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.onDialogButtonClick(dialog, button);
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }
}
