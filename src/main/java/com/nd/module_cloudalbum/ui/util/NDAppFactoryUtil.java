/*
 * Helpers for the app framework's business context. They take a bizContextId from page parameters
 * or a script map, create a context from an sdp-biz-type parameter when no id is given, and read
 * the business type back by id. A separate helper checks whether an Activity is already destroyed.
 */
package com.nd.module_cloudalbum.ui.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NDAppFactoryUtil {
    private static final String TAG = "NDAppFactory";

    /**
     * An explicit bizContextId parameter takes precedence. Otherwise a non-empty sdp-biz-type
     * creates a new context on each call, stores the type with the ADD_HTTP_HEADER flag, and
     * returns that context's id. Null params, or neither key present, gives null.
     */
    public static String getBizContextId(PageUri pageUri) {
        Map<String, String> paramMap = pageUri.getParam();
        if (paramMap == null) {
            return null;
        }
        String bizContextId = paramMap.get("bizContextId");
        if (!StringUtils.isEmpty(bizContextId)) {
            return bizContextId;
        }

        /**
         * 当业务类型存在，则创建IBizContext.
         */
        String bizType = paramMap.get("sdp-biz-type");
        if (!StringUtils.isEmpty(bizType)) {
            IBizContext bizContext = BizContextManager.getInstance().createBizContext();
            bizContext.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
            bizContextId = bizContext.getId();
            return bizContextId;
        }

        return null;
    }

    public static String getBizContextId(MapScriptable mapScriptable) {
        if (mapScriptable != null) {
            // The entry is cast to String, so a value of another type would throw
            // ClassCastException.
            return (String) mapScriptable.get("bizContextId");
        }


        return null;
    }

    public static String getBizType(String bizContextId) {
        // An unknown id gives a null context and therefore a null type.
        IBizContext bizContext = BizContextManager.getInstance().getBizContext(bizContextId);
        if (bizContext != null) {
            return bizContext.getValue("sdp-biz-type");
        }

        return null;
    }

    public static boolean isActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }

        // isDestroyed exists only from API 17, so on older versions any non-null activity counts
        // as alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                Log.e(TAG, "Activity is destroy. ");
                return true;
            }
        }

        return false;
    }
}
