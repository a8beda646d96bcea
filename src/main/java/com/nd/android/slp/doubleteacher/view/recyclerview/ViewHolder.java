/*
 * Caches the child views of one item view by id and keeps the item's view type. The instance is
 * stored as the item view's tag, so repeated factory calls on the same view reuse it.
 */
package com.nd.android.slp.doubleteacher.view.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的ViewHolder
 */
public class ViewHolder {

    private SparseArray<View> viewHolder;
    private View view;
    private int viewType;

    /**
     * ViewHolder的工厂方法，新建或重用ViewHolder并与convertView绑定
     *
     * @param itemView   列表项视图
     * @param viewType 列表视图当前的类型
     */
    public static ViewHolder getMyViewHolder(View itemView, int viewType) {
        // Reuse depends on the tag holding this class. The constructor first tags the view with
        // its SparseArray, and the setTag below then replaces that with the holder, so the next
        // call reads a holder back.
        ViewHolder holder = (ViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new ViewHolder(itemView, viewType);
            itemView.setTag(holder);
        }
        return holder;
    }

    private ViewHolder(View convertView, int viewType) {
        this.view = convertView;
        this.viewType = viewType;

        viewHolder = new SparseArray<>();
        convertView.setTag(viewHolder);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        // On a miss it falls back to findViewById and caches the result, so each id is searched
        // only once; a null result is cached as null and searched again on the next call.
        View mView = viewHolder.get(id);
        if (mView == null) {
            mView = view.findViewById(id);
            viewHolder.put(id, mView);
        }
        return (T) mView;
    }

    public View getConvertView() {
        return view;
    }

    public TextView getTextView(int id) {
        return (TextView) get(id);
    }

    public Button getButton(int id) {
        return (Button) get(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) get(id);
    }

    public ImageButton getImageButton(int id) {
        return (ImageButton) get(id);
    }

    public void setTextView(int id, CharSequence value) {
        getTextView(id).setText(value);
    }

    public int getViewType() {
        return viewType;
    }
}
