// Stand-in for the maker's JS bridge (com.nd.smartcan.frame): the page side of one call, which a native module answers through.
package com.nd.smartcan.frame.js;

import android.content.Context;

import org.json.JSONObject;

public interface INativeContext {
    Context getContext();

    void success(JSONObject result);

    void success(String result);

    void fail(String message);
}
