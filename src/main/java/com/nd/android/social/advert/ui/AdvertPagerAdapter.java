package com.nd.android.social.advert.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.smartcan.selfimageloader.CsImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an advert place. With more than one advert the pages go round: a copy of the last advert stands
 * before the first and a copy of the first after the last, so the pager can turn on from either end.
 */
public class AdvertPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<AdItem> mItems;
    private AdvertView.OnAdvertItemClickedListener mListener;

    public AdvertPagerAdapter(Context context) {
        this(context, new ArrayList<AdItem>());
    }

    public AdvertPagerAdapter(Context context, List<AdItem> items) {
        mContext = context;
        mItems = items == null ? new ArrayList<AdItem>() : items;
    }

    public void setOnAdvertItemClickedListener(AdvertView.OnAdvertItemClickedListener listener) {
        mListener = listener;
    }

    /** The number of adverts, without the copies at the ends. */
    public int getActualCount() {
        return mItems.size();
    }

    @Override
    public int getCount() {
        return mItems.size() > 1 ? mItems.size() + 2 : mItems.size();
    }

    private AdItem itemAt(int position) {
        if (mItems.size() <= 1) {
            return mItems.get(position);
        }
        return mItems.get((position - 1 + mItems.size()) % mItems.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdItem item = itemAt(position);
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CsImageLoader.getInstance().displayImage(item.getImage(), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClicked(item, item.getUrl());
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
