/*
 * Lists two chat fragment lifecycle classes for the service loader: the flow-interact one first
 * and the group-statistics one second, in Arrays.asList order. Both are returned as Class objects,
 * not instances.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsChatFragmentLifecycle;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.flow_interact_extender.GroupChatFragmentLifeCycle_FlowInteract;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupChatFragmentLifeCycle implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            GroupChatFragmentLifeCycle_FlowInteract.class
            ,GroupStatisticsChatFragmentLifecycle.class
        );    }
}
