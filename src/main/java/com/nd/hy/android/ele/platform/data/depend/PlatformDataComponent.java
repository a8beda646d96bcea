/*
 * Declares the injection contract for PlatformServiceManager, along with a static holder for one
 * shared component. Instance.init must run before get, or get returns null. A later init silently
 * replaces the held component.
 */
package com.nd.hy.android.ele.platform.data.depend;

import com.nd.hy.android.ele.platform.data.store.PlatformServiceManager;

public interface PlatformDataComponent {

    void inject(PlatformServiceManager serviceManager);

    class Instance {

        static PlatformDataComponent sPlatformDataComponent;

        public static void init(PlatformDataComponent platformDataComponent) {
            sPlatformDataComponent = platformDataComponent;
        }

        public static PlatformDataComponent get() {
            return sPlatformDataComponent;
        }

    }


}
