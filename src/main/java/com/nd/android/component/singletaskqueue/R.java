package com.nd.android.component.singletaskqueue;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131755587;
    }
}
