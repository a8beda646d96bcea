// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.layout): fills a ViewGroup with one child view per
// item, reusing the children it already has.
package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

public final class LinearList {
    public interface ViewController<T> {
        View createView(int position, ViewGroup parent);

        void onDataChange(int position, View view, ViewGroup parent, T data);
    }

    private LinearList() {
    }

    public static <T> void init(ViewGroup parent, T[] items, ViewController<T> controller) {
        for (int i = 0; i < items.length; i++) {
            View view = parent.getChildAt(i);
            if (view == null) {
                view = controller.createView(i, parent);
                parent.addView(view);
            }
            controller.onDataChange(i, view, parent, items[i]);
        }
        if (parent.getChildCount() > items.length) {
            parent.removeViews(items.length, parent.getChildCount() - items.length);
        }
    }
}
