/*
 * Caches child views of one row by id, so repeated lookups avoid findViewById. newInstance reuses
 * a ViewHolder already stored in the view's tag, and otherwise creates one and stores it there.
 * get does a lazy lookup by id, and the typed getters and setTextView are small wrappers around
 * it.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class ViewHolder {

    /**
     * The tag must be either null or a ViewHolder, because it is cast without a check.
     */
    public static ViewHolder newInstance(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    private View view;
    private SparseArray<View> viewHolder;

    private ViewHolder(View view) {
        this.view = view;
        viewHolder = new SparseArray<View>();
        view.setTag(viewHolder);
    }

    /**
     * 根据控件id获取viewHodler中的view
     *
     * @param id 控件id
     * @return 泛型 view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        // 根据id获取viewholder中的view
        View childView = viewHolder.get(id);
        // The first get for an id calls findViewById and caches the result; later calls for that
        // id return the cached view.
        if (childView == null) {
            // 如果为空则重新查找view，并放到holder中
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) childView;
    }

    /**
     * holder是convertView的tag
     */
    public View getConvertView() {
        return view;
    }

    /**
     * Each typed getter relies on get inferring its type from the return type.
     */
    public TextView getTextView(int id) {
        return get(id);
    }

    public TextSwitcher getTextSwitcher(int id) {
        return get(id);
    }

    public Button getButton(int id) {
        return get(id);
    }

    public ImageView getImageView(int id) {
        return get(id);
    }

    public void setTextView(int id, CharSequence text) {
        getTextView(id).setText(text);
    }

    public Context getContext() {
        return getConvertView().getContext();
    }

}
