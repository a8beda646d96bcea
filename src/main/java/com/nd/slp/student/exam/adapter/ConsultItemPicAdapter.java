/*
 * Feeds the attachment thumbnails of one consultation entry to a GridView, one cell per attachment
 * in list order. Each cell reuses a recycled view through a holder kept in the view tag. Glide
 * then loads the attachment URL as a bitmap, with a placeholder and no animation.
 */
package com.nd.slp.student.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.student.exam.R;

public class ConsultItemPicAdapter extends BaseAdapter {

    private Context mContext;
    private ConsultInfo.Items mItems;

    public ConsultItemPicAdapter(Context context, ConsultInfo.Items item) {
        this.mContext = context;
        this.mItems = item;
    }

    @Override
    public int getCount() {
        // Count, item and view all read the entry's attachment list directly, so that list must be
        // non-null; ConsultAdapter only creates this adapter when it has at least one attachment.
        return mItems.getAttachments().size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.getAttachments().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because attachments have no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its ImageView cached in a holder stored as the view tag. A
        // recycled cell gets the holder back from the tag, which avoids a findViewById on every
        // bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_exam_item_consult_pic, parent, false);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(mItems.getAttachments().get(position).getUrl())
                .asBitmap()
                .placeholder(R.drawable.slp_ic_thumbnail_place_holder)
                .dontAnimate()
                .into(holder.ivPic);
        return convertView;
    }

    class ViewHolder {
        ImageView ivPic;
    }
}
