/*
 * Keeps the decoded photo in one field that the view, each quarter turn and the final read all
 * share. Call showImage first: until a file decodes, rotate90 does nothing and getClipRectImage
 * returns null.
 */
package com.nd.slp.faq.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the photo to crop, turns it by quarter turns, and hands back the picture as shown.
 */
public class CorpView extends AppCompatImageView {

    private Bitmap mBitmap;

    public CorpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showImage(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves
        // the view empty and the other methods idle.
        mBitmap = BitmapFactory.decodeFile(path);
        setImageBitmap(mBitmap);
    }

    public void rotate90() {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // A 90-degree turn swaps the sides, so a 400x300 bitmap comes back 300x400, and four calls
        // restore the first orientation.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        setImageBitmap(mBitmap);
    }

    public Bitmap getClipRectImage() {
        return mBitmap;
    }
}
