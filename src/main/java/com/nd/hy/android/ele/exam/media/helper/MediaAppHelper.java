package com.nd.hy.android.ele.exam.media.helper;

import android.content.Context;

/**
 * The exam media's hold on the application: created once the platform is set up, destroyed with the
 * component, when the media still playing is stopped.
 */
public class MediaAppHelper {

    private static final MediaAppHelper INSTANCE = new MediaAppHelper();

    private Context mContext;

    public static MediaAppHelper getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
        mContext = context.getApplicationContext();
    }

    public void destroy() {
        if (mContext != null) {
            MediaPlayHelper.getInstance().finish();
            mContext = null;
        }
    }
}
