package com.nd.android.forum;

public final class R {

    private R() {

    }
}
