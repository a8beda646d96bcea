/*
 * Registers DefaultRemindBusinessRetriever by returning it as the single class in the collection
 * this service provider supplies.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.default_remind.DefaultRemindBusinessRetriever;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IBusinessRetriever implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{DefaultRemindBusinessRetriever.class});
    }
}
