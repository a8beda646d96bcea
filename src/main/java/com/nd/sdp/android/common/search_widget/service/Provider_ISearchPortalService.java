/*
 * Supplies the search portal service classes through IServiceProvider as class objects, not
 * instances. provide returns them in array order.
 */
package com.nd.sdp.android.common.search_widget.service;

import com.nd.module_im.search_v2.provider.SearchPortalService_ChooseContactPerson;
import com.nd.module_im.search_v2.provider.SearchPortalService_ChooseContactPersonGroup;
import com.nd.module_im.search_v2.provider.SearchPortalService_Friend;
import com.nd.module_im.search_v2.provider.SearchPortalService_FriendToC;
import com.nd.module_im.search_v2.provider.SearchPortalService_Person;
import com.nd.module_im.search_v2.search_widget_provider.portal.AgentNotificationSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.EntPspSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.RecentContactSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.SubPspSearchPortalService;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISearchPortalService implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size view of this array, so the result cannot grow;
        // another portal service is included only by adding its class here.
        return Arrays.asList(new Class[]{
                SearchPortalService_Friend.class,
                SearchPortalService_FriendToC.class,
                SearchPortalService_ChooseContactPerson.class,//通讯录选择人
                EntPspSearchPortalService.class,
                SearchPortalService_Person.class,
                AgentNotificationSearchPortalService.class,
                SearchPortalService_ChooseContactPersonGroup.class, //选择人（通讯录）
                SubPspSearchPortalService.class,
                RecentContactSearchPortalService.class
        });
    }
}
