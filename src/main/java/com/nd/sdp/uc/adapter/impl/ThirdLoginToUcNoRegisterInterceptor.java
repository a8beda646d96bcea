/*
 * Performs a third-party sign-in with the user center as one step of an interceptor chain, and
 * reports back through the chain callback. The sign-in call runs on the network executor. On
 * success the chain continues with the unchanged parameter. If the third-party account is unbound,
 * the mobile login-or-register page opens instead, and its result decides whether the chain
 * continues or stops. Every other failure interrupts the chain with the caught exception.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginOrRegisterByMobileActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginToUcNoRegisterInterceptor implements Interceptor {
    private static final String TAG = ThirdLoginToUcNoRegisterInterceptor.class.getSimpleName();
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        Log.i(TAG,"process");
        // process returns as soon as the work is queued; the callback fires later, either from the
        // queued task or from the page result.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> extras = new HashMap<>();
                    // auto_register is the negation of need_bind_mobile. With the config key
                    // absent (default false) the login asks for auto registration; with it set to
                    // true it does not.
                    extras.put("auto_register",
                            !UcComponentUtils.getLoginPageConfig().getPropertyBool("need_bind_mobile", false));
                    // The open_id, app_id, source_plat and third_access_token strings all come
                    // from the parameter's bundle, and a missing key passes null. If no bundle was
                    // ever set, the resulting NullPointerException falls to the generic catch and
                    // interrupts the chain.
                    NdUc.getIAuthenticationManager().thirdLogin(interceptorParam.getExtras().getString("open_id"),
                            interceptorParam.getExtras().getString("app_id"),
                            interceptorParam.getExtras().getString("source_plat"),
                            interceptorParam.getExtras().getString("third_access_token"), extras);
                    callback.onContinue(interceptorParam);
                } catch (NdUcSdkException e) {
                    // Only this error code opens the binding page. The whole third-party bundle is
                    // handed over under ThirdBundle, so the page receives the same extras.
                    if(TextUtils.equals("UC/THIRD_PART_USER_UNBIND",e.getErrorCode())){
                        Intent intent = new Intent();
                        intent.putExtra("ThirdBundle",interceptorParam.getExtras());
                        PageManager.getInstance().startActivity(interceptorParam.getContext(), UcLoginOrRegisterByMobileActivity.class.getName(), intent, new ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // RESULT_OK continues with the original parameter. Any other
                                // result, including a cancelled page, interrupts with a null
                                // throwable, so receivers must accept null.
                                if(resultCode == Activity.RESULT_OK){
                                    callback.onContinue(interceptorParam);
                                }else{
                                    callback.onInterrupt(null);
                                }

                            }
                        });
                    }else{
                        callback.onInterrupt(e);
                    }
                } catch (Exception e) {
                    Log.i(TAG,"callback.onInterrupt");
                    callback.onInterrupt(e);
                }
            }
        });
    }
}
