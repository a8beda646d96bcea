/*
 * Supplies two page-section provider classes, as class objects, through IServiceProvider. provide
 * wraps the array in a new fixed-size list on each call, so another section provider is added by
 * listing its class here.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.module_im.search_v2.provider.PageSectionProvider_SelVorg;
import com.nd.module_im.search_v2.provider.PageSectionProvider_SelVorgPerson;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IPageSectionProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                PageSectionProvider_SelVorg.class,
                PageSectionProvider_SelVorgPerson.class
        });
    }
}
