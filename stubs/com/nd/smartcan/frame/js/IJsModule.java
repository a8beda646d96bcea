// Stand-in for the maker's SDK class com.nd.smartcan.frame.js.IJsModule.
package com.nd.smartcan.frame.js;

public interface IJsModule {
    String getEntryName();
}
