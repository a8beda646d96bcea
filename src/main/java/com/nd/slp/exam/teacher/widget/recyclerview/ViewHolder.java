/*
 * Caches the child views of one item view: the holder lives in the view's tag and runs
 * findViewById once per id, keeping the result in a SparseArray keyed by id.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 提高使用效率的ViewHolder
 *
 */

public class ViewHolder {

    private View view;
    private SparseArray<View> viewHolder;
    private int  viewType;

    public static ViewHolder getMyViewHolder(View convertView, int viewType){
        // A reused view returns its existing holder, which keeps the viewType it was created with;
        // a tag of another type throws ClassCastException.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null){
            holder = new ViewHolder(convertView, viewType);
            convertView.setTag(holder);
        }
        return holder;
    }

    private ViewHolder(View view,int viewType){
           this.view = view;
        this.viewType = viewType;
        viewHolder = new SparseArray<View>();
        view.setTag(viewHolder);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int resID){
        // A lookup that found nothing is stored as null, so it is searched again next time.
        View childView = viewHolder.get(resID);
        if(childView == null){
            childView = view.findViewById(resID);
            viewHolder.put(resID,childView);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller uses the result.
        return (T)childView;
    }

    public View getConvertView(){
        return view;
    }

    public TextView getTextView(int resID){
        return get(resID);
    }

    public Button getButton(int resID){
        return get(resID);
    }

    public ImageView getImageView(int resID){
        return get(resID);
    }

    public ImageButton getImageButton(int id) {
        return get(id);
    }

    public void setTextView(int resID, CharSequence text){
        getTextView(resID).setText(text);
    }

    public int getViewType() {
        return viewType;
    }
}
