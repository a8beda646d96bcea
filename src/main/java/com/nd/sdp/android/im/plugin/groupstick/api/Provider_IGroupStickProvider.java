/*
 * Names AssignmentGroupStickProvider as the single class this IServiceProvider returns.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.assignment.stick.AssignmentGroupStickProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupStickProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList yields a fixed-size list, so callers cannot add to the returned
        // collection.
        return Arrays.<Class>asList(
                AssignmentGroupStickProvider.class
        );
    }
}
