// Stand-in for the maker's IM edit widget: makes the view of each kind of tile on a scrolling platter.
package com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll;

import android.content.Context;
import android.view.View;

public interface IRecyclerViewFactory<T> {
    int getViewTypeCount();

    int getViewType(T tile);

    View getViewByType(int type, Context context);
}
