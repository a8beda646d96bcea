/*
 * Image switcher that loads an album image's normal-size URL into its hidden child through the
 * shared image loader, then flips to that child. The switcher's view factory must supply ImageView
 * children, because the next view is cast to one.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 切换显示相册图片的 ImageSwitcher
 */
public class ExtendImageSwitcher extends ImageSwitcher {

    public ExtendImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把图片载入下一个视图后切换过去
     */
    public void setImage(Image image) {
        // The next view is the child not currently shown, so the visible picture stays until
        // showNext swaps them. The loader fetches asynchronously, so the switch can happen before
        // the new bitmap arrives.
        ImageView next = (ImageView) getNextView();
        ImageLoader.getInstance().displayImage(CommonUtils.getImageNormalUrl(image.getSrc()), next);
        showNext();
    }
}
