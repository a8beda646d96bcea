/*
 * Makes an image inside rich text react to clicks. On a click it either loads the image or opens
 * it larger. While the span is not yet loaded, a click has Glide fetch the span's source into its
 * ImageSpanDrawable and re-sets the TextView text so the new size is drawn. When a load has
 * succeeded, a click opens ImgLightBoxFragment, which shows the same bitmap enlarged in a zoomable
 * PhotoView dialog. A failed load puts an error bitmap in place and marks the drawable
 * unsuccessful, so that image never opens the lightbox.
 */
package com.nd.hy.android.problem.assist.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.hy.android.problem.res.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 显示于ImageSpan上的自定义可点击类
 */
public class ClickableImageSpan extends ClickableSpan {

    private ImageSpan       imageSpan;
    private FragmentActivity activity;

    public ClickableImageSpan() {

    }

    /**
     * 构造函数
     * 
     * @param imageSpan
     *            Span对象
     */
    public ClickableImageSpan(ImageSpan imageSpan, FragmentActivity activity) {
        this.imageSpan = imageSpan;
        this.activity = activity;
    }

    /**
     * 图片是否已加载
     */
    private boolean isImageLoaded() {
        // True only when the span's drawable is an ImageSpanDrawable whose successful flag is set;
        // any other drawable type counts as not loaded.
        return imageSpan.getDrawable() instanceof ImageSpanDrawable ? ((ImageSpanDrawable) imageSpan.getDrawable()).isSuccessful()
                : false;
    }

    @Override
    public void onClick(View widget) {
        // The load width comes from SpanHelper.getLimitWidth with the activity and 32.
        if (!SpanHelper.hasLoaded(imageSpan)) {
            loadImage(widget, SpanHelper.getLimitWidth(activity, 32));
        } else if (isImageLoaded()) {
            ImgLightBoxFragment imgDialog = ImgLightBoxFragment.newInstance(imageSpan);
            imgDialog.show(activity.getSupportFragmentManager(), "ImgLightBoxFragment");
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(final View view, final int mLimitWidth) {

        // The target requests a square of mLimitWidth on each side. Both callbacks cast the span's
        // drawable to ImageSpanDrawable, so the span must carry one.
        Glide.with(activity).load(imageSpan.getSource()).asBitmap().into(new SimpleTarget<Bitmap>(mLimitWidth, mLimitWidth) {

            @Override
            public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                applyBitmap(view, (ImageSpanDrawable) imageSpan.getDrawable(), loadedImage, mLimitWidth, true);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure the error resource is decoded and applied with a 50dp limit and
                // successful set to false.
                applyBitmap(view, (ImageSpanDrawable) imageSpan.getDrawable(), BitmapFactory.decodeResource(view.getResources(), R.drawable.hy_pbm_image_error),
                        DisplayUtil.dp2px(activity, 50.0F), false);
            }
        });
    }

    /**
     * 为图片对象设置加载的Bitmap对象
     */
    private void applyBitmap(View view, ImageSpanDrawable drawable, Bitmap bitmap, int limitWidth, boolean successful) {
        // The flag is set before the null check, so a failure is recorded even when decoding gives
        // no bitmap.
        drawable.setSuccessful(successful);
        if (bitmap != null) {
            drawable.setBitmap(activity, bitmap, limitWidth);
            // Bounds are taken from the intrinsic size after setBitmap, so the span reserves room
            // for the new bitmap.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Setting the same text again makes the TextView lay out its spans again with the
                // new drawable size; other view types are not refreshed.
                tv.setText(tv.getText());
            }
        }
    }

    /**
     * 图片灯箱提示
     * 
     */
    public static class ImgLightBoxFragment extends DialogFragment {

        /**
         * Receives its span through a constructor rather than arguments, so a restored instance
         * has none.
         */
        private ImageView imageView;
        private ImageSpan imageSpan;

        public static ImgLightBoxFragment newInstance(ImageSpan imageSpan) {
            return new ImgLightBoxFragment(imageSpan);
        }

        @SuppressLint("ValidFragment")
        public ImgLightBoxFragment(ImageSpan imageSpan) {
            this.imageSpan = imageSpan;
        }

        public ImgLightBoxFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Restored through the empty constructor (after a rotation) it has no image to show.
            if (imageSpan == null) {
                dismissAllowingStateLoss();
                return null;
            }
            imageView = new PhotoView(inflater.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Reached only after a click where isImageLoaded was true, so the drawable is an
            // ImageSpanDrawable holding the loaded bitmap.
            Bitmap bitmap = ((ImageSpanDrawable) imageSpan.getDrawable()).getBitmap();

            Context context = inflater.getContext();
            // 乘以2放大
            int intrinsicWidth = DisplayUtil.dp2px(context, bitmap.getWidth() << 1);
            int intrinsicHeight = DisplayUtil.dp2px(context, bitmap.getHeight() << 1);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

            int[] screenPixels = DisplayUtil.getScreenSize(inflater.getContext());
            int[] fitPixels = fitToScreen(screenPixels, intrinsicWidth, intrinsicHeight);

            // Minimum width is the full screen width less 16dp; minimum height is the height
            // clamped by fitToScreen.
            imageView.setMinimumWidth(fitPixels[0] - DisplayUtil.dp2px(context, 16.0F));
            imageView.setMinimumHeight(fitPixels[1]);
            imageView.setImageDrawable(drawable);
            return imageView;
        }

        /**
         * Width is always the screen width, and height is the smaller of the image height and two
         * thirds of the screen height, using integer division. Example: on a 1080x1920 screen the
         * cap is 3840/3 = 1280, so a 900px image keeps 900 and a 2000px image gets 1280.
         */
        private int[] fitToScreen(int[] screenPixels, int intrinsicWidth, int intrinsicHeight) {
            int screenWidth = screenPixels[0];
            int screenHeight = screenPixels[1];
            int initHeight = screenHeight * 2 / 3;
            int newHeight = initHeight > intrinsicHeight ? intrinsicHeight : initHeight;
            return new int[] { screenWidth, newHeight };
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Theme 0 keeps the default dialog theme and only removes the title.
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // A tap outside the image closes the lightbox.
            getDialog().setCanceledOnTouchOutside(true);
        }

    }

}
