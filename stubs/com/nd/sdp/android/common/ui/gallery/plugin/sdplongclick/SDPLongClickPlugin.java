// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): the menu a long press on a picture shows.
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import java.util.ArrayList;
import java.util.List;

public class SDPLongClickPlugin {
    private final List<Object> items;

    private SDPLongClickPlugin(List<Object> items) {
        this.items = items;
    }

    public static class Builder {
        private final List<Object> items = new ArrayList<>();

        public Builder item(Object item) {
            items.add(item);
            return this;
        }

        public SDPLongClickPlugin build() {
            return new SDPLongClickPlugin(items);
        }
    }
}
