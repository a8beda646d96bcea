// Stands in for React Native (com.facebook.react), whose engine is not served; nothing in the app runs React Native pages,
// so the context is the application's.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }
}
