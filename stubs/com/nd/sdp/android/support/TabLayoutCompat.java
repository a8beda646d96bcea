package com.nd.sdp.android.support;

public class TabLayoutCompat {
}
