// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): the gallery being shown, a pager laid
// over the activity's content with the extra views the caller adds; exit takes it away. A gallery shown in the
// system's viewer (ActivityStartWrapper) is closed by the user, so there is nothing to take away.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

public class GalleryPager {
    private FrameLayout root;
    private FrameLayout extViews;
    private ViewPager viewPager;

    public GalleryPager() {
    }

    GalleryPager(Activity activity, Loader loader, List<GalleryData> data, int position) {
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        extViews = new FrameLayout(activity);
        root.addView(extViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loader.data(data).position(position).into(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Lays the layout over the pages. */
    public void addExtView(int layout) {
        LayoutInflater.from(extViews.getContext()).inflate(layout, extViews, true);
    }

    public View getExtViewContainer() {
        return extViews;
    }

    public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
        root.addOnAttachStateChangeListener(listener);
    }

    public void exit() {
        if (root != null && root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
