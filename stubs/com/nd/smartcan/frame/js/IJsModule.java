// Stand-in for the maker's JS-bridge module (com.nd.smartcan.frame): an object whose @JsMethod methods pages call.
package com.nd.smartcan.frame.js;

public interface IJsModule {
    /** The name pages reach the module by. */
    String getEntryName();
}
