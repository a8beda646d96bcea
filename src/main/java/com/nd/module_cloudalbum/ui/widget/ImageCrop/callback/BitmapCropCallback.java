/*
 * Receives the outcome of a crop-and-save: success carries no data, and failure carries the
 * exception.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop.callback;

/**
 * 裁剪保存结果
 */
public interface BitmapCropCallback {
    void onBitmapCropped();

    void onCropFailure(Exception e);
}
