/*
 * Receives the activity's launching intent, passes it first to the third-party login manager and
 * then to the share event manager, and finishes at once without showing anything.
 */
package com.nd.app.factory.slp.student.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nd.android.socialshare.sdk.weixin.view.WXShareEventManager;
import com.nd.uc.thirdLogin.ThirdLoginManager;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 调用微信第三方登录与微信分享接口
        ThirdLoginManager.getInstance().handleIntent(this);
        WXShareEventManager.getInstance().handleIntent(this);
        finish();
    }
}
