// Stand-in for the maker's skin SDK: the resources of an installed skin.
package com.nd.android.skin.loader;

import android.graphics.drawable.Drawable;

public interface ISkinResources {
    Drawable getDrawable(int resId);
}
