/*
 * Lists two page classes from the remindview package as IServiceProvider implementations of
 * IComponentPage for the service loader.
 */
package com.nd.android.im.remind.appFactory.page;

import com.nd.android.im.remindview.page.ComPageAppRemindSetting;
import com.nd.android.im.remindview.page.ComPageRemindDetail;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * <h3>服务注册</h3>
 * {@link #provide()}方法返回服务接口的所有实现，以实现服务注册
 *
 * @see IServiceProvider
 * @see IComponentPage
 */
public final class Provider_IComponentPage implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries are Class objects, not instances; a new page is added by appending its class
        // here.
        return Arrays.<Class>asList(
        		ComPageAppRemindSetting.class,
        		ComPageRemindDetail.class
        		);
    }

}
