/*
 * Adapter for a list of titled rows, each with an optional icon and a message-tip marker. The
 * constructor takes parallel lists of icon resource ids and titles and starts every row's tip as
 * hidden. setShowMessageTip changes one row's flag, and getView reads the flags, icons and titles
 * by position when a row is drawn, reusing row views through a holder kept in the view tag.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.List;

public class StudyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private boolean mShowIcon=true;
    List<Integer> mIconIds;
    List<String> mTitleList;
    /**
     * Keyed by row position and filled with false for each title index at construction, so lookups
     * for positions 0 to size-1 never return null.
     */
    HashMap<Integer, Boolean> mShowMessageTip;
    public StudyAdapter(Context cxt, List<Integer> iconIds, List<String>titleList, boolean showIcon){
        mInflater = LayoutInflater.from(cxt);
        mIconIds = iconIds;
        mTitleList = titleList;
        mShowIcon = showIcon;
        mShowMessageTip = new HashMap<>();
        for(int i=0;i<mTitleList.size();i++){
            mShowMessageTip.put(i, false);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only updates the map; the row changes the next time getView draws that position.
     */
    public void setShowMessageTip(int position, boolean show){
        mShowMessageTip.put(position, show);
    }

    class StudyViewHolder{
        ImageView ivIcon;
        TextView tvTitle;
        View messageTip;

        StudyViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyViewHolder vh;
        if(convertView == null){
            // The holder is built only for a freshly inflated row and stored as its tag, so reused
            // rows skip the findViewById lookups.
            convertView = mInflater.inflate(R.layout.item_study, null, false);
            vh = new StudyViewHolder();
            vh.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            vh.messageTip = convertView.findViewById(R.id.message_tips);
            convertView.setTag(vh);
        }else{
            vh = (StudyViewHolder) convertView.getTag();
        }

        if(!mShowIcon){
            vh.ivIcon.setVisibility(View.GONE);
        }else {
            // Read only when icons are shown, so iconIds must then have an entry for every title
            // position.
            vh.ivIcon.setBackgroundResource(mIconIds.get(position));
            vh.ivIcon.setVisibility(View.VISIBLE);
        }

        boolean showTip = mShowMessageTip.get(position);
        if(showTip){
            vh.messageTip.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the tip's space in the row layout.
            vh.messageTip.setVisibility(View.INVISIBLE);
        }

        vh.tvTitle.setText(mTitleList.get(position));
        return convertView;
    }
}
