/*
 * Service-loader entry that registers GroupViewBinderProvider as the single implementation offered
 * for the view data binder provider service.
 */
package com.nd.sdp.im.extender.flow_interact_sdk;

import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder.GroupViewBinderProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IViewDataBinderProvider implements IServiceProvider {


    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            GroupViewBinderProvider.class
        );
    }
}
