/*
 * Runnable that builds the executor's resource list and loads it. In online mode buildResourceList
 * gets null instead of native resources, so it loads only what that method adds by itself; offline
 * mode passes the param's native resources.
 */
package com.lanvatia.core;

import com.lanvatia.cube.param.CoreCreateParam;

import java.util.List;

class ResourceLoadTask implements Runnable {

    final CoreExecutor executor;

    final CoreCreateParam param;

    ResourceLoadTask(CoreExecutor executor, CoreCreateParam param) {
        this.executor = executor;
        this.param = param;
    }

    @Override
    public void run() {
        List nativeResources;
        if (param.isOnline()) {
            nativeResources = null;
        } else {
            nativeResources = param.getNativeResources();
        }
        List resources = CoreExecutor.buildResourceList(executor, nativeResources);
        executor.loadResources(resources);
    }

}
