/*
 * Lets a user with several org nodes pick an identity. This applies only to non-migrated setups
 * with the open_choose_identity property set to "true". The node lookup runs on the network
 * executor. With more than one node the choose-identity page opens, and the chain continues
 * whatever that page returns. With a null list, zero nodes or one node, it continues directly, so
 * this step never interrupts.
 */
package com.nd.sdp.uc.adapter.impl;

import android.content.Intent;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseIdentityActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

import java.util.List;

/**
 * <pre>
 *     desc   : 选择用户身份
 * </pre>
 */
public class ChooseIdentityInterceptor implements Interceptor {
    private static final String TAG = "ChooseIdentity";

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Boolean.parseBoolean accepts only a case-insensitive "true", so the empty default leaves
        // the feature off.
        boolean isOpen = Boolean.parseBoolean(UcComponentUtils.getProperty("open_choose_identity", ""));
        // Migrated setups skip this step whatever the property says.
        if (UcComponentUtils.isSdpMigrated() || !isOpen) {
            callback.onContinue(interceptorParam);
            return;
        }

        ExecutorsHelper
                .instance()
                .getNetworkExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        List<OrgNode> nodes = UcComponentUtils.getNodeItems();
                        // More than one node is required because a single node leaves nothing to
                        // choose.
                        if (nodes != null && nodes.size() > 1) {
                            PageManager.getInstance().startActivity(interceptorParam.getContext(), UcChooseIdentityActivity
                                    .class.getName(), null, new ActivityCallback() {
                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            // The result code and data are ignored, so leaving the
                                            // page without choosing still continues the chain.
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
