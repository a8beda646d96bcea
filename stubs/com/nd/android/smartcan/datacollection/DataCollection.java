// Stand-in for the maker's data-collection SDK (com.nd.android.smartcan.datacollection): the end of a traced step is logged.
package com.nd.android.smartcan.datacollection;

import android.content.Context;
import android.util.Log;

public final class DataCollection {
    private DataCollection() {
    }

    public static void stopMethodTracing(Context context, String category, String name, String value) {
        Log.i("DataCollection", category + " " + name + "=" + value);
    }
}
