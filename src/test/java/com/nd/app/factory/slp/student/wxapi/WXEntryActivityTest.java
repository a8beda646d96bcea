/*
 * Checks that an answer delivered to WXEntryActivity reaches the WeChat sign-in that
 * ThirdLoginManager has in progress, and that the entry page then finishes. Both the sign-in and
 * its factory are dynamic proxies. The sign-in records each handleIntent call as "platform key
 * extra". The factory hands out the sign-in only while the shared flag is true. A login is started
 * first so the manager has a sign-in to hand the answer to, and a second login after the check
 * runs with the flag off.
 */
package com.nd.app.factory.slp.student.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.nd.app.factory.slp.student.LauncherActivity;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatsAnswerReachesTheSignInInProgressAndTheEntryCloses() {
        final List<String> received = new ArrayList<>();
        // An array, so the lambdas can read a value that the finally block changes.
        final boolean[] signingIn = {true};
        // WeChat's sign-in, as its platform SDK registers it: records the answers handed to it.
        final IThirdPlatformAuthBase weChat = (IThirdPlatformAuthBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IThirdPlatformAuthBase.class}, (proxy, method, args) -> {
                    // Only handleIntent is recorded. Its second argument is the ThirdLoginParam
                    // built from the answer. Every call returns null.
                    if (method.getName().equals("handleIntent")) {
                        ThirdLoginParam param = (ThirdLoginParam) args[1];
                        received.add(param.getPlatformType() + " " + param.getAppKey() + " " + param.getExtraInfo());
                    }
                    return null;
                });
        // While the flag is false, the factory answers null.
        ThirdLoginManager.getInstance().setFactory("weixin", (IThirdPlatformAuthFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IThirdPlatformAuthFactory.class}, (proxy, method, args) -> signingIn[0] ? weChat : null));
        Activity page = Robolectric.buildActivity(LauncherActivity.class).create().get();
        ThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder().setPlatFormType("weixin").build();
        // Starts the sign-in that the entry page's answer is meant for.
        ThirdLoginManager.getInstance().login(page, param, null);
        try {
            Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra("wechat_app_key_android", "wx-key").putExtra("extra_info", "code=42");
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
            assertTrue(entry.isFinishing());
            // The platform type comes from the login, while the key and extra info come from the
            // intent's two extras.
            assertEquals("[weixin wx-key code=42]", received.toString());
        } finally {
            // Turns the flag off before logging in again, so the second login gets null from the
            // factory.
            signingIn[0] = false;
            ThirdLoginManager.getInstance().login(page, param, null);
        }
    }
}
