/*
 * Lists recent search keywords, showing at most the first three, each row with a delete icon. The
 * adapter itself handles delete clicks. getView stores the row position as the icon's tag, onClick
 * reads it back and removes that keyword from the list. OnHistoryListener is told of each removal
 * and, once the list is empty, that everything is cleared.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录adapter
 */
public class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> keywords = new ArrayList<>();
    private OnHistoryListener listener;
    private Context context;

    public SearchHistoryAdapter(Context context, OnHistoryListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Keeps the given list itself, so removals in onClick change that same list; null shows no
     * rows.
     */
    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (keywords == null) {
            return 0;
        }
        // Caps the row count at three, e.g. five keywords show three rows.
        return keywords.size() < 3 ? keywords.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        if (keywords != null && position < keywords.size()) {
            return keywords.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = View.inflate(context, R.layout.store_search_item, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_store_search_close);
            holder.deleteIcon.setOnClickListener(this);
            holder.keywordText = (TextView) convertView.findViewById(R.id.tv_store_search_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Set again on every bind because a recycled row can come back at a new position; onClick
        // reads this tag.
        holder.deleteIcon.setTag(position);
        String key = keywords.get(position);
        holder.keywordText.setText(key);
        holder.deleteIcon.setContentDescription(context.getResources().getString(R.string.store_cd_del_search_record, key));
        holder.keywordText.setContentDescription(context.getResources().getString(R.string.store_cd_search_record, key));
        return convertView;
    }

    private static class ViewHolder2 {
        TextView keywordText;
        ImageView deleteIcon;
    }

    /**
     * 点击删除，清空某个搜索记录
     */
    @Override
    public void onClick(View view) {
        // The click is tracked before the removal, so it is recorded even when the removal fails.
        EventTracker.getInstance().trackEvent(context, "social_shop_goodsSearch_itemClear_click");
        // Any exception from reading the tag or removing the keyword ends the click without
        // telling the listener or redrawing.
        try {
            int position = (Integer) view.getTag();
            // The int argument selects List.remove by index, not removal by value.
            keywords.remove(position);
            if (listener != null) {
                listener.onItemRemoved(position);
                if (keywords.size() == 0) {
                    listener.onClearAll();
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public interface OnHistoryListener {
        void onItemRemoved(int position);

        void onClearAll();
    }
}
