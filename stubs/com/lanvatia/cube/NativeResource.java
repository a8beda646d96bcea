// Stand-in for the evaluation SDK: the native (offline) resource of a core type that an engine loads.
package com.lanvatia.cube;

import com.lanvatia.core.CoreType;

public class NativeResource {
    private final CoreType coreType;

    public NativeResource(CoreType coreType) {
        this.coreType = coreType;
    }

    public CoreType getCoreType() {
        return coreType;
    }
}
