/*
 * Shows a help screen with a support phone row and an email row, each visible only when the
 * signed-in user's config turns on a custom value. onCreate chooses the two strings, sets which
 * rows are shown and wires the clicks. A phone tap goes through hasPhoneCall and a confirm dialog
 * before call runs. An email tap goes to sendEmail, which first asks checkIntent whether any other
 * activity can take the mailto intent. mPhoneStr and mEmailStr are set once in onCreate and every
 * later handler reads them.
 */
package com.nd.sdp.component.slp.student;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;
import java.util.List;

public class HelpActivity extends TitleActivity implements View.OnClickListener {
    private static final String TAG = "HelpActivity";
    private String mPhoneStr;
    private String mEmailStr;
    private TextView mPhoneTv;
    private TextView mEmailTv;
    private View mPhoneView;
    private View mEmailView;

    /**
     * Builds a plain explicit intent with no extras, because the screen takes all its data from
     * the user info singleton.
     */
    public static Intent getIntent(Context context) {
        Intent it = new Intent(context, HelpActivity.class);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // When userConfigInfo is null or the flag is off, the packaged resource string is used
        // instead; in that case the row is hidden below, so the fallback is never shown.
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTelView) {
            mPhoneStr = UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTel;
        } else {
            mPhoneStr = getString(R.string.slp_setting_help_phone_number);
        }
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmailView) {
            mEmailStr = UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmail;
        } else {
            mEmailStr = getString(R.string.slp_setting_help_email);
        }
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.slp_setting_help_title);
        // The title bar's left image acts as back and only finishes the activity.
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.this.finish();
            }
        });

        mPhoneView = findView(R.id.help_phone);
        mPhoneView.setOnClickListener(this);
        mEmailView = findView(R.id.help_email);
        mEmailView.setOnClickListener(this);

        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
        mEmailTv = (TextView) findViewById(R.id.tv_email);

        // Repeats the same config test as above, so a row is shown exactly when its string came
        // from the config.
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTelView) {
            mPhoneView.setVisibility(View.VISIBLE);
            mPhoneTv.setText(mPhoneStr);
        } else {
            mPhoneView.setVisibility(View.GONE);
        }
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmailView) {
            mEmailView.setVisibility(View.VISIBLE);
            mEmailTv.setText(mEmailStr);
        } else {
            mEmailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view are ignored.
        if (view.getId() == R.id.help_phone) {
            showCallConfirmDialog();
        } else if (view.getId() == R.id.help_email) {
            sendEmail(mEmailStr);
        }
    }

    private void showCallConfirmDialog() {
        // Devices whose phone type is NONE get a toast instead of the dialog.
        if (hasPhoneCall()) {
            SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder((HelpActivity.this));
            // MessageFormat puts the number into the localized template, so the dialog names the
            // number that will be dialed.
            builder.setMessage(MessageFormat.format(getString(R.string.slp_student_setting_help_dialog_call_message), mPhoneStr));
            builder.setTitle(R.string.slp_student_setting_help_dialog_call_title);
            builder.setPositiveButton(R.string.slp_student_setting_help_dialog_call_positivebtn, new DialogInterface
                    .OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button reaches call; both buttons dismiss the dialog.
                    call(mPhoneStr);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.slp_student_setting_help_dialog_call_negativebtn, new DialogInterface
                    .OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        } else {
            Toast.makeText(getApplicationContext(), R.string.slp_student_setting_help_system_phone_no_exits, Toast
                    .LENGTH_SHORT).show();
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 拨打电话号码
     */
    private void call(String phoneNumber) {
        Intent intent;
        // An empty number opens the dialer's default screen; otherwise ACTION_DIAL pre-fills
        // "tel:" plus the number and leaves placing the call to the user, so no call permission is
        // needed.
        if (TextUtils.isEmpty(phoneNumber)) {
            intent = new Intent(Intent.ACTION_CALL_BUTTON);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        }

        // When no dialer exists the error is only logged, so the tap has no visible effect.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 无电话功能，Tablet等
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 发送Email
     *
     * @param emailStr 发送目标Email
     */
    private void sendEmail(String emailStr) {
        // ACTION_SENDTO with a mailto URI targets mail apps only, and the address becomes the
        // recipient.
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + emailStr));
        // Checking resolution first avoids the ActivityNotFoundException that startActivity throws
        // when no handler exists.
        if (checkIntent(intent)) {
            startActivity(intent);
        } else {
            // email客户端拉起失败时，提示用户至少设置一个email account
            Toast.makeText(getApplicationContext(), R.string.slp_setting_help_system_app_email_no_exits, Toast
                    .LENGTH_SHORT).show();
        }
    }

    /**
     * 判断Email客户端是否存在
     *
     * @param intent Intent
     * @return true:存在 false:不存在
     */
    protected boolean checkIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // Returns false when there are no handlers, and also when the only handler is this
        // activity's own class; for example, a single match named HelpActivity gives false, while
        // two matches give true even if the first one is this class.
        if (list.size() > 0) {
            if (list.get(0).activityInfo.name.equals(getClass().getName()) && list.size() == 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * PHONE_TYPE_NONE means no voice radio; the GSM, CDMA and SIP types all count as able to call.
     */
    public boolean hasPhoneCall() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
