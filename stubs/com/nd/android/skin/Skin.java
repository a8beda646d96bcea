// Stand-in for the maker's skin SDK: no skin package is installed, so a skinned context is the
// context itself and a skin has no resources of its own (callers fall back to the app's).
package com.nd.android.skin;

import android.app.Activity;
import android.content.Context;

import com.nd.android.skin.loader.ISkinResources;

public class Skin {
    private Context mContext;

    private Skin(Context context) {
        mContext = context;
    }

    public static Context wrap(Context context) {
        return context;
    }

    public static Skin getSkin(Context context) {
        return new Skin(context);
    }

    /** The context of the installed system skin: none is installed. */
    public static Context getSystemSkinContext() {
        return null;
    }

    public void init(Context context, Context systemSkinContext, Activity activity, int flags) {
        mContext = context;
    }

    public ISkinResources getSkinResources() {
        return null;
    }

    public void destory() {
        mContext = null;
    }
}
