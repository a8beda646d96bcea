// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): how the gallery's pages are loaded, with
// their long-press plug-in and gestures, and into a pager, each item by the binder of its class.
package com.nd.sdp.android.common.ui.gallery.pagerloader;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Loader {
    private final List<Object> options = new ArrayList<>();

    private Loader() {
    }

    public static Loader with(Context context) {
        return new Loader();
    }

    public Loader plugin(SDPLongClickPlugin plugin) {
        options.add(plugin);
        return this;
    }

    public Loader gesture(GestureListenerOptions<?> gesture) {
        options.add(gesture);
        return this;
    }

    private final Map<Class<?>, GalleryImageViewBinder> binders = new HashMap<>();
    private List<? extends GalleryData> data = new ArrayList<>();
    private int position;
    private RecyclePagerAdapter adapter;

    /** Shows the items of the class with the binder. */
    public Loader register(Class<?> type, GalleryImageViewBinder binder) {
        binders.put(type, binder);
        return this;
    }

    public Loader data(List<? extends GalleryData> data) {
        this.data = data;
        return this;
    }

    public Loader position(int position) {
        this.position = position;
        return this;
    }

    /** Shows the items in the pager, at the position given. */
    public void into(ViewPager pager) {
        adapter = new RecyclePagerAdapter(data, binders);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
    }

    public RecyclePagerAdapter getRecyclePagerAdapter() {
        return adapter;
    }
}
