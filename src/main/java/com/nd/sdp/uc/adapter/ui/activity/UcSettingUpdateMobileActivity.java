/*
 * Shows the signed-in user's mobile number, reloaded on the network executor each time the screen
 * resumes. A background AsyncTask fetches the user info, stores it in mUser and hands the mobile
 * number back to the UI thread. The next button asks for confirmation first. Depending on
 * UcComponentUtils.isSdpMigrated, it then opens UcUnbindMobileActivity with the stored mobile, or
 * opens the update_mobile component page. mUser is written by the refresh task and read by the
 * confirm handler, so it stays null until one refresh has succeeded.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

public class UcSettingUpdateMobileActivity extends UcBaseActivity {
    private final static String TAG = UcSettingUpdateMobileActivity.class.getSimpleName();
    private final static int REQUEST_CODE_UPDATE_MOBILE = 1;

    private Button mBtnNext;
    private TextView mTvMobilePhone;

    /**
     * Holds only the latest refresh task; refreshMobile cancels the previous one before replacing
     * it.
     */
    private AsyncTask mRefreshMobileTask;

    private InputMethodManager mInputMethodManager;

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_setting_update_mobile);

        setTitle(R.string.uc_component_mobile_phone);

        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means a number changed in the screens opened from here shows
        // up on return.
        refreshMobile();
    }

    private void initComponent() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTvMobilePhone = (TextView) findViewById(R.id.tv_mobile_phone);
    }

    protected void initEvent() {
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the dialog appears; it is skipped when nothing has
                // focus.
                if (null != mInputMethodManager && null != getCurrentFocus()) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(UcSettingUpdateMobileActivity.this);
                builder.setMessage(R.string.uc_component_mobile_change_mobile_phone_tip);
                builder.setTitle(R.string.uc_component_mobile_change_mobile_phone);
                builder.setPositiveButton(R.string.uc_component_mobile_change_mobile_phone_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (UcComponentUtils.isSdpMigrated()) {
                            Intent intent = new Intent(UcSettingUpdateMobileActivity.this, UcUnbindMobileActivity.class);
                            // The mobile extra is omitted while no refresh has loaded the user
                            // yet.
                            if (mUser != null) {
                                intent.putExtra("mobile", mUser.getMobile());
                            }

                            startActivity(intent);
                        } else {
                            AppFactory.instance()
                                    .goPage(UcSettingUpdateMobileActivity.this, "cmp://com.nd.sdp.uc_component/update_mobile");
                        }
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(R.string.uc_component_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    private void refreshMobile() {
        // Cancelling the previous task keeps results from an older request from arriving after a
        // newer one starts.
        if (mRefreshMobileTask != null) {
            mRefreshMobileTask.cancel(true);
        }

        // The result is typed Object: a String mobile on success, the AccountException on failure,
        // or null when there is no current user or no user info. onPostExecute branches on that
        // type.
        mRefreshMobileTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    if (UCManager.getInstance().getCurrentUser() != null) {
                        User user = UCManager.getInstance().getCurrentUser().getUserInfo(true);

                        if (user != null) {
                            // Written on the executor thread; the click handler reads it later on
                            // the UI thread.
                            mUser = user;
                            return user.getMobile();
                        }
                    }
                } catch (AccountException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                if (object != null) {
                    if (object instanceof String) {
                        String mobile = (String) object;
                        // An empty or null mobile shows the "add phone number" prompt instead of a
                        // blank field.
                        String phoneNumber = TextUtils.isEmpty(mobile) ? getResources().getString(R.string.uc_component_mobile_add_phone_number) : mobile;
                        mTvMobilePhone.setText(phoneNumber);
                    } else if (object instanceof AccountException) {
                        GlobalToast.showToast(UcSettingUpdateMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    }
                }
                // A null result leaves the displayed number as it was.
                super.onPostExecute(object);
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs inside try/catch so that super.onDestroy is reached even if a step throws.
        try {

            if (null != mInputMethodManager && null != getCurrentFocus()) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            if (mRefreshMobileTask != null) {
                mRefreshMobileTask.cancel(true);
                mRefreshMobileTask = null;
            }

            mBtnNext = null;
            mInputMethodManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
