/*
 * Tells the service loader that AudioTranOpProvider is the one implementation it offers, listed in
 * a single-element collection.
 */
package com.nd.audio.transform;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IAudioTranOpProvider implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{AudioTranOpProvider.class});
    }
}
