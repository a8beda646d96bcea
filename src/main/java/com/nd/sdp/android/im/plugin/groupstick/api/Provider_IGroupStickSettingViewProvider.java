/*
 * Names AssignmentGroupStickSettingViewProvider as the single class this IServiceProvider returns.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.assignment.stick.AssignmentGroupStickSettingViewProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupStickSettingViewProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // A new fixed-size list is built on each call; adding to it throws
        // UnsupportedOperationException.
        return Arrays.<Class>asList(
                AssignmentGroupStickSettingViewProvider.class
        );
    }
}
