/*
 * Builds the photo picker settings: up to maxCount items, an original-size option, a camera entry,
 * no videos, and a done button labelled with cloudalbum_select.
 */
package com.nd.module_cloudalbum.ui.util;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.module_cloudalbum.R;

/**
 * {@link PickerConfig} 构建工具类，构建配置参数。
 */
public class PhotoPickerHelper {
    private PhotoPickerHelper() {
    }

    /**
     * 构建默认的照片选择配置
     *
     * @param maxCount 最大可选数量
     * @return 照片选择配置
     */
    public static PickerConfig buildPicker(int maxCount) {
        return new PickerConfig.Builder()
                .setMaxCount(maxCount)//maxCount
                .setNeedOriginal(true)//needOriginal
                .setShowCamera(true)//showCamera
                .setVideo(false)//isVideo
                .setDoneTextRes(R.string.cloudalbum_select).build();
    }
}
