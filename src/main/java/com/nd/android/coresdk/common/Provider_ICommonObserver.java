/*
 * Service provider whose provide method returns a fixed list of five observer classes in the order
 * listed; Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
 */
package com.nd.android.coresdk.common;

import com.nd.android.coresdk.databiz.observer.BizDataObserver;
import com.nd.im.friend.SendUnFriendObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.observer.IMObserverImpl;
import nd.sdp.android.im.sdk.im.observer.PictureKeyObserver;
import nd.sdp.android.im.sdk.im.observer.SdkObserverProxy;

public final class Provider_ICommonObserver implements IServiceProvider {

	public Provider_ICommonObserver() {

	}

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{BizDataObserver.class, SdkObserverProxy.class, PictureKeyObserver.class, SendUnFriendObserver.class, IMObserverImpl.class});
    }
}
