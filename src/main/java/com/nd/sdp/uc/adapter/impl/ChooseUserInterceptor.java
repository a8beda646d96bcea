/*
 * After a migrated SDP login, records whether an org or a person account signed in. For a person
 * account it switches into one of that account's org users. The work runs on the network executor,
 * and an org login continues at once. A person login with no node paths goes to the bind-or-join
 * page. Otherwise the user ids of all node paths are saved and a token is exchanged for the first
 * one. When open_change_user is on and there are at least two nodes, the choose-org page then lets
 * the user switch. Non-migrated setups and login scene 1 pass straight through.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.auth.UCOrgCurrentUser;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorException;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcBoundOrJoinOrgAccountActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseOrgActivity;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择组织用户的拦截器
 * </pre>
 */
public class ChooseUserInterceptor implements Interceptor {
    private final static String TAG = ChooseUserInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        if (!UcComponentUtils.isSdpMigrated()                                           //没有迁移
                || UcComponentUtils.getUcLoginScene() == 1) {  //登录场景为 1 时直接透传
            callback.onContinue(interceptorParam);
            return;
        }

        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 判断当前用户什么类型
                ICurrentUser orgCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();

                if (orgCurrentUser != null) {
                    //组织账号登录时存储登陆账号类型
                    PreferencesConfig.getInstance(interceptorParam.getContext()).setLoginedAccountType("org");
                    callback.onContinue(interceptorParam);
                } else {
                    PreferencesConfig.getInstance(interceptorParam.getContext()).setLoginedAccountType("person");
                    // 获取关联的组织账号列表
                    try {
                        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                        // Node paths list the org users linked to the person account; each one
                        // carries the user id used below.
                        List<NodePath> nodes = personUser.getNodePaths();
                        // A null or empty list leads to the bind-or-join page, whose result then
                        // decides whether the chain continues.
                        if (CollectionUtils.isEmpty(nodes)) {
                            chooseBindOrApplyOrgAccount(interceptorParam, callback);
                        } else {
                            // All ids are saved before the token exchange, so the stored list
                            // covers every node, not only the first.
                            saveUids(nodes); //保存组织下的用户信息

                            // 默认进入第一个组织号
                            NodePath nodePath = nodes.get(0);
                            long uid = nodePath.getUserId();
                            // The token is switched to the first org user. If this call throws
                            // NdUcSdkException, the catch below interrupts the chain with it and
                            // no page is shown.
                            NdUc.getIAuthenticationManager().exchangeToken(1, 0L, "", uid, "");

                            // Both the config flag and at least two nodes are needed; with a
                            // single node the first org user stays active.
                            if (UcComponentUtils.getLoginPageConfig().getPropertyBool("open_change_user", false) && nodes.size() >= 2) {
                                Intent intent = new Intent();
                                intent.putExtra("choose", true);
                                PageManager.getInstance().startActivity(interceptorParam.getContext(), UcChooseOrgActivity.class.getName(), intent, new ActivityCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        // The token has already been exchanged for the first node
                                        // when this runs, yet a non-OK result still interrupts the
                                        // chain.
                                        if (resultCode == Activity.RESULT_OK) {
                                            callback.onContinue(interceptorParam);
                                        } else {
                                            callback.onInterrupt(null);
                                        }
                                    }
                                });
                            } else {
                                callback.onContinue(interceptorParam);
                            }
                        }
                    } catch (NdUcSdkException e) {
                        Logger.w(TAG, e.getMessage());
                        callback.onInterrupt(e);
                    }
                }
            }
        });
    }

    /**
     * 组织关联的用户账号 绑定或申请组织
     */
    private void chooseBindOrApplyOrgAccount(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The page starts with an empty intent, and its result alone decides the chain.
        Intent intent = new Intent();
        PageManager.getInstance().startActivity(interceptorParam.getContext(), UcBoundOrJoinOrgAccountActivity.class.getName(), intent, new ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onContinue(interceptorParam);
                } else {
                    // Without a non-empty INTERCEPTOR_TEXT extra the interrupt carries null; with
                    // one, that text becomes an InterceptorException message.
                    InterceptorException e = null;
                    if(data!=null) {
                        String text = data.getStringExtra("INTERCEPTOR_TEXT");
                        if(!TextUtils.isEmpty(text)){
                            e = new InterceptorException(text);
                        }
                    }
                    callback.onInterrupt(e);
                }
            }
        });
    }

    /**
     * Copies the node paths' user ids in list order into the in-memory associate list of
     * UCOrgCurrentUser. It also stores them in preferences as a comma-joined string: ids 11 and 12
     * become "11,12", and duplicate ids are kept.
     */
    private void saveUids(List<NodePath> nodes){
        List<Long> uids = new ArrayList<>();
        for (NodePath nodePath : nodes) {
            uids.add(nodePath.getUserId());
        }
        // The list is cleared first so it holds only the current login's nodes, not ids from an
        // earlier login.
        UCOrgCurrentUser.getInstance().getAssociateUsers().clear();
        UCOrgCurrentUser.getInstance().getAssociateUsers().addAll(uids);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setUserItems(TextUtils.join(",", uids));
    }
}
