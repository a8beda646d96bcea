/*
 * Shows a modal agreement dialog whose title, tip and link-enabled introduction text depend on an
 * integer mode read from the launching intent. The outcome goes to the shared PageManager keyed by
 * this class name, not through setResult. Agreeing reports RESULT_OK and finishes. Declining opens
 * a second confirm dialog: from there the user either goes back to the agreement or exits, which
 * reports RESULT_CANCELED. initData must run before either dialog is built, because both read the
 * fields it fills.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.UcComponentConst;

public class UcAgreementDialogActivity extends AppCompatActivity {
    private static final String TAG = "AgreementDialogActivity";

    /**
     * Each dialog is built lazily on first show and then reused, so moving between the two dialogs
     * does not rebuild them.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog mReconfirmDialog;

    /**
     * Mode from the intent extra; 0, 1 and 2 each pick their own strings, and the reconfirm dialog
     * finishes the activity for any other value.
     */
    private int mMode;
    private int mTitleId;
    private int mTipId;

    /**
     * Styled introduction text from AgreementManager; a null value means there is nothing to show,
     * and onCreate finishes the activity.
     */
    private SpannableStringBuilder agreementText;
    private String mAppName;
    private String positiveButtonText;
    private String negativeButtonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 根据程序调用类型，显示不同的提示语
        Intent intent = getIntent();
        // With no intent there is no mode to read, so the activity closes at once without showing
        // a dialog or reporting a result.
        if (intent == null) {
            this.finish();
            return;
        }

        // A missing extra defaults to mode 0.
        mMode = intent.getIntExtra(UcComponentConst.KEY_AGREEMENT_MODE, 0);

        // When initData fails the activity finishes without calling PageManager, so no result is
        // reported for this launch.
        if (!initData()) {
            finish();
            return;
        }

        showAgreementDialog();
    }

    private void showReconfirmDialog() {
        // The message is formatted with the app label, so this builder needs mAppName from
        // initData.
        if (null == mReconfirmDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            int messageId = R.string.uc_component_agreement_reconfirm;
            if (mMode == 0) { //通用
                messageId = R.string.uc_component_agreement_reconfirm;
            } else if (mMode == 2) { //注册
                messageId = R.string.uc_component_agreement_reconfirm_register;
            } else if (mMode == 1) { //更新
                messageId = R.string.uc_component_agreement_reconfirm_uodate;
            } else {
                // A mode other than 0, 1 or 2 closes the activity here without a second prompt or
                // a reported result.
                finish();
                return;
            }
            String message = String.format(getResources().getString(messageId), mAppName);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.uc_component_agreement_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "Know" brings the user back to the agreement dialog instead of
                            // ending the flow.
                            showAgreementDialog();
                        }
                    })
                    .setNegativeButton(R.string.uc_component_agreement_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Exiting reports a cancel under this class name, then closes the
                            // activity.
                            PageManager.getInstance().onActivityResult(UcAgreementDialogActivity.class.getName(), Activity.RESULT_CANCELED, null);
                            finish();
                        }
                    });
            mReconfirmDialog = builder.create();
            // getWindow can be null, so gravity is set only when a window exists.
            if (null != mReconfirmDialog.getWindow()) {
                mReconfirmDialog.getWindow().setGravity(Gravity.CENTER);
            }
        }

        mReconfirmDialog.show();
    }

    private void showAgreementDialog() {
        if (null == mAlertDialog) {
        	DisplayMetrics outMetrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View root = getLayoutInflater().inflate(R.layout.uc_component_dialog_agreement, null, false);
            TextView tvAgreementIntroduction = (TextView) root.findViewById(R.id.tv_agreement_introduction);
            TextView tvAgreementTip = (TextView) root.findViewById(R.id.tv_agreement_introduction_tip);

            // agreementText and mTipId come from initData, which onCreate has already run.
            tvAgreementIntroduction.setText(agreementText);
            tvAgreementTip.setText(mTipId);

            // LinkMovementMethod makes the clickable spans in the text respond to taps; a
            // transparent highlight keeps a colored box from flashing over a tapped link.
            tvAgreementIntroduction.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreementIntroduction.setHighlightColor(getResources().getColor(android.R.color.transparent));

            builder.setView(root);
            builder.setTitle(mTitleId)
                    .setPositiveButton(positiveButtonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Agreeing is the only path that reports RESULT_OK.
                                    PageManager.getInstance().onActivityResult(UcAgreementDialogActivity.class.getName(), Activity.RESULT_OK, null);
                                    finish();
                                }
                            })
                    .setNegativeButton(negativeButtonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Disagreeing does not end the flow at once; it asks again
                                    // through the reconfirm dialog.
                                    showReconfirmDialog();
                                }
                            });
            // Not cancelable, so back and outside touches cannot close it; a result only comes
            // from one of the two buttons.
            builder.setCancelable(false);
            mAlertDialog = builder.create();
            if (null != mAlertDialog.getWindow()) {
                mAlertDialog.getWindow().setGravity(Gravity.CENTER);
            }
        }

        mAlertDialog.show();
    }

    private boolean initData() {
        // The app label is a CharSequence from PackageManager and is cast to String for formatting
        // the reconfirm message.
        mAppName = (String) getApplicationContext().getPackageManager().getApplicationLabel(getApplicationInfo());
        agreementText = AgreementManager.getInstance().spanAgreementIntroductionText(getApplicationContext(), mAppName, mMode);

        // Returning false makes onCreate finish the activity.
        if (null == agreementText) {
            return false;
        }

        Resources r = getResources();
        // Mode 0 and mode 2 share the generic title and differ only in the tip; mode 1 uses its
        // own title and tip.
        if (mMode == 0) { //通用
            mTipId = R.string.uc_component_agreement_introduction_tip;
            mTitleId = R.string.uc_component_agreement_dialog_title;
        } else if (mMode == 2) {//注册
            mTipId = R.string.uc_component_agreement_introduction_tip_register;
            mTitleId = R.string.uc_component_agreement_dialog_title;
        } else if (mMode == 1) {//更新
            mTitleId = R.string.uc_component_agreement_dialog_title_update;
            mTipId = R.string.uc_component_agreement_introduction_tip_update;
        }

        // The button labels are the same for every mode.
        positiveButtonText = r.getString(R.string.uc_component_agree);
        negativeButtonText = r.getString(R.string.uc_component_disagree);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Open dialogs are dismissed when the activity is destroyed so their windows are not left
        // attached to it.
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (null != mReconfirmDialog && mReconfirmDialog.isShowing()) {
            mReconfirmDialog.dismiss();
            mReconfirmDialog = null;
        }
    }

}
