package com.nd.sdp.android.ele.banner.image.loader;

/**
 * 工程资源ID映射表
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755587;
    }
}
