package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.client.ClientApi;
import com.nd.hy.android.ele.platform.data.depend.PlatformDataComponent;

import javax.inject.Inject;

/**
 * Hands the stores the platform's API, injected by the data component that PlatformClient.init set up.
 */
public enum PlatformServiceManager {
    INSTANCE;

    @Inject
    ClientApi mClientApi;

    public synchronized ClientApi getClientApi() {
        if (mClientApi == null) {
            PlatformDataComponent component = PlatformDataComponent.Instance.get();
            if (component == null) {
                throw new IllegalStateException("PlatformClient.init has not been called");
            }
            component.inject(this);
        }
        return mClientApi;
    }
}
