// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): how the gallery's pages are loaded, with
// their long-press plug-in and gestures.
package com.nd.sdp.android.common.ui.gallery.pagerloader;

import android.content.Context;

import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private final List<Object> options = new ArrayList<>();

    private Loader() {
    }

    public static Loader with(Context context) {
        return new Loader();
    }

    public Loader plugin(SDPLongClickPlugin plugin) {
        options.add(plugin);
        return this;
    }

    public Loader gesture(GestureListenerOptions<?> gesture) {
        options.add(gesture);
        return this;
    }
}
