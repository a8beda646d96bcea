/*
 * Answers whether the current user may see or use a vote UI element, and defers work until
 * permissions are loaded. Each check first asks RbacCheckManager whether checking is on at all.
 * When it is off, everything is allowed and deferred work runs at once. Otherwise the biz type
 * derived from the biz context is sent along with the component name and the UI code.
 */
package com.nd.sdp.android.ndvote;

import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.util.List;
import java.util.Set;

public class RBACHelper {

    /**
     *
     * 过滤发起投票按钮
     * */
    public static final String COMPONENT_NAME = "com.nd.social.component.ndvote";
    /**
     * UI codes checked against COMPONENT_NAME; the vote button on the list page and on the detail
     * page share one code string.
     */
    public static final String UICODE_NDVOTE_VOTELIST_PUBLISH = "com.nd.social.component.ndvote.votelist_publish_button";
    public static final String UICODE_NDVOTE_VOTELIST_VOTE = "com.nd.social.component.ndvote.vote_button";

    public static final String PAGE_NDVOTE_VOTELIST = "com.nd.social.component.ndvote.votelist";
    public static final String UICODE_NDVOTE_VOTELIST_DETAIL = "com.nd.social.component.ndvote.votelist_votedetail_view";

    public static final String UICODE_NDVOTE_PUBLISH_RANGE_ORG = "com.nd.social.component.ndvote.range_org";
    public static final String UICODE_NDVOTE_PUBLISH_RANGE_MEMBERS = "com.nd.social.component.ndvote.range_members";
    public static final String UICODE_NDVOTE_PUBLISH_RANGE_ALL = "com.nd.social.component.ndvote.range_all";
    public static final String UICODE_NDVOTE_PUBLISH_RANGE = "com.nd.social.component.ndvote.publish_range";

    /**
     * 过滤"发起"按钮
     */
    public static final String PAGE_NDVOTE_PUBLISH = "com.nd.social.component.ndvote.publish";
    public static final String UICODE_NDVOTE_PUBLISH_CREATE = "com.nd.social.component.ndvote.publish_create_button";

    /**
     * 过滤 投票
     */
    public static final String PAGE_NDVOTE_DETAIL = "com.nd.social.component.ndvote.votedetail";
    public static final String UICODE_NDVOTE_DETAIL_VOTE = "com.nd.social.component.ndvote.vote_button";
    public static final String UICODE_NDVOTE_DETAIL_DELETE = "com.nd.social.component.ndvote.votedetail_delete_view";
    public static final String UICODE_NDVOTE_DETAIL_MORE = "com.nd.social.component.ndvote.votedetail_more";


    /**
     * True when checking is off. Otherwise returns what RbacCheckManager reports for this UI code
     * under the context's biz type, which is null when the context id is empty or unknown.
     */
    public static boolean hasRbac(String bizContextId, String uiCode) {

        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            return true;
        }
        final String sdpBizType = GlobalHelper.getSdpBizType(bizContextId);
        if (RbacCheckManager.instance().hasRbac(COMPONENT_NAME, uiCode, 0L, sdpBizType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * When checking is on, the runnable runs after the permission data is refreshed, on the main
     * thread. It runs directly when the success callback already runs there, and is otherwise
     * posted to the app's UI handler. If the refresh fails, the runnable never runs. When checking
     * is off, it runs immediately on the calling thread.
     */
    public static void updateRbac(String bizContextId, Runnable runnable) {
        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            runnable.run();
            return;
        }
        final String sdpBizType = GlobalHelper.getSdpBizType(bizContextId);
        RbacCheckManager.instance().updateRbac(COMPONENT_NAME, 0L, sdpBizType,
                new RabcGetResourceListener() {
                    @Override
                    public void onGetResourceSuccess(Set<String> set) {
                        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                            if (runnable != null) {
                                runnable.run();
                            }
                        } else {
                            AppFactory.instance().getIApfApplication().getUiHandler().post(() -> {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            });
                        }
                    }

                    @Override
                    public void onGetResourceFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * True as soon as any code is granted. A null or empty list gives false, and with checking off
     * any non-empty list gives true.
     */
    public static boolean contains(String bizContextId, List<String> uiCodes) {
        if (uiCodes == null || uiCodes.size() == 0) {
            return false;
        }
        for (String uiCode : uiCodes) {
            if (hasRbac(bizContextId, uiCode)) {
                return true;
            }
        }
        return false;
    }
}
