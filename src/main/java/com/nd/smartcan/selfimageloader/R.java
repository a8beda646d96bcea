package com.nd.smartcan.selfimageloader;

/**
 * 图片加载器使用的资源 id.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int monet_ext_glide_tag_id = 0x7f090d01;
        public static final int sdp_imageloader_tag_request = com.nd.app.factory.slp.student.R.id.sdp_imageloader_tag_request;

        private id() {
        }
    }

}
