/*
 * Builds a fragment that shows the page at a given URL by asking the app factory for its HTML
 * protocol, casting it to ExtendResourceProtocol and passing the context and the URL wrapped in a
 * PageUri.
 */
package com.nd.sdp.component.slp.health.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;

public class H5Util {

    private static final String SDP_APP_ID = "{sdp-app-id}";
    private static final String LANG = "{lang}";
    private static final String MAC_MAC = "&__mac={__mac_0}";
    private static final String TAG = "H5Util";

    public static Fragment getH5Fragment(Context context, String url) {
        ExtendResourceProtocol extendResourceProtocol = (ExtendResourceProtocol) AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.HTML);
        return extendResourceProtocol.getFragment(context, new PageUri(url));
    }
}
