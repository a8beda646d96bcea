// Stand-in for the maker's image loader (Monet): loads images over HTTP (or from files) into views, with a disk cache.
package com.velsavan.android.monet.wrapper;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Monet {
    private final Context mContext;

    private Monet(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Monet with(Context context) {
        return new Monet(context);
    }

    public static Monet get(Context context) {
        return new Monet(context);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(this, url);
    }

    /** A picture of the app's own drawables. */
    public RequestBuilder load(int resId) {
        return new RequestBuilder(this, RequestBuilder.RESOURCE + resId);
    }

    android.content.res.Resources resources() {
        return mContext.getResources();
    }

    public Disk disk() {
        return new Disk();
    }

    File cacheFile(String url) {
        File dir = new File(mContext.getCacheDir(), "monet");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /** The disk cache. */
    public class Disk {
        /** The cached files of url (empty when it was never loaded). */
        public List<File> findFiles(String url) {
            List<File> files = new ArrayList<>();
            File file = cacheFile(url);
            if (file.exists()) {
                files.add(file);
            }
            return files;
        }
    }
}
