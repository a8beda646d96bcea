/*
 * Supplies a ViewPager with image slides built as ImageViews in code. The page count is the number
 * of image URLs, plus one when needVideo is set. It is fixed in the constructor, so later changes
 * to the list do not change it. Every page is sized to the screen width at a 64:35 ratio and
 * reports taps, with its position, to the OnImageClickListener. The extra slot added for needVideo
 * gets an ImageView with no image loaded.
 */
package com.nd.android.store.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * 信息图片滚动组件.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private int count;
    private Activity activity;
    private List<String> images;
    private OnImageClickListener listener;

    /**
     * With images of size 3 and needVideo true, count is 4. With null images and needVideo false,
     * count is 0.
     */
    public ImagePagerAdapter(Activity activity, List<String> images, boolean needVideo, int height) {
        this.activity = activity;
        this.images = images;
        int c = 0;
        if (images != null) {
            c += images.size();
        }
        if (needVideo) {
            c++;
        }
        this.count = c;
    }

    public int getCount() {
        return count;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public Object instantiateItem(ViewGroup group, int position) {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Example: a width of 1080 gives 1080 * 35 / 64 = 590 with integer division (590.625
        // truncated).
        int height = width * 35 / 64;

        ImageView imageView = new ImageView(group.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setId(R.id.store_mall_commodity_detail_picture);
        if (group.getContext() instanceof View.OnClickListener) {
            imageView.setOnClickListener((View.OnClickListener) group.getContext());
        }

        // The extra needVideo slot (position equal to images.size()), or any page when images is
        // null, is left with no image.
        if (images != null && position < images.size()) {
            String imageUrl = images.get(position);
            OrderDisplayUtils.displayImageWithDetailOptions(activity, imageUrl, CsManager.CS_FILE_SIZE.SIZE_480, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback receives the page index this view was created for.
                    listener.onImageClick(v, position);
                }
            }
        });

        // The view must be added before getLayoutParams is used, because addView generates the
        // layout params. Index 0 places it first among the container's children.
        group.addView(imageView, 0);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        imageView.setContentDescription(activity.getString(R.string.store_cd_image));

        return imageView;
    }

    public void destroyItem(ViewGroup group, int position, Object view) {
        // Removes exactly the view returned by instantiateItem, which is also the key object
        // compared in isViewFromObject.
        group.removeView((View) view);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }
}
