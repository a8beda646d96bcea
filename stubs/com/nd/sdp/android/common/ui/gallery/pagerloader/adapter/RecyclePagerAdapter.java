// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): the pages of a gallery, one an item, each
// shown by the binder registered for its item's class.
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;
import java.util.Map;

public class RecyclePagerAdapter extends PagerAdapter {
    private List<? extends GalleryData> items;
    private final Map<Class<?>, GalleryImageViewBinder> binders;

    public RecyclePagerAdapter(List<? extends GalleryData> items, Map<Class<?>, GalleryImageViewBinder> binders) {
        this.items = items;
        this.binders = binders;
    }

    /** The items to show from now on; notifyDataSetChanged shows them. */
    public void setDatas(List<? extends GalleryData> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = items.get(position);
        GalleryImageViewBinder binder = binders.get(item.getClass());
        View page = (binder != null ? binder : GalleryImageViewBinder.ext(null)).createPage(container, item);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is made again when the items change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
