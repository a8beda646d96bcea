// Stand-in for the maker's SDK class com.nd.smartcan.frame.js.INativeContext.
package com.nd.smartcan.frame.js;

public interface INativeContext {
    void success(String result);

    void fail(String message);
}
