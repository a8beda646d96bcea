// Stand-in for the maker's IM module: its component settings. The smiley mall is not in the app.
package com.nd.module_im.appFactoryComponent;

public final class IMComConfig {
    private IMComConfig() {
    }

    public static boolean hasSmileyMall() {
        return false;
    }
}
