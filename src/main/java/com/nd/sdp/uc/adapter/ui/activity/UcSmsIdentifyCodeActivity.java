/*
 * Lets the user confirm a mobile number by entering a verification code. The number and region
 * come from the intent extras and are shown read-only. The confirm button turns on only while the
 * code input holds at least four characters. Pressing it runs CheckCaptchaTask: the task reads the
 * TId and code on the UI thread, checks them through UCManager on a background thread, and then
 * reports on the UI thread. On success the launching intent is returned with TId and IdentifyCode
 * as RESULT_OK and the screen finishes. On failure a toast is shown, and the code view is
 * refreshed for three specific error codes.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 短信验证码输入界面
 */
public class UcSmsIdentifyCodeActivity extends UcBaseActivity {
    private static final String TAG = UcSmsIdentifyCodeActivity.class.getSimpleName();

    private InputMobileView mInputMobile;
    private View mIdentifyCodeLayout;
    private InputIdentifyCodeView mEdtIdentifyCode;
    private Button mBtnIdentifyCode;
    private TextView mTvTip;
    private CheckCaptchaTask mCheckCaptchaTask;

    private boolean mHasIdentifyCode = false;

    private String mMobile;
    private int regionCode;
    private String regionDisplayName;
    private String mOrg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMobile = getIntent().getStringExtra("mobile");
        // Falls back to 0 when the launcher sent no regionCode.
        regionCode = getIntent().getIntExtra("regionCode", 0);
        regionDisplayName = getIntent().getStringExtra("regionDisplayName");

        initData();
        setContentView(R.layout.uc_component_activity_sms_identifycode);
        setTitle(R.string.uc_component_verification_code);

        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);
    }

    private void initData() {
        // mOrg takes the "org" property only when no VORG name is set; otherwise it keeps its ""
        // default.
        if(TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
            mOrg = UcComponentUtils.getProperty("org", "");
        }
    }

    private void initEvent() {
        // The numeric region code is turned into display text through RegionCodeUtil before being
        // shown with its name.
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), regionDisplayName);
        mBtnIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending check is cancelled first, so only the newest press can finish and
                // return a result.
                if (mCheckCaptchaTask != null) {
                    mCheckCaptchaTask.cancel(true);
                }
                mCheckCaptchaTask = new CheckCaptchaTask();
                mCheckCaptchaTask.execute();
            }
        });

        mEdtIdentifyCode.setTextWatcher(mEdtIdentifyCodeWatch);
    }

    private TextWatcher mEdtIdentifyCodeWatch = new TextWatcher() {
        public void onTextChanged(CharSequence searchTxtStr, int start, int before, int count) {
            // Four characters is the threshold: "123" keeps the button disabled and "1234" enables
            // it.
            if (searchTxtStr.length() >= 4) {
                mHasIdentifyCode = true;
            } else {
                mHasIdentifyCode = false;
            }

            if (mBtnIdentifyCode != null) {
                mBtnIdentifyCode.setEnabled(mHasIdentifyCode);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private void initComponent() {
        mTvTip = (TextView) findViewById(R.id.tv_tip);

        mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
        mInputMobile.setMobilePhone(mMobile);
        // The mobile number is shown but cannot be edited here.
        mInputMobile.setEnabled(false);

        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);

        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
        // refresh is called once at start-up and again after the listed captcha errors in
        // onPostExecute.
        mEdtIdentifyCode.refresh();

        mBtnIdentifyCode = (Button) findViewById(R.id.btn_sms_identifycode);
        if (mBtnIdentifyCode != null) {
            // Starts disabled, because mHasIdentifyCode is false until the watcher sees four
            // characters.
            mBtnIdentifyCode.setEnabled(mHasIdentifyCode);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

            if (mCheckCaptchaTask != null) {
                mCheckCaptchaTask.cancel(true);
                mCheckCaptchaTask = null;
            }

            mInputMobile = null;
            mBtnIdentifyCode = null;
            mTvTip = null;
            mOrg = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class CheckCaptchaTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set on the background thread and read in onPostExecute; staying null means the check
         * passed.
         */
        private ResourceException mResourceException = null;
        private String mTId;
        private String mIdentifyCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // TId and code are read in onPreExecute so the views are accessed on the UI thread,
            // not in doInBackground.
            mTId = mEdtIdentifyCode.getTId();
            mIdentifyCode = mEdtIdentifyCode.getCode();

            // Without a TId the code is sent as empty.
            if (TextUtils.isEmpty(mTId)) {
                mIdentifyCode = "";
            }

            showDialog();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            try {
                UCManager.getInstance().checkCaptcha(UcComponentUtils.getCaptchaAppId(), mTId, mIdentifyCode);
            } catch (ResourceException e) {
                mResourceException = e;
            }
            // The Boolean result is not used; the outcome is carried by mResourceException.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissDialog();
            if (mResourceException != null) {
                ExtraErrorInfo extraErrorInfo = mResourceException.getExtraErrorInfo();
                if (extraErrorInfo != null) {
                    String code = extraErrorInfo.getCode();
                    // Only these three codes refresh the code view; every failure, including
                    // these, shows the invalid-code toast.
                    if (TextUtils.equals("UC/INVALID_IDENTIFY_CODE", code)
                            || TextUtils.equals("UC/CAPTCHA_TIMES_ERROR", code)
                            || TextUtils.equals("UC/CAPTCHA_EXPIRE", code)) {
                        mEdtIdentifyCode.refresh();
                    }
                }
                GlobalToast.showToast(UcSmsIdentifyCodeActivity.this, R.string.uc_component_identify_code_invalid, Toast.LENGTH_SHORT);
            } else {
                // Reusing the launching intent returns the caller's own extras along with TId and
                // IdentifyCode.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("TId", mTId);
                bundle.putString("IdentifyCode", mIdentifyCode);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void showDialog() {
        showDialog(getString(R.string.uc_component_sms_verify));
    }
}
