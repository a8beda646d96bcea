/*
 * Shows logistics tracking steps in a ListView. setEntries stores the list, turning null into an
 * empty list, and getView fills one row per FlowItem, reusing rows through a view holder. Each row
 * shows a title, a time and an optional description. The last row is drawn as the end point, with
 * its vertical line hidden, a pressed status icon and a distinct title color; every other row
 * keeps the line and an unenabled icon.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流Adapter
 */
public class FlowItemAdapter extends BaseAdapter{

    private Context context;

    private List<FlowItem> items;

    public FlowItemAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return null == items ? 0 : position;
    }

    public FlowItem getEntry(int position){
        if(null == items || items.size() <= 0 || position < 0){
            return null;
        }
        return items.get(position);
    }

    public void setEntries(List<FlowItem> items){
        if(null == items){
            this.items = new ArrayList<>();
        }else{
            // Keeps the caller's list by reference, so changes the caller makes to that list
            // affect this adapter; call setEntries or notifyDataSetChanged after them.
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowViewHolder holder;
        View view = convertView;
        // Inflates a row only when no recycled view is passed in, and stores its child views in a
        // holder set as the tag so reuse skips findViewById.
        if (null == view) {
            holder = new FlowViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.store_flow_item, parent, false);

            holder.titleView = (TextView) view.findViewById(R.id.txt_title);
            holder.timeView = (TextView) view.findViewById(R.id.txt_time);
            holder.describeView = (TextView) view.findViewById(R.id.txt_describe);
            holder.dividerLine = view.findViewById(R.id.vertical_line);
            holder.statusIcon = (ImageView) view.findViewById(R.id.img_status);

            view.setTag(holder);
        }else {
            holder = (FlowViewHolder)view.getTag();
        }
         // Reset to defaults first, because a recycled row may still carry the state of the item
         // it last showed: a hidden line, a visible description or the pressed icon.
         holder.dividerLine.setVisibility(View.VISIBLE);
         holder.describeView.setVisibility(View.GONE);
         FlowItem item = getEntry(position);
         holder.titleView.setText(item.title);
         holder.timeView.setText(item.time);
         holder.statusIcon.setImageResource(R.drawable.general_radiobutton_icon_unenable);
         if(!TextUtils.isEmpty(item.description)){
             holder.describeView.setVisibility(View.VISIBLE);
             holder.describeView.setText(item.description);
         }
         // The last row marks the final node; with 5 entries that is position 4.
         if(position == getCount() - 1){
             holder.dividerLine.setVisibility(View.GONE);
             holder.statusIcon.setImageResource(R.drawable.general_radiobutton_icon_pressed);
             holder.titleView.setTextColor(context.getResources().getColor(R.color.store_preview_flow_end_title));
         }else{
             holder.titleView.setTextColor(context.getResources().getColor(R.color.store_textColorPrimary));
         }

        return view;
    }

    private class FlowViewHolder {
        TextView titleView;
        TextView timeView;
        TextView describeView;
        ImageView statusIcon;
        View dividerLine;
    }

    /**
     * One tracking step; description is a SpannableStringBuilder so it can carry styled text, and
     * an empty one keeps the description view hidden.
     */
    public static class FlowItem{
        SpannableStringBuilder description;
        String time;
        String title;

        public FlowItem(String title, String time, SpannableStringBuilder description){
            this.time = time;
            this.title = title;
            this.description = description;
        }
    }
}
