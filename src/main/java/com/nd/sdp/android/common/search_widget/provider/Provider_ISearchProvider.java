/*
 * Supplies the search provider classes through IServiceProvider as class objects, not instances.
 * provide wraps an array literal in a new list on each call.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.module_im.search_v2.provider.FriendProvider;
import com.nd.module_im.search_v2.provider.GroupProvider_ChooseContact;
import com.nd.module_im.search_v2.provider.PersonProvider_ChooseContact;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentNotificationProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.EntPspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.GroupProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.HisMsgProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.OrgNodeProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.RecentPersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.SubPspProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISearchProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // The list keeps this array order and is fixed-size: add or remove on it throws
        // UnsupportedOperationException. To include another provider, add its class to the array.
        // Entries come from two packages and are mixed in one list.
        return Arrays.asList(new Class[]{
                HisMsgProvider.class,
                SubPspProvider.class,
                PersonProvider.class,
                AgentProvider.class,
                AgentNotificationProvider.class,
                OrgNodeProvider.class,
                PspProvider.class,
                PersonProvider_ChooseContact.class,
                GroupProvider_ChooseContact.class,
                EntPspProvider.class,
                FriendProvider.class,
                RecentPersonProvider.class,
                GroupProvider.class
        });
    }
}
