// Stand-in for the maker's SDK class com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider.
package com.nd.smartcan.frame.js.bridge;

public interface CommonJsInjectorProvider {
    java.util.List<com.nd.smartcan.frame.js.IJsModule> getJsModulesList();

    java.util.List<Class<? extends com.nd.smartcan.frame.js.IJsInstance>> getJsInstanceList();
}
