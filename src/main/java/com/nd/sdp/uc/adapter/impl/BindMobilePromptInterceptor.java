/*
 * Prompts a user without a bound mobile to bind one, at most once per interval. The interval is
 * the bind_mobile_prompt_interval page setting in days (default 5), measured against the last
 * prompt time kept in PreferencesConfig. The check runs on the network executor. When the interval
 * has passed and the user info says the number is not bound, the dialog page opens from the main
 * looper after a delay. Only an OK dialog result continues the chain. Every other outcome
 * interrupts with null: a bound user, no current user, an AccountException, or a prompt that came
 * too recently.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcBindMobileDialogActivity;
import com.nd.sdp.uc.adapter.utils.MainLooper;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * <pre>
 *     desc   : 绑定手机号提示拦截器
 * </pre>
 */
public class BindMobilePromptInterceptor implements Interceptor {

    private static final String TAG = "BindMobileInterceptor";

    /**
     * The delay before the dialog is shown is in milliseconds, so 10000 means ten seconds.
     */
    private static final int BIND_MOBILE_PROMPT_DELAY_MILLIS = 10000;

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        Log.i(TAG, "process");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {

                int interval = UcComponentUtils.getLoginPageConfig().getPropertyInt("bind_mobile_prompt_interval", 5);

                long lastPromptTime = PreferencesConfig.getInstance(AppContextUtils.getContext()).getBindMobilePromptTime();
                long currentPromptTime = System.currentTimeMillis();

                // Days are cast to long before multiplying, so large intervals do not overflow
                // int. Five days gives 432,000,000 ms, while 25 days gives 2,160,000,000 ms, which
                // only fits because of the cast.
                if ((currentPromptTime - lastPromptTime) >= (long) interval * 24 * 60 * 60 * 1000) {
                    try {

                        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                        // Returning here also skips saving the prompt time below, so the next run
                        // checks again without waiting.
                        if (currentUser == null) {
                            callback.onInterrupt(null);
                            return;
                        }

                        // A value of 0 is treated as "no mobile bound"; any other value interrupts
                        // the chain without showing the dialog.
                        int isBindMobile = currentUser.getUserInfo().getIsbindMobile();
                        if (isBindMobile == 0) {
                            // The page is started from the main looper rather than the executor
                            // thread, and only after the delay.
                            MainLooper.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtras(interceptorParam.getExtras());
                                    PageManager.getInstance().startActivity(interceptorParam.getContext(), UcBindMobileDialogActivity.class.getName(),
                                            intent, new ActivityCallback() {
                                                @Override
                                                public void onActivityResult(int resultCode, Intent data) {
                                                    if (resultCode == Activity.RESULT_OK) {
                                                        if (data != null && data.getExtras() != null && !data.getExtras().isEmpty()) {
                                                            interceptorParam.getExtras().putAll(data.getExtras());
                                                        }
                                                        callback.onContinue(interceptorParam);
                                                    } else {
                                                        callback.onInterrupt(null);
                                                    }
                                                }
                                            });
                                }
                            }, BIND_MOBILE_PROMPT_DELAY_MILLIS);
                        } else {
                            callback.onInterrupt(null);
                        }
                    } catch (AccountException e) {
                        callback.onInterrupt(null);
                    }

                    // The time is saved once the dialog is scheduled, which is before it appears.
                    // It is also saved when the user is already bound or an AccountException
                    // occurred, so each of those waits a full interval before the next check.
                    PreferencesConfig.getInstance(AppContextUtils.getContext()).setBindMobilePromptTime(currentPromptTime);
                } else {
                    callback.onInterrupt(null);
                }

            }
        });
    }

}
