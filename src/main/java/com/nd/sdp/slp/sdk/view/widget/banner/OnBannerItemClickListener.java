package com.nd.sdp.slp.sdk.view.widget.banner;

/**
 * banner点击事件回调
 */
@Deprecated
public interface OnBannerItemClickListener {
    /**
     * 当前正在显示的为第几页
     *
     * @param pos pos
     */
    void onItemClick(int pos);

}
