/*
 * Receives the file path of the photo that was picked.
 */
package com.nd.android.im.remindview.remindItem;

/**
 * 选择图片的结果
 */
public interface SelectPhotoListener {
    void onSelectPhotoResult(String filepath);
}
