/*
 * Looks up the user bound to a third-party open id, and if none exists, sends the user to bind a
 * mobile number before the login chain goes on. process runs on the network executor. checkOpenId
 * posts the open id, platform and organisation name without authentication, and a successful JSON
 * reply is copied into the InterceptorParam as a user id, mobile, email and default-password flag.
 * A ResourceException with code UC/OPENID_NOT_EXIST opens UcBindMobileActivity, whose result
 * decides between continuing and interrupting. Any other failure interrupts the chain with that
 * exception.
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
import com.nd.sdp.uc.adapter.ui.activity.UcBindMobileActivity;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.Map;

public class RegisterUserByMobileInterceptor implements Interceptor {

  private static final String TAG = "RegisterUserByMobile";

  @Override
  public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
    Log.i(TAG, "process");
    ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
      @Override
      public void run() {
        try {
          //根据openId 获取user
          String responseResult = checkOpenId(interceptorParam.getExtras().getString("open_id"),
              interceptorParam.getExtras().getString("source_plat"), interceptorParam.getExtras().getString("org_name"));
          // json2map can throw IOException, which is handled below. Missing keys fall back to 0
          // for user_id and to empty strings for mobile, email and is_default_password.
          Map map = JsonUtils.json2map(responseResult);
          long userId = MapHelper.getLongValueByKey(map, "user_id", 0L);
          String mobile = MapHelper.getStringValueByKey(map, "mobile", "");
          String email = MapHelper.getStringValueByKey(map, "email", "");
          String isDefaultPassword = MapHelper.getStringValueByKey(map, "is_default_password", "");
          // Only the string "1" counts as a default password; any other value, including the empty
          // fallback, stores false.
          interceptorParam.withLong("user_id", userId)
              .withString("mobile", mobile)
              .withString("email", email)
              .withBoolean("is_default_password", TextUtils.equals(isDefaultPassword, "1"));
          Log.i(TAG, "callback.onContinue");
          // The callback runs on the network executor thread, not on the main thread.
          callback.onContinue(interceptorParam);
        } catch (ResourceException e) {
          Log.w(TAG, "ResourceException:" + e.getMessage());
          if (e.getExtraErrorInfo() != null && TextUtils.equals("UC/OPENID_NOT_EXIST", e.getExtraErrorInfo().getCode())) {
            Log.i(TAG, "openid未绑定,注册并绑定");
            Intent bindMobileIntent = new Intent();
            // The bind page is started with a copy of every current extra of this login.
            bindMobileIntent.putExtras(interceptorParam.getExtras());
            PageManager.getInstance().startActivity(interceptorParam.getContext(), UcBindMobileActivity.class.getName(), bindMobileIntent, new ActivityCallback() {
              @Override
              public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                  // Returned extras are merged over the existing ones, replacing equal keys, but
                  // only when the result carries a non-empty bundle. A cancelled bind interrupts
                  // with no cause.
                  if (data != null && data.getExtras() != null && !data.getExtras().isEmpty()) {
                    interceptorParam.getExtras().putAll(data.getExtras());
                  }
                  callback.onContinue(interceptorParam);
                } else {
                  callback.onInterrupt(null);
                }
              }
            });
          } else {
            Log.i(TAG, "callback.onInterrupt");
            // Any other server error, or one that has no extra error info, stops the login with
            // the exception itself.
            callback.onInterrupt(e);
          }
        } catch (IOException e) {
          // A body that json2map cannot read also stops the login with the exception.
          Log.i(TAG, "callback.onInterrupt");
          callback.onInterrupt(e);
        }
      }
    });
  }

  /**
   * 根据第三方openId检查用户
   *
   * @param openId  用户的openId
   * @param sourcePlat 第三方平台
   * @param orgName 组织名
   * @return 响应的JSON字符串
   */
  private static String checkOpenId(String openId, String sourcePlat, String orgName)
      throws ResourceException {
    ClientResource clientResource = new ClientResource("${UCBaseUrl}users/actions/check_openid");
    // The request uses UCUtil's no-auth option, and the raw response body is returned for the
    // caller to parse.
    clientResource.setOptions(UCUtil.getNoAuthOption());
    clientResource.addField("open_id", openId);
    clientResource.addField("source_plat", sourcePlat);
    clientResource.addField("org_name", orgName);

    return clientResource.post();
  }
}
