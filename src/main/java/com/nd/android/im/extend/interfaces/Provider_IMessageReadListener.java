/*
 * Service-loader entry returning StatisticsMsgReadListener as the only listener class. The
 * Arrays.asList list is fixed-size, so callers cannot add to it.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsMsgReadListener;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMessageReadListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            StatisticsMsgReadListener.class
        );    }
}
