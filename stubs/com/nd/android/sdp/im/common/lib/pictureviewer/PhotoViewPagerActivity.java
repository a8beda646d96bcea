package com.nd.android.sdp.im.common.lib.pictureviewer;

public class PhotoViewPagerActivity {
}
