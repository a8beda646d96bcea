// Stands in for the maker's image loader Monet (com.velsavan.android.monet): loading is handed on to Glide.
package com.velsavan.android.monet.wrapper;

import android.content.Context;

public final class Monet {
    private final Context context;

    private Monet(Context context) {
        this.context = context;
    }

    public static Monet with(Context context) {
        return new Monet(context);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }
}
