/*
 * Service-loader registry for header tag providers. provide() returns a one-element, fixed-size
 * list holding the vote group-statistics provider class, not an instance.
 */
package com.nd.android.im.extend.im.recent_contact;

import com.nd.sdp.android.ndvote.groupstatistics.msg.RecvLastMsgHeaderGroupStaticsTagProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IRecvLastMsgHeaderTagProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            RecvLastMsgHeaderGroupStaticsTagProvider.class
        );    }
}
