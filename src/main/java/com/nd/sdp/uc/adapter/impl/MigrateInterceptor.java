/*
 * Checks during a WeChat login whether the account needs migrating, and lets the user accept a
 * migration before the interceptor chain moves on. process skips every other platform, then runs
 * checkWechatValid on an RxJava io thread and handles the answer on the Android main thread. A
 * response whose status is false opens a confirmation dialog. Accepting it records the open id and
 * session id in MigrateGlobalData and opens an announcement page, whose result decides between
 * continuing and interrupting. Every other outcome continues the chain, including a null response,
 * a failed check or a declined dialog.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.model.migrate.MigrateWechatValidResponse;
import com.nd.sdp.uc.adapter.ui.migrate.MigrateGlobalData;
import com.nd.sdp.uc.adapter.ui.migrate.UcMigrateAnnouncementActivity;
import com.nd.sdp.uc.adapter.ui.migrate.UcMigrateDialogActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MigrateInterceptor implements Interceptor {

    private static final String TAG = "BindMobileInterceptor";

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Only logins whose source_plat extra is exactly "weixin" are checked. A missing extra
        // yields null, which also falls through to continue.
        if (!"weixin".equals(interceptorParam.getExtras().getString("source_plat"))) {
            callback.onContinue(interceptorParam);
            return;
        }

        final String openId = interceptorParam.getExtras().getString("open_id");
        final String accessToken = interceptorParam.getExtras().getString("third_access_token");
        // The blocking HTTP call is wrapped in an Observable so that subscribeOn(Schedulers.io())
        // runs it off the main thread. observeOn then delivers the result to the main thread,
        // where the dialog activity is started.
        Observable.create(new Observable.OnSubscribe<MigrateWechatValidResponse>() {
            @Override
            public void call(Subscriber<? super MigrateWechatValidResponse> subscriber) {
                subscriber.onNext(checkWechatValid(openId, accessToken, interceptorParam.getExtras().getString("org_name")));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MigrateWechatValidResponse>() {
                    @Override
                    public void call(final MigrateWechatValidResponse response) {
                        // A false status is the only case that asks the user. A null response or a
                        // true status means no migration is offered, and the login continues.
                        if (response != null && !response.isStatus()) {
                            Intent dialogIntent = new Intent();
                            Resources res = interceptorParam.getContext().getResources();
                            dialogIntent.putExtra("Message", res.getString(R.string.uc_component_migrate_dialog_message));
                            dialogIntent.putExtra("NegativeButtonText", res.getString(R.string.uc_component_migrate_no));
                            dialogIntent.putExtra("PositiveButtonText", res.getString(R.string.uc_component_migrate_yes));

                            PageManager.getInstance().startActivity(interceptorParam.getContext(), UcMigrateDialogActivity.class.getName(), dialogIntent, new ActivityCallback() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        // Both values go into static fields of MigrateGlobalData
                                        // before the announcement page starts, and they are
                                        // written only when the dialog returns RESULT_OK.
                                        MigrateGlobalData.openId = openId;
                                        MigrateGlobalData.sessionId = response.getSessionId();

                                        Intent intentMigrate = new Intent();
                                        PageManager.getInstance().startActivity(interceptorParam.getContext(), UcMigrateAnnouncementActivity.class.getName(), intentMigrate, new ActivityCallback() {
                                            @Override
                                            public void onActivityResult(int resultCode, Intent data) {
                                                // Only a confirmed announcement continues the login;
                                                // any other result interrupts the chain with no
                                                // cause.
                                                if (resultCode == Activity.RESULT_OK) {
                                                    callback.onContinue(interceptorParam);
                                                } else {
                                                    callback.onInterrupt(null);
                                                }
                                            }
                                        });
                                    } else {// cancel, continue
                                        callback.onContinue(interceptorParam);
                                    }
                                }
                            });
                        } else
                        {
                            callback.onContinue(interceptorParam);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If checkWechatValid throws, including the IllegalArgumentException it
                        // wraps around a ResourceException, RxJava routes the error to this
                        // action, and the login continues without migration.
                        callback.onContinue(interceptorParam);
                    }
                });

    }

    /**
     * 向 UCWechatTransfer 服务校验微信账号
     *
     * @param openId 微信openId
     * @param accessToken 第三方access token
     * @param orgName 组织名
     * @return MigrateWechatValidResponse 校验结果
     */
    private MigrateWechatValidResponse checkWechatValid(String openId, String accessToken, String orgName) {


        // The base URL is the UCWechatTransfer service property, or an empty string if it is
        // unset. The path is appended directly, so a base of "base/" gives
        // "base/v0.93/wechat_valid".
        String res = UcComponentUtils.getServiceProperty("UCWechatTransfer", "");
        StringBuilder sbUrl = new StringBuilder(res);
        sbUrl.append("v0.93/wechat_valid");
        ClientResource clientResource = new ClientResource(sbUrl.toString());
        clientResource.addField("open_id", openId);
        clientResource.addField("third_access_token", accessToken);
        clientResource.addField("org_name", orgName);
        try {
            // Runs synchronously on the calling thread, which here is the io scheduler. It posts
            // open_id, third_access_token and org_name and maps the reply into
            // MigrateWechatValidResponse.
            return clientResource.post(MigrateWechatValidResponse.class);
        } catch (ResourceException e) {
            Log.w(TAG, e);
            // The failure is logged and rethrown unchecked, because the Observable's call method
            // cannot throw the checked ResourceException.
            throw new IllegalArgumentException(e);
        }
    }
}
