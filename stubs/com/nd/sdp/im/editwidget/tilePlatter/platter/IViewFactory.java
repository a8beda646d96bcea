// Stand-in for the maker's IM edit widget: makes the view of each kind of tile on a grid platter.
package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.view.View;

public interface IViewFactory<T> {
    int getViewTypeCount();

    int getViewType(T tile);

    View getViewByType(T tile, Context context);
}
