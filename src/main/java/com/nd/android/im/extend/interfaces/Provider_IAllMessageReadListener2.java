/*
 * Registers StatisticsAllMsgReadListener, as a Class object, as the only entry for the service
 * loader. The list Arrays.asList returns is fixed-size.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsAllMsgReadListener;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IAllMessageReadListener2 implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            StatisticsAllMsgReadListener.class
        );    }
}
