/*
 * Supplies BannerPager with pages for a list of PilotBanner entries, reporting Integer.MAX_VALUE
 * pages when looping so the pager can move forward without end. Each page position is mapped to a
 * list index with toRealPosition. Five ImageViews are created up front and reused: page p uses
 * slot p % 5, and slotPages records which page each slot last showed. instantiateItem writes that
 * record, while destroyItem and the click listeners read it, so a click reports the entry the slot
 * currently displays.
 */
package com.nd.module_cloudalbum.ui.widget.Banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner页面适配器
 *
 */

    public class BannerAdapter extends PagerAdapter {

    /**
     * 缓存的图片View数量
     */
    private final int IMG_CACHE_COUNT = 5;
    /**
     * 是否可以无限轮播
     */
    private boolean canLoop = true;

    private final Context mContext;
    /**图片Views缓存**/
    private ArrayList<ImageView> imageViews;
    /** Page position currently shown by each cached ImageView, indexed by cache slot **/
    private final int[] slotPages = new int[IMG_CACHE_COUNT];
    /**
     * The list Banner owns is held here directly rather than copied, so Banner's removals change
     * what this adapter reports.
     */
    protected List<PilotBanner> mData;

    private BannerPager viewPager;
    private BannerClickLintener mBannerClickLintener;

    public interface BannerClickLintener{
        void onBannerClick(int position);
    }

    /**
     * Pooled views built by this constructor have no click listener until
     * registerBannerClickLintener is called. A null list leaves the pool unbuilt.
     */
    public BannerAdapter(Context context, List<PilotBanner> list){
        this.mContext = context;
        this.mData = list;
        if(list == null){
            if(imageViews != null){
                imageViews.clear();
                this.unRegisterBannerClickLintener();
            }
        }else{
            imageViews = new ArrayList<>();
            ImageView imageView = null;
            // Fills all five pool slots up front, and FIT_XY stretches each image to the page
            // bounds.
            for(int i = 0; i < IMG_CACHE_COUNT; i++){
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 创建适配器并直接设置Banner用户点击监听
     * @deprecated 老接口
     * @see #registerBannerClickLintener(BannerClickLintener)
     * @param list 轮播图数据源
     * @param bannerClickLintener Banner用户点击监听
     */
    @Deprecated
    public BannerAdapter(Context context, List<PilotBanner> list, BannerClickLintener bannerClickLintener){
        // Attaches the given listener to each pooled view directly, so it does not depend on
        // mBannerClickLintener.
        this.mContext = context;
        this.mData = list;
        if(list != null) {
            imageViews = new ArrayList<>();
            ImageView imageView = null;
            for (int i = 0; i < IMG_CACHE_COUNT; i++) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The click position comes from the page the cache slot currently shows, mapped
                // to an item when clicked. For example, with 3 items, page 5 reports 2.
                final int slot = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerClickLintener != null)
                            bannerClickLintener.onBannerClick(toRealPosition(slotPages[slot]));
                    }
                });
                imageViews.add(imageView);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching the view lets the same pooled ImageView be added again for a later page.
        // If the view has already been moved to another page, it is left in place.
        if (slotPages[position % IMG_CACHE_COUNT] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // With looping on and 3 entries the pager sees Integer.MAX_VALUE pages. A single entry
        // gives 1 page and no looping.
        return canLoop && getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    /**
     * 获取真实数据源数量
     * @return
     */
    public int getRealCount(){
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The slot is chosen by position modulo the pool size, so page 12 reuses slot 2. The slot
        // then records that it now shows page 12.
        ImageView imageView = imageViews.get(position % IMG_CACHE_COUNT);
        slotPages[position % IMG_CACHE_COUNT] = position;
        // A pooled view may still sit under the container for another page. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        if(mData != null && !mData.isEmpty() && imageView != null){
            int currentPosition = this.toRealPosition(position);
            if(mData.get(this.toRealPosition(currentPosition)) != null
                    && mData.get(this.toRealPosition(currentPosition)).getBanner() != null){
                String url = mData.get(this.toRealPosition(currentPosition)).getBanner().getSrc();
                // The stored source string passes through CommonUtils.getImageNormalUrl before
                // ImageUtils loads it into the view.
                ImageUtils.showImage(imageView, CommonUtils.getImageNormalUrl(url));
            }
            imageView.setContentDescription(mContext.getString(R.string.cloudalbum_content_description_banner_image));
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so a page matches its view only
        // by identity.
        return arg0 == arg1;
    }

    /**
     * 注册Banner用户点击监听
     */
    public void registerBannerClickLintener(BannerClickLintener l){
        // Replaces every pooled view's click listener, including any set by the deprecated
        // constructor. Each listener reads mBannerClickLintener when clicked.
        this.mBannerClickLintener = l;
        if(imageViews == null || imageViews.size() <= 0){
            return;
        }
        for(int i = 0; i < imageViews.size(); i++){
            // The position is taken from the page the slot currently shows, mapped to an item
            // when clicked.
            final int slot = i;
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mBannerClickLintener != null){
                        mBannerClickLintener.onBannerClick(toRealPosition(slotPages[slot]));
                    }
                }
            });
        }
    }

    /**
     * 取消Banner用户点击监听
     */
    public void unRegisterBannerClickLintener(){
        // Once the field is cleared, the listeners set by registerBannerClickLintener do nothing
        // on click.
        if(this.mBannerClickLintener != null){
            this.mBannerClickLintener = null;
        }
    }

    /**
     * This changes only what getCount reports. Callers must notify the adapter for the pager to
     * see it.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * 将位置适配到从0-指定数量中
     *
     * @param position    位置索引
     * @return
     */
    public int toRealPosition(int position) {
        // Zero entries return 0 rather than dividing by zero. Otherwise the result is the
        // remainder, so 8 with 3 entries gives 2.
        int realCount = getRealCount();
        if(realCount == 0){
            return 0;
        }
        return position % realCount;
    }

    public void setViewPager(BannerPager viewPager) {
        this.viewPager = viewPager;
    }

}
