// Stand-in for the maker's JS bridge (com.nd.smartcan.frame): a native module; its entry name is a comma-separated list of the names pages call it by.
package com.nd.smartcan.frame.js;

public interface IJsModule {
    String getEntryName();
}
