/*
 * A clickable text span that opens an app page, using the context and URL supplied at
 * construction.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;

public class ComponentClickableSpan extends ClickableSpan {

    private Context mContext;
    private String mUrl;

    public ComponentClickableSpan(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        // Hands the stored URL to AppFactory's page navigation each time the span is tapped; the
        // span holds the context for its whole lifetime.
        AppFactory.instance().goPage(mContext,mUrl);
    }
}
