/*
 * Feeds a fixed list of label strings into a RecyclerView, inflating one row per label and binding
 * it through LabelHolder, with the adapter position used as the label's selection index.
 */
package com.nd.android.im.remindview.activity.remindActivity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remindview.R;

import java.util.ArrayList;
import java.util.List;

public class LabelsAdapter extends RecyclerView.Adapter<LabelHolder> {

    private List<String> mLabels = new ArrayList<>();

    /**
     * The labels are copied into the adapter's own list; a null argument leaves it empty, so
     * getItemCount returns zero.
     */
    public LabelsAdapter(List<String> labels) {
        if (labels == null) {
            return;
        }
        mLabels.addAll(labels);
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_remind_label_item, parent, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        holder.setData(mLabels.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mLabels.size();
    }
}
