/*
 * When the open_login_device_manage property is "true", this step asks Auth2Manager.updateAuth to
 * re-check the current device. It passes the parameter's context as an Activity and mode 2.
 * Success continues the chain and cancel interrupts it with null. Failure interrupts it with the
 * ResourceException and then opens the device-limit page. When that page returns, with any result,
 * the app goes to the uc_component logout page. A missing property or any other value continues
 * the chain at once.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcDeviceUpperLimitedActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.IUpdateAuthCallback;

/**
 * <pre>
 *     desc   : 多设备检查的拦截器
 * </pre>
 */
public class CheckDeviceInterceptor implements Interceptor {
    private static final String TAG = "CheckDeviceInterceptor";

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Boolean.valueOf is true only for a case-insensitive "true", so the empty default turns
        // the check off.
        boolean isNeed = Boolean.valueOf(UcComponentUtils.getProperty("open_login_device_manage", ""));
        if (!isNeed) {
            callback.onContinue(interceptorParam);
        } else {
            // The context must be an Activity here, or the cast throws ClassCastException.
            Auth2Manager.getInstance().updateAuth((Activity) interceptorParam.getContext(), 2, null, null, new IUpdateAuthCallback() {
                @Override
                public void onSuccess() {
                    callback.onContinue(interceptorParam);
                }

                @Override
                public void onCancel() {
                    callback.onInterrupt(null);
                }

                @Override
                public void onFailed(ResourceException e) {
                    // The chain is interrupted before the limit page opens, so that page and the
                    // logout run after the chain has already stopped.
                    callback.onInterrupt(e);
                    PageManager.getInstance().startActivity(interceptorParam.getContext(), UcDeviceUpperLimitedActivity.class.getName(), null, new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            AppFactory.instance()
                                    .getIApfPage()
                                    .goPage(interceptorParam.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                        }
                    });
                }
            });
        }
    }
}
