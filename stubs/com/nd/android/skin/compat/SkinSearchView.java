// Stand-in for the maker's skin SDK search view: with no skin, the plain AppCompat search view.
package com.nd.android.skin.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

public class SkinSearchView extends SearchView {
    public SkinSearchView(Context context) {
        super(context);
    }

    public SkinSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
