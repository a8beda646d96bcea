/*
 * Holds the thumbnail image and page number views of one PPT item, looked up once per holder, so
 * PPTRecyclerViewAdapter can bind them on each reuse.
 */
package com.nd.slp.student.mediaplay.pptindicator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.mediaplay.R;

public class PPTRecyclerViewHolder extends RecyclerView.ViewHolder {
    private ImageView imgItem;
    private TextView tvPosition;

    public PPTRecyclerViewHolder(View itemView) {
        super(itemView);
        // Both ids must exist in the item layout the adapter inflates, or the matching getter
        // returns null.
        imgItem = (ImageView) itemView.findViewById(R.id.img_item_rc_ppt);
        tvPosition = (TextView) itemView.findViewById(R.id.tv_item_rc_ppt);
    }

    public ImageView getItemImg() {
        return imgItem;
    }

    public TextView getPositionTextView() {
        return tvPosition;
    }
}
