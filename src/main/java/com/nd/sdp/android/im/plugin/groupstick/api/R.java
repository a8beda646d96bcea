package com.nd.sdp.android.im.plugin.groupstick.api;

public final class R {
    private R() {
    }
}
