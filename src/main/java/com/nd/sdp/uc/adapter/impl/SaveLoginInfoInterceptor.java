/*
 * Refreshes the current user's info and stores the login account on the common executor, then
 * always continues the chain. The refresh happens only if a user is logged in, and an
 * AccountException from it is just logged, so a failed refresh never blocks the login.
 */
package com.nd.sdp.uc.adapter.impl;

import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;

public class SaveLoginInfoInterceptor implements Interceptor {

  private static final String TAG = "SaveLoginInfo";

  @Override
  public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
    ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
      @Override
      public void run() {
        try {
          if (UCManager.getInstance().getCurrentUser() != null) {
            UCManager.getInstance().getCurrentUser().getUserInfo(true);
          }
        } catch (AccountException e) {
          Logger.w(TAG, e.getErrorMessage());
        }
        // The account extra is saved even when there is no current user or the refresh failed.
        UcComponentUtils.setLoginInfo(interceptorParam.getExtras().getString("account"));
        callback.onContinue(interceptorParam);
      }
    });
  }
}
