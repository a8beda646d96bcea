/*
 * Registers ShowGroupDetail as the single class for the service loader, returned as a Class inside
 * a fixed-size list.
 */
package com.nd.android.im.extend_group;

import com.nd.module_im.group.impl.showDetail.ShowGroupDetail;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IShowGroupDetail implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            ShowGroupDetail.class
        );    }
}
