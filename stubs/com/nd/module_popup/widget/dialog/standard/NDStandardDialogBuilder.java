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
    private CharSequence mTitle;
    private View mContentAreaView;
    private final List<NDDialogButtonConfig> mButtons = new ArrayList<>();

    public NDStandardDialogBuilder(Context context) {
        mContext = context;
    }

    public NDStandardDialogBuilder content(CharSequence content) {
        mContent = content;
        return this;
    }

    public NDStandardDialogBuilder titleRes(int titleRes) {
        mTitle = mContext.getString(titleRes);
        return this;
    }

    public NDStandardDialogBuilder contentRes(int contentRes) {
        return content(mContext.getString(contentRes));
    }

    /** A view of the caller's own in place of the message. */
    public NDStandardDialogBuilder contentAreaView(View view) {
        mContentAreaView = view;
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
        if (mTitle != null) {
            dialog.setTitle(mTitle);
        }
        root.addView(mContentAreaView != null ? mContentAreaView : content);
        LinearLayout buttons = new LinearLayout(mContext);
        for (final NDDialogButtonConfig config : mButtons) {
            final NDDialogButton button = new NDDialogButton(mContext);
            button.setText(config.getText() != null ? config.getText() : mContext.getString(config.mTextRes));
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

    public NDStandardDialog show() {
        NDStandardDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
