package com.nd.sdp.im.common.utils;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int im_chat_network_unavailable = 0x7f1011bd;

        private string() {
        }
    }

}
