// Stand-in for the maker's JS-bridge call context (com.nd.smartcan.frame): answers an asynchronous call from a page.
package com.nd.smartcan.frame.js;

import android.content.Context;

import org.json.JSONObject;

public interface INativeContext {
    Context getContext();

    void success(String result);

    void success(JSONObject result);

    void fail(String message);
}
