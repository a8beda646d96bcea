/*
 * Resolves and creates business context ids through BizContextManager for vote pages, and checks
 * whether the Activity behind a View has been destroyed. getBizContextId prefers an explicit
 * "bizContextId" page parameter; otherwise it creates a new context from "sdp-biz-type" and
 * returns that context's id. getBizType reads the type back from a context found by id.
 */
package com.nd.sdp.android.ndvote.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class NDAppFactoryUtil {
    private static final String TAG = "NDAppFactory";

    /**
     * 根据PageUri的参数，获取对应的上下文标示
     *
     * @return 如果取不到，或输入为空，则返回null。否则返回对应的上下文标示
     */
    public static String getBizContextId(PageUri voteUri) {
        // voteUri must not be null, since getParam is called on it without a check.
        Map<String, String> param = voteUri.getParam();

        if (param == null) {
            return null;
        }

        // 优先根据传过来bizContextId，获取id
        String id = param.get("bizContextId");
        // An explicit id wins even when "sdp-biz-type" is also present. For example,
        // {bizContextId:"x", sdp-biz-type:"y"} returns "x" and creates no context.
        if (!StringUtils.isEmpty(id)) {
            return id;
        }

        // 只传sdp-biz-type时，新建上下文并返回其id
        String bizType = param.get("sdp-biz-type");
        if (!StringUtils.isEmpty(bizType)) {
            // Each call that has only the business type creates a new context; the type is stored
            // with the ADD_HTTP_HEADER flag.
            IBizContext context = BizContextManager.getInstance().createBizContext();
            context.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
            return context.getId();
        }
        return null;
    }

    /**
     * 根据MapScriptable的参数，获取对应的上下文标示
     *
     * @return 如果取不到，或输入为空，则返回null。否则返回对应的上下文标示
     */
    public static String getBizContextId(MapScriptable voteScriptable) {
        String id = null;

        if (voteScriptable != null) {
            // The value is cast to String, so a non-String value throws ClassCastException; a null
            // scriptable returns null.
            id = (String) voteScriptable.get("bizContextId");
        }
        return id;
    }

    /**
     * 根据上下文Id，获取对应的业务类型
     */
    public static String getBizType(String bizContextId) {
        String bizType = null;
        IBizContext iBizContext = BizContextManager.getInstance().getBizContext(bizContextId);

        // Returns null when no context is registered under the id.
        if (iBizContext != null) {
            bizType = iBizContext.getValue("sdp-biz-type");
        }
        return bizType;
    }

    /**
     * 根据传入的值，创建业务上下文标识
     */
    public static IBizContext createBizContext(String bizContextId) {
        IBizContext iBizContext = BizContextManager.getInstance().createBizContext();

        if (!TextUtils.isEmpty(bizContextId)) {
            // The given id is stored as a value named "bizContextId" inside a newly created
            // context, which has an id of its own.
            iBizContext.putValue("bizContextId", bizContextId, BizConstant.BizFlag.ADD_HTTP_HEADER);
        }

        return iBizContext;
    }

    public static boolean isActivityDestroy(View view) {
        if (view == null)
            return true;

        Context context = view.getContext();
        if (context == null)
            return true;

        // Only a Context that is itself an Activity is checked. Any other Context, including a
        // wrapper around an Activity, is reported as destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return isActivityDestroy(activity);
        }

        return true;
    }

    public static boolean isActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            Log.e(TAG, "Activity is destroy. ");
            return true;
        }

        return false;
    }
}
