/*
 * Names VoteGroupStickViewManager as the single class this IServiceProvider returns.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import com.nd.sdp.android.ndvote.external.VoteGroupStickViewManager;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupStickViewProvider implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list; another class would go in as a further argument.
        return Arrays.<Class>asList(
                VoteGroupStickViewManager.class
        );
    }
}
