// Stands in for Tumblr's preference helper com.tumblr.remember.Remember (not served by Maven Central): keeps values in
// the app's shared preferences of the given name.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

public final class Remember {
    private static SharedPreferences sPreferences;

    private Remember() {
    }

    public static synchronized void init(Context context, String sharedPrefsName) {
        sPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }
}
