/*
 * Adapter for feedback rows with an optional multi-select mode. mCheckedVisible turns the mode on
 * for every row. mEnabledDataList holds the entries that selectAll may check, and mCheckedDataList
 * holds the ones currently checked. Each change to the checked list is reported to
 * OnCheckedChangeListener as a count. Switching the mode clears both lists and rebinds, so
 * setEnabledDataList must be called after setCheckedVisible.
 */
package com.nd.sdp.im.assignment.ui.feedback.unfinish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.ui.common.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter<FeedbackInfo , UnFinishViewHolder> {

    protected boolean mCheckedVisible = false;
    protected List<FeedbackInfo> mEnabledDataList = new LinkedList<>();
    /**
     * Matched with contains and remove, so it relies on FeedbackInfo equality. addCheckedData
     * keeps it free of duplicates.
     */
    protected List<FeedbackInfo> mCheckedDataList = new LinkedList<>();

    protected OnCheckedChangeListener mOnCheckedChangeListener;
    protected OnItemListener mOnItemListener;

    public FeedbackListAdapter(Context ctx) {
        super(ctx);
    }

    public void setOnItemListener(OnItemListener listener){
        mOnItemListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        mOnCheckedChangeListener = listener;
    }

    public boolean isCheckedVisible() {
        return mCheckedVisible;
    }

    public void setCheckedVisible(boolean checkedVisible) {
        mCheckedVisible = checkedVisible;
        mEnabledDataList.clear();
        mCheckedDataList.clear();
        if(mOnCheckedChangeListener!=null){
            // Reports 0 here, because the list was just cleared.
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
        notifyDataSetChanged();
    }

    public void setEnabledDataList(List<FeedbackInfo> applyDataList) {
        mEnabledDataList.clear();
        // Copies the entries, so later changes to the caller's list do not change what selectAll
        // checks.
        mEnabledDataList.addAll(applyDataList);
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<FeedbackInfo> getEnabledDataList() {
        return mEnabledDataList;
    }

    public List<FeedbackInfo> getCheckedDataList() {
        return mCheckedDataList;
    }

    /**
     * Does not rebind rows, so visible checkboxes show the new state only after the caller
     * refreshes the list.
     */
    public void selectAll(){
        mCheckedDataList.clear();
        mCheckedDataList.addAll(mEnabledDataList);
        if(mOnCheckedChangeListener!=null){
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
    }

    public void unSelectAll(){
        mCheckedDataList.clear();
        if(mOnCheckedChangeListener!=null){
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
    }

    private void addCheckedData(FeedbackInfo data){
        if(mCheckedDataList.contains(data))
            return;
        mCheckedDataList.add(data);
    }

    private void removeCheckedData(FeedbackInfo data){
        if(mCheckedDataList.contains(data)){
            mCheckedDataList.remove(data);
        }
    }

    @Override
    public UnFinishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.im_assignment_frag_feedback_unfinish_item, parent, false);
        return new UnFinishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UnFinishViewHolder holder, int position) {
        final FeedbackInfo info = mDataList.get(position);
        holder.setCheckVisible(mCheckedVisible);
        holder.setChecked(mCheckedDataList.contains(info));
        // Detach the old listener before setData, because setData calls mCheckBox.setChecked. A
        // listener left from the previous binding would otherwise add or remove the previous row's
        // item.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.itemView.setOnClickListener(null);
        holder.setData(info);

        // Outside select mode no listener is attached, so taps do nothing in this class.
        if(mCheckedVisible){
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        FeedbackListAdapter.this.addCheckedData(info);
                        // Keep the holder's flag in step with the box, so the row click below
                        // toggles in the right direction.
                        holder.setChecked(isChecked);
                    }
                    else {
                        FeedbackListAdapter.this.removeCheckedData(info);
                        holder.setChecked(isChecked);
                    }

                    if(mOnCheckedChangeListener!=null){
                        mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box fires the checkbox listener above, which updates the
                    // checked list and the count.
                    if(holder.isChecked()){
                        holder.mCheckBox.setChecked(false);
                    }else {
                        holder.mCheckBox.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * Receives the number of checked entries after each change.
     */
    public interface OnCheckedChangeListener{
        void checkedCount(int count);
    }

    public interface OnItemListener{
        void onItemClick(FeedbackInfo data);
    }


}
