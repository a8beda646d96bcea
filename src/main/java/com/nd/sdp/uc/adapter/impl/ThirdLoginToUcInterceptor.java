/*
 * Logs into UC with third-party credentials when no user is logged in yet, and otherwise continues
 * at once. The login call runs on the network executor with the extra_info, open_id, app_id,
 * source_plat and third_access_token extras. Success continues the chain, and any exception
 * interrupts it with that exception.
 */
package com.nd.sdp.uc.adapter.impl;

import android.util.Log;

import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

public class ThirdLoginToUcInterceptor implements Interceptor {

  private static final String TAG = "ThirdLoginToUc";

  @Override
  public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
    Log.i(TAG, "process");
    if (UCManager.getInstance().getCurrentUser() == null) {
      ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
        @Override
        public void run() {
          try {
            UCManager.getInstance().loginThirdPlatformToUc(
                interceptorParam.getExtras().getString("extra_info"),
                interceptorParam.getExtras().getString("open_id"),
                interceptorParam.getExtras().getString("app_id"),
                interceptorParam.getExtras().getString("source_plat"),
                interceptorParam.getExtras().getString("third_access_token"));
            Log.i(TAG, "callback.onContinue");
            // Continue is called on the network thread, only after loginThirdPlatformToUc returns
            // without throwing.
            callback.onContinue(interceptorParam);
          } catch (Exception e) {
            Log.i(TAG, "callback.onInterrupt");
            callback.onInterrupt(e);
          }
        }
      });
    } else {
      // An existing session skips the network login entirely.
      Log.i(TAG, "callback.onContinue");
      callback.onContinue(interceptorParam);
    }
  }
}
