package com.nd.android.im.remind.appFactory.page;

import com.nd.android.im.remind.appFactory.page.impl.reroute.RemindRequestReroute;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * <h3>服务注册</h3>
 * The reroutes that PageProxy hands the alarm component's pages to.
 *
 * @see IServiceProvider
 * @see IReroute
 */
public final class Provider_IReroute implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.<Class>asList(
                RemindRequestReroute.Accept.class,
                RemindRequestReroute.Refuse.class,
                RemindRequestReroute.Detail.class
        );
    }
}
