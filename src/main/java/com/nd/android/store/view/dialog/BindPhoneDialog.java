/*
 * Builds a dialog that asks the user to bind a phone number, putting the given phone into its
 * message. Each button handles its own dismissal and reports the choice through BindPhoneCallback.
 */
package com.nd.android.store.view.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 提示绑定手机的对话框
 */
public class BindPhoneDialog extends MaterialDialog.Builder {

    private Context hostContext;

    private BindPhoneCallback callback;


    public interface BindPhoneCallback {
        void onBindChoice(boolean canCancel);
    }


    private String phone;

    public BindPhoneDialog(Context context, String phone, BindPhoneCallback callback) {
        super(context);
        hostContext = context;
        // With autoDismiss off, a button click closes the dialog only if its handler calls
        // dismiss.
        this.autoDismiss = false;
        this.callback = callback;
        this.phone = phone;
        initButtons();
    }

    private void initButtons() {
        this.title(R.string.store_seckill_sms_remind_tip);
        this.content(String.format(hostContext.getResources().getString(R.string.store_seckill_sms_remind_content), phone));
        this.negativeText(R.string.store_seckill_sms_remind_cancel_bind_phone);
        this.positiveText(R.string.store_seckill_sms_remind_to_bind_phone);
        this.neutralText(R.string.store_dialog_cancel);

        onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Reports true first, then closes.
                callback.onBindChoice(true);
                dialog.dismiss();
            }
        });

        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Opens the phone-update page with the builder's context and reports false; the
                // dialog stays open.
                AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.adaptercomponent/update_mobile");
                callback.onBindChoice(false);
            }
        });

        onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Closes without calling the callback.
                dialog.dismiss();
            }
        });

    }
}
