/*
 * A popup that lists catalogs under an anchor view. `setData` fills the list, and `show` drops the
 * popup below the anchor. Tapping a row passes that catalog to the listener and then closes the
 * popup.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.ui.adapter.org.OrgListAlbumClassAdapter;

import java.util.List;

/**
 * 业务相册分类的下拉选择框，显示在锚点控件下方
 */
public class CatalogDropdownWindow extends PopupWindow {

    public interface OnClassItemClickListener {
        void onClassItemClick(Catalog catalog);
    }

    /**
     * The anchor supplies the context, the resources and the position used by show.
     */
    private final View mAnchor;
    private final OrgListAlbumClassAdapter mAdapter;
    /**
     * May stay null; clicks then only dismiss the popup.
     */
    private OnClassItemClickListener mListener;

    public CatalogDropdownWindow(View anchor) {
        super(anchor.getContext());
        mAnchor = anchor;
        mAdapter = new OrgListAlbumClassAdapter(anchor.getContext());
        ListView listView = new ListView(anchor.getContext());
        listView.setAdapter(mAdapter);
        // The popup is dismissed on every row click, even when there is no listener or the row's
        // catalog is null.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Catalog catalog = mAdapter.getItem(position);
            if (mListener != null && catalog != null) {
                mListener.onClassItemClick(catalog);
            }
            dismiss();
        });
        setContentView(listView);
        // Matches the parent width and sizes its height to the list.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(anchor.getResources().getColor(R.color.cloudalbum_white)));
        // Focusable means the back key closes the popup and the list receives focus.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setData(List<Catalog> catalogs) {
        // The list is handed to the adapter and redrawn; the method name is kept as the adapter
        // defines it.
        mAdapter.setmYearList(catalogs);
        mAdapter.notifyDataSetChanged();
    }

    public void setClassItemClickListener(OnClassItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        showAsDropDown(mAnchor);
    }
}
