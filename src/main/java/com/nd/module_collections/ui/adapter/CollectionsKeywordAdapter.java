/*
 * Lists keyword suggestions for a ListView, turning emotion codes in each string into inline
 * images and highlighting the current keyword. setData copies the strings and stores the keyword,
 * and getView decodes and highlights each row using that keyword. Neither setData nor clearData
 * calls notifyDataSetChanged, so the caller must do it.
 */
package com.nd.module_collections.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionsKeywordAdapter extends BaseAdapter {

    private List<String> mData = new ArrayList<>();
    private String mKeyword;

    /**
     * Emotion decoding in getView needs the manager set up first.
     */
    public CollectionsKeywordAdapter() {
        EmotionManager.getInstance().init();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show here.
     */
    public void setData(List<String> data, String keyword) {
        mData.clear();
        mData.addAll(data);
        mKeyword = keyword;
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        mKeyword = null;
    }

    @Override
    public int getCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }

        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null, which getView then leaves without setting text.
        if (position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_item_search_tag, null);
            viewHolder.mTvTag = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String tag = (String) getItem(position);
        if (!TextUtils.isEmpty(tag)) {
            int color = parent.getContext().getResources().getColor(R.color.color3);
            // Uses the text size as both emoji width and height so the images match the line
            // height.
            CharSequence s = EmotionManager.getInstance().decode(tag, (int) viewHolder.mTvTag.getTextSize(), (int) viewHolder.mTvTag.getTextSize());
            // The highlight color is read from resources on each bind.
            viewHolder.mTvTag.setText(CommonUtils.highlightTextWithEmoji(s, mKeyword, color));
        }

        return view;
    }

    public class ViewHolder {
        public TextView mTvTag;
    }

}
