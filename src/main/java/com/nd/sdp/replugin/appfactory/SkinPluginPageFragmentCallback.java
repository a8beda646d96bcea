/*
 * Wraps an optional plugin PageFragmentCallback, forwarding onCreate to it. It gives fragments a
 * skinned, themed context that is built once and cached. The layout inflater is also created from
 * that context. onDestroy tears down the skin bound to the cached context.
 */
package com.nd.sdp.replugin.appfactory;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.core.app.BasePageFragment;
import androidx.core.app.PageFragmentCallback;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.skin.Skin;

/**
 * The type Skin plugin page fragment callback.
 *
 */
public class SkinPluginPageFragmentCallback implements PageFragmentCallback {
    private PageFragmentCallback mPluginPageFragmentCallback;
    /**
     * This is set on the first getContext call and never reset. Later calls, even for another
     * fragment, reuse it.
     */
    private Context mSkinContext;

    /**
     * Instantiates a new Skin plugin page fragment callback.
     *
     * @param pluginPageFragmentCallback the plugin page fragment callback
     */
    public SkinPluginPageFragmentCallback(PageFragmentCallback pluginPageFragmentCallback) {
        mPluginPageFragmentCallback = pluginPageFragmentCallback;
    }

    @Override
    public void onCreate(BasePageFragment fragment) {
        // The wrapped callback may be null, in which case onCreate does nothing.
        if (mPluginPageFragmentCallback != null) {
            mPluginPageFragmentCallback.onCreate(fragment);
        }
    }

    @Override
    public LayoutInflater getLayoutInflater(BasePageFragment fragment, Bundle savedInstanceState) {
        // The inflater is built from the skinned, themed context, so inflated views pick up that
        // theme and skin.
        return LayoutInflater.from(getContext(fragment));
    }

    @Override
    public Context getContext(BasePageFragment fragment) {
        if (mSkinContext == null) {
            // The fragment's own base context is wrapped with the skin first, and the
            // CommonBase_Theme style is applied on top of it.
            Context base = Skin.wrap(fragment.getSuperContext());
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(base, R.style.CommonBase_Theme);
            FragmentActivity activity = fragment.getActivity();
            Skin.getSkin(contextThemeWrapper).init(contextThemeWrapper
                    , Skin.getSystemSkinContext(), activity, 0);

            mSkinContext = contextThemeWrapper;
        }

        return mSkinContext;
    }

    @Override
    public void onDestroy(BasePageFragment fragment) {
        // mSkinContext is not cleared, so a later getContext call returns the same cached context.
        Skin.getSkin(mSkinContext).destory();
    }
}
