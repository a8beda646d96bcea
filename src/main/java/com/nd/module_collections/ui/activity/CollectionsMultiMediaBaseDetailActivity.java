/*
 * Base for detail screens whose body is a view given by a subclass. initContentView adds
 * getContentView() to mBaseContent with the params from getLayoutParams(). If the view is null,
 * nothing is added. getRootView exposes that container.
 */
package com.nd.module_collections.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CollectionsMultiMediaBaseDetailActivity extends CollectionsBaseDetailActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract FrameLayout.LayoutParams getLayoutParams();

    @Override
    public void initContentView(){
        super.initContentView();
        View view = getContentView();
        if (view != null) {
            mBaseContent.addView(view,getLayoutParams());
        }
    }

    protected abstract View getContentView();

    public View getRootView() {
        return mBaseContent;
    }
}
