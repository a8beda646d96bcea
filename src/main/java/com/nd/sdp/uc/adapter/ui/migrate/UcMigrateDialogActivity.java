/*
 * Shows a confirmation dialog hosted in its own activity, with the message and button labels taken
 * from intent extras. The positive button reports RESULT_OK and the negative one RESULT_CANCELED
 * to PageManager under this class's name, then the activity finishes. Empty or missing labels fall
 * back to the yes and cancel string resources.
 */
package com.nd.sdp.uc.adapter.ui.migrate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;

/**
 * 以 Activity 形式显示确认对话框，并通过 PageManager 通知点击的按钮
 */
public class UcMigrateDialogActivity extends AppCompatActivity {

    private static final String TAG = "AgreementDialogActivity";

    /**
     * 显示的内容
     */
    private String mMessage;

    /**
     * Intent extra key for the dialog message.
     */
    public static final String INTENT_KEY_MESSAGE = "Message";
    /**
     * 积极按钮文字
     */
    private String mPositiveButtonText;

    /**
     * Intent extra key for the positive button label.
     */
    public static final String INTENT_KEY_POSITIVE_BUTTON_TEXT = "PositiveButtonText";
    /**
     * 消极按钮文字
     */
    private String mNegativeButtonText;

    /**
     * Intent extra key for the negative button label.
     */
    public static final String INTENT_KEY_NEGATIVE_BUTTON_TEXT = "NegativeButtonText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        // initData must run first, because the dialog builder reads the message and label fields.
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(mMessage)
                .setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PageManager.getInstance().onActivityResult(UcMigrateDialogActivity.class.getName(),
                                Activity.RESULT_OK, null);

                        finish();
                    }
                })
                .setNegativeButton(mNegativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PageManager.getInstance().onActivityResult(UcMigrateDialogActivity.class.getName(),
                                Activity.RESULT_CANCELED, null);

                        finish();
                    }
                });

        AlertDialog dialog = alertDialog.create();

        // The dialog ignores Back and outside touches, so the user leaves through one of the two
        // buttons, each of which reports a result.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent the message and both labels stay null when the dialog is built.
        if (null == intent) {
            return;
        }

        mMessage = intent.getStringExtra(INTENT_KEY_MESSAGE);

        // The local named message is reused for both button labels.
        String message = intent.getStringExtra(INTENT_KEY_POSITIVE_BUTTON_TEXT);
        Resources resources = getResources();
        // A null or empty extra gives the uc_component_yes string; any other text is used as
        // given.
        mPositiveButtonText = TextUtils.isEmpty(message) ? resources.getString(R.string.uc_component_yes) : message;

        message = intent.getStringExtra(INTENT_KEY_NEGATIVE_BUTTON_TEXT);
        // Same fallback as the positive label, using the uc_component_cancel string.
        mNegativeButtonText = TextUtils.isEmpty(message) ? resources.getString(R.string.uc_component_cancel) : message;
    }
}
