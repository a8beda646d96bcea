/*
 * Binds personal-data entries to cards showing an icon, a title, a required or optional tag and a
 * description, and passes a tapped entry to the caller's listener.
 */
package com.nd.slp.student.qom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.model.PersonalDataItem;

import java.util.ArrayList;
import java.util.List;

public class RvQualityPersonalAdapter extends RecyclerView.Adapter<RvQualityPersonalAdapter.ViewHolder> {
    private List<PersonalDataItem> data = new ArrayList<>();
    private final Context mContext;
    private final OnItemClickListener listener;

    public RvQualityPersonalAdapter(Context context, List<PersonalDataItem> data, OnItemClickListener listener) {
        this.mContext = context;
        // Replaces the initial empty list with the caller's list, which may be null, in which case
        // getItemCount reports zero.
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.slp_qom_flowlayout_item_quality_personal_data2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions beyond the current list size are left unbound.
        if (position < data.size()) {
            PersonalDataItem item = data.get(position);
            // Type 0 selects the home icon and the required label; any other type gets the phone
            // icon and the optional label.
            holder.ivCover.setImageResource(item.getType() == 0 ? R.drawable.slp_qom_slp_quality_personal_data_home : R.drawable.slp_qom_slp_quality_personal_data_phone);
            holder.tvTitle.setText(item.getTitle());
            holder.tvRequire.setText(item.getType() == 0 ? R.string.slp_qom_exam_required : R.string.slp_qom_exam_optional);
            holder.tvDesc.setText(item.getDesc());
            // The listener may be null, and then taps do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvRequire;
        private final TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);

            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRequire = itemView.findViewById(R.id.tv_require);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Implemented by the caller to receive the entry behind a tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(PersonalDataItem item);
    }
}
