package com.nd.sdp.android.im_adapter.android_o;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int im_adapter_android_o_other_channel_name = 0x7f100de3;

        private string() {
        }
    }
}
