package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.client.ClientApi;
import com.nd.hy.android.ele.platform.data.depend.PlatformDataComponent;

/**
 * Gives the stores the platform's service, which the platform's component injects once the
 * platform client has been initialised (none before).
 */
public class PlatformServiceManager {
    ClientApi mClientApi;

    protected ClientApi getClientApi() {
        PlatformDataComponent component = PlatformDataComponent.Instance.get();
        if (mClientApi == null && component != null) {
            component.inject(this);
        }
        return mClientApi;
    }
}
