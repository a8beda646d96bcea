/*
 * Crops a bitmap to a centered square whose side is the shorter edge. It then paints that square
 * through a BitmapShader into a circle on a new transparent ARGB_8888 bitmap and returns it.
 */
package com.nd.module_collections.ui.utils.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 把图片裁成圆形（以短边为直径，居中）
 */
public class CircleProcessor implements BitmapProcessor {

    @Override
    public Bitmap process(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The offsets center the square. For a 300x200 image, size is 200, the x offset is 50 and
        // the y offset is 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A circle of radius size/2 centered in the square fills its inscribed circle. The corners
        // outside it stay transparent.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
