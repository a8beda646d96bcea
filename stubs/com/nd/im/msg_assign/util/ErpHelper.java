// Stand-in for the maker's message-assignment plug-in (turning a chat message into an ERP task). That plug-in is not
// in the app, so no message can be assigned.
package com.nd.im.msg_assign.util;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public final class ErpHelper {
    private ErpHelper() {
    }

    public static boolean isSupportMsg(ISDPMessage message) {
        return false;
    }

    public static boolean startAssign(Context context, ISDPMessage message) {
        return false;
    }
}
