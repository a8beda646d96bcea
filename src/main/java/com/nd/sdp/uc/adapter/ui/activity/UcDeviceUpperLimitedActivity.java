/*
 * Fetches the device-binding configuration for the current app id from the auth2 service and shows
 * a non-cancelable dialog based on it, then reports a page result when the activity closes. The
 * request runs on the network executor and its callback runs on the main thread. An unbind type of
 * 0 shows a message with the admin contact appended and a button that only finishes. Any other
 * type offers to open the security-center web page for a result, or to close. A result from that
 * page is stored under a lock and passed to PageManager on each call to finish.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.model.device.DeviceConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.auth2.Auth2Manager;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcDeviceUpperLimitedActivity extends AppCompatActivity {

    private static final String TAG = UcDeviceUpperLimitedActivity.class.getSimpleName();
    /**
     * Marks the security-center page launch so onActivityResult can recognize its result.
     */
    private static final int REQUEST_CODE = 10;
    /**
     * Kept so onDestroy can unsubscribe and stop the config callbacks from running after the
     * activity is destroyed.
     */
    private Subscription mSubscribe;
    /**
     * These defaults (0 and null) are what finish reports when no page result arrived, for example
     * after a failed request or pressing close.
     */
    int mResultCode = 0;
    Intent mResultData = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDeviceConfig();
    }

    private void getDeviceConfig() {
        mSubscribe = Observable.fromCallable(new Callable<DeviceConfig>() {
            @Override
            public DeviceConfig call() throws Exception {
                // The ${sdp_app_id} placeholder in the path is filled in by bindArgument below.
                ClientResource resource = new ClientResource(Auth2Manager.getInstance().getBaseUrl()
                        + "auth2/device/sdp_app_ids/${sdp_app_id}/config");
                resource.bindArgument("sdp_app_id", Auth2Manager.getInstance().getAppId());
                // Runs on the network executor because of subscribeOn, and a thrown exception goes
                // to the error action instead of the dialog.
                return resource.get(DeviceConfig.class);
            }
        }).subscribeOn(Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<DeviceConfig>() {
            @Override
            public void call(DeviceConfig deviceConfig) {
                // A type of 0 gives no way to unbind here, and every other value offers the
                // self-unbind page.
                if(deviceConfig.getUnbindType() == 0){
                    String message = UcDeviceUpperLimitedActivity.this.getResources().getString(R.string.uc_component_device_upper_limited_admin_unbind);
                    // The contact is joined straight onto the message text with no separator
                    // added.
                    message = message + deviceConfig.getAdminContact();
                    new AlertDialog.Builder(UcDeviceUpperLimitedActivity.this)
                            .setMessage(message)
                            .setPositiveButton(R.string.uc_component_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            }).setCancelable(false)
                            .create().show();
                }else{
                    new AlertDialog.Builder(UcDeviceUpperLimitedActivity.this)
                            .setMessage(R.string.uc_component_device_upper_limited_self_unbind)
                            .setPositiveButton(R.string.uc_component_go_to_unbind, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    goSecurityCenterPage();
                                }
                            }).setNegativeButton(R.string.uc_component_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false)
                            .create().show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On any failure, whether network or parsing, the activity closes and reports the
                // default code 0 with null data.
                finish();
            }
        });
    }

    private void goSecurityCenterPage() {
        // An unset ProtocolUpdateUrl property leaves only the relative path. The query string
        // fixes the page's toolbar buttons and passes the captcha app id.
        String goToUnbind = UcComponentUtils.getServiceProperty("ProtocolUpdateUrl", "")
                + "/h5/securityCenter.html?_maf_left_button=back&_maf_menu_ids=none&_maf_btn_ids=maf.refresh&_maf_android_temp_cache_open=false&app_id="+ UcComponentUtils.getCaptchaAppId();
        // Opened for a result with REQUEST_CODE, so the page's outcome comes back through
        // onActivityResult on this activity.
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(goToUnbind), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return UcDeviceUpperLimitedActivity.this;
            }

            @Override
            public int getRequestCode() {
                return REQUEST_CODE;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start is reported with the class name, then a plain resume event; onPause mirrors
        // these with page-end and pause.
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageStart", this.getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onresume", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageEnd", this.getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onpause", null);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the security-center result is stored and closes the activity, while any other
        // request code is ignored and the activity stays open.
        if(requestCode == REQUEST_CODE) {
            setPageResult(resultCode, data);
            finish();
        }
    }

    /**
     * Writes code and data under one lock so finish never reads a mismatched pair.
     */
    private final void setPageResult(int resultCode, Intent resultData) {
        synchronized (this) {
            this.mResultCode = resultCode;
            this.mResultData = resultData;
        }
    }
    @Override
    public void finish() {

        int code = 0;
        Intent data = null;
        // Copies the pair under the lock, then calls PageManager outside it so the lock is not
        // held during that call.
        synchronized (this) {
            code = this.mResultCode;
            data = this.mResultData;
        }

        // Hand the stored page result back to the page manager before closing
        PageManager.getInstance().onActivityResult(this.getClass().getName(), code, data);

        super.finish();

    }
    @Override
    protected void onDestroy() {
        // Cancels the config request if it is still pending, so no dialog is built for a destroyed
        // activity.
        if (mSubscribe != null){
            mSubscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
