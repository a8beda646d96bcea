/*
 * After login, sends a user who still has an initialization password to the modify-password page,
 * unless UcComponentUtils reports SDP migration. The check runs on the network executor: it
 * force-refreshes the current user's info and reads a realm extension value. The chain continues
 * once the page returns, whatever its result, or immediately if no change is needed.
 */
package com.nd.sdp.uc.adapter.impl;

import android.content.Intent;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcModifyPasswordActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class SetInitPasswordInterceptor implements Interceptor {
  private static final String TAG = "BindMobileInterceptor";

  @Override
  public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
    if (UcComponentUtils.isSdpMigrated()) {
      callback.onContinue(interceptorParam);
      return;
    }

    ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // Stays false on any failure, such as no current user or a value that is not a String, so
        // errors never force the password page.
        boolean isInitializationPassword = false;
        try {
          Map<String, Object> map = UCManager.getInstance().getCurrentUser().getUserInfo(true).getRealmExInfo();
          if (map != null && map.size() > 0 && map.containsKey("uc.sdp.nd.is_initialization_password")) {
            // Boolean.valueOf returns true only for "true" in any letter case; any other string
            // gives false.
            isInitializationPassword = Boolean.valueOf((String) map.get("uc.sdp.nd.is_initialization_password"));
          }
        } catch (AccountException e) {
          Logger.e(TAG, "获取初始化密码状态失败 : " + e.getErrorMessage());
        } catch (Exception e) {
          Logger.e(TAG, "获取初始化密码状态失败 : " + e.getMessage());
        }
        if (isInitializationPassword) {
          Intent intent = new Intent();
          intent.putExtra("is_initialization_password", true);
          // The page is started with is_initialization_password set to true, and its result code
          // is ignored.
          PageManager.getInstance().startActivity(interceptorParam.getContext(), UcModifyPasswordActivity.class.getName(), intent, new ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
              callback.onContinue(interceptorParam);
            }
          });
        } else {
          callback.onContinue(interceptorParam);
        }
      }
    });
  }
}
