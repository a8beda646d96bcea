/*
 * Service-loader entry that registers FlowInteractStatisticsProvider as the single implementation
 * offered for the flow interact provider service.
 */
package com.nd.sdp.im.extender.flow_interact_sdk;

import com.nd.sdp.android.ndvote.groupstatistics.FlowInteractStatisticsProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IFlowInteractProvider implements IServiceProvider {


    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            FlowInteractStatisticsProvider.class
        );
    }
}
