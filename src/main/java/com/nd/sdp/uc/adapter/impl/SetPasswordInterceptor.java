/*
 * Sends a user who still has a default password to the set-password page before login finishes.
 * The chain is interrupted if that page does not return RESULT_OK.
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
import com.nd.sdp.uc.adapter.ui.activity.UcSetPasswordActivity;

public class SetPasswordInterceptor implements Interceptor {

  private final static String TAG = "SetPasswordInterceptor";

  @Override
  public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
    Log.i(TAG, "process");
    String sessionId = interceptorParam.getExtras().getString("session_id");
    // A missing flag counts as a default password. The page is skipped only when the flag is
    // explicitly false or there is no session_id.
    boolean isDefaultPassword = interceptorParam.getExtras().getBoolean("is_default_password", true);
    //not default password or no session id, continue login
    if (!isDefaultPassword || TextUtils.isEmpty(sessionId)) {
      Log.i(TAG, "callback.onContinue");
      callback.onContinue(interceptorParam);
      return;
    }

    Intent intent = new Intent();
    // All current extras, including session_id, are passed to the page.
    intent.putExtras(interceptorParam.getExtras());
    //start set password activity
    PageManager.getInstance().startActivity(interceptorParam.getContext(), UcSetPasswordActivity.class.getName(), intent, new ActivityCallback() {
      @Override
      public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
          callback.onContinue(interceptorParam);
        } else {
          // Cancelling, or any result other than RESULT_OK, stops the login with no cause.
          callback.onInterrupt(null);
        }
      }
    });
  }
}
