// Stand-in for the maker's lazy loader: the classes that the app's manifest names under a key (meta-data whose
// name is the class and whose value is the key), made with their own constructor.
package com.nd.sdp.android.common.lazyloader.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ManifestSetLoader<T> {
    private final Context mContext;
    private final String mKey;
    private final Class<T> mType;

    private ManifestSetLoader(Context context, String key, Class<T> type) {
        mContext = context;
        mKey = key;
        mType = type;
    }

    public static <T> ManifestSetLoader<T> create(Context context, String key, Class<T> type) {
        return new ManifestSetLoader<>(context, key, type);
    }

    public Set<T> load() {
        Set<T> result = new LinkedHashSet<>();
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return result;
            }
            for (String name : metaData.keySet()) {
                if (mKey.equals(String.valueOf(metaData.get(name)))) {
                    result.add(mType.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
