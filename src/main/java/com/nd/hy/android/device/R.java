package com.nd.hy.android.device;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name            = 0x7f100243;
        public static final int plt_elg_china_mobile = 0x7f101963;
        public static final int plt_elg_china_telecom = 0x7f101964;
        public static final int plt_elg_china_unicom = 0x7f101965;

        private string() {
        }
    }
}
