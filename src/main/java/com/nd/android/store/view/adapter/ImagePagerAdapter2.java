/*
 * Pages through a list of image paths in a ViewPager, one ImageView per page, each loaded at the
 * 480 size through OrderDisplayUtils. The page count is fixed at construction: the image count
 * plus one extra page when hasHeader is set. Each page reports a click to the optional
 * OnImageClickListener with its position, and also to the hosting context when that context is a
 * click listener.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {
    private Context context;
    private List<String> images;
    private OnImageClickListener listener;
    private int count;

    public ImagePagerAdapter2(Context context, List<String> images, boolean hasHeader, int limitHeight) {
        this.context = context;
        this.images = images;
        // A null list counts as no images; for example, 4 images with hasHeader give 5 pages.
        int count = 0;
        if (images != null) {
            count += images.size();
        }
        if (hasHeader) {
            count += 1;
        }
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setContentDescription(container.getContext().getString(R.string.store_cd_image));
        imageView.setId(R.id.store_mall_commodity_detail_picture);
        if (container.getContext() instanceof View.OnClickListener) {
            imageView.setOnClickListener((View.OnClickListener) container.getContext());
        }
        // The extra page, at index images.size(), gets no image loaded.
        if (images != null && position < images.size()) {
            OrderDisplayUtils.displayImageWithDetailOptions(context, images.get(position), CsManager.CS_FILE_SIZE.SIZE_480, imageView);
        }
        // This listener replaces the one set above. It forwards the click to the context itself,
        // after the image listener has been told.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(v, position);
                }
                if (v.getContext() instanceof View.OnClickListener) {
                    ((View.OnClickListener) v.getContext()).onClick(v);
                }
            }
        });
        // The ImageView itself is the page key: isViewFromObject compares it by identity, and
        // destroyItem removes it.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
