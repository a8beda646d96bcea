// Stand-in for the maker's IM module: the application and the picture options of the chat.
package com.nd.module_im;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class IMGlobalVariable {
    public static DisplayImageOptions chatDisplayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private IMGlobalVariable() {
    }

    public static Context getContext() {
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }
}
