// Stands in for React Native (com.facebook.react), whose engine is not served; nothing in the app runs React Native pages,
// so a native module keeps its context and name.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext mContext;

    public ReactContextBaseJavaModule(ReactApplicationContext context) {
        mContext = context;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return mContext;
    }

    public abstract String getName();
}
