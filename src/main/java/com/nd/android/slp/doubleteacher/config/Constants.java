/*
 * Opens the resource-center preview page for a resource.
 */
package com.nd.android.slp.doubleteacher.config;

import android.content.Context;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.MessageFormat;

public final class Constants {

    public static final String TAG = Constants.class.getSimpleName();

    /**
     * MessageFormat fills {0} and {1}, so resId r1 and origin local give
     * .../res_preview?res_id=r1&res_origin=local. The values are inserted without URL encoding.
     */
    public static void gotoResourcePlay(Context context, String resId, String resOrigin) {
        String url = MessageFormat.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id={0}&res_origin={1}",
                resId, resOrigin);
        Log.d(TAG, "go to play resource, #cmp " + url);
        AppFactory.instance().goPage(context, url);

    }

}
