/*
 * Dialog with no title, built in code as a vertical column of the plugin's tip text and the
 * platform OK button, which dismisses the dialog when tapped.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.im.plugin.importantMsg.R;

/**
 * The guide shown the first time a chat has important messages: what they are, and a button that closes it.
 */
public class ImportantMsgUserTipDialog extends Dialog {
    public ImportantMsgUserTipDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, so it runs first after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(context);
        tip.setText(R.string.important_msg_plugin_user_tip);
        root.addView(tip);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers learn of the tap only through a dismiss listener on the dialog, if they
                // set one.
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
