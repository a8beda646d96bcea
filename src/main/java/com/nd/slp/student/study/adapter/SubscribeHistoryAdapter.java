/*
 * Shows SubscribeHistoryItemModel entries in a RecyclerViewExt, using the Real-prefixed hooks that
 * RecyclerViewExtAdapter calls for list items. Each row binding gets this adapter and its entry,
 * and the row's attachment grid gets a fresh SubcribeAttachmentAdapter built from that entry's
 * attachments. Handlers called from the layout route back here. A row tap goes to the listener
 * from setOnItemClickListener, a teacher name tap opens a teacher info page by component URI, and
 * the expand control flips the entry's reason area flag.
 */
package com.nd.slp.student.study.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.databinding.SlpSubscribeHistroyItemBinding;
import com.nd.slp.student.study.vm.SubscribeHistoryItemModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * 预约历史列表适配器
 *
 */
public class SubscribeHistoryAdapter extends RecyclerViewExtAdapter<SubscribeHistoryAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Final, so the adapter keeps this same list object for its whole life; new data has to go
     * into it rather than replace it.
     */
    private final List<SubscribeHistoryItemModel> mData;

    private OnItemClickListener mOnItemClickListener;

    public SubscribeHistoryAdapter(Activity activity, List<SubscribeHistoryItemModel> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        final SlpSubscribeHistroyItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.slp_subscribe_histroy_item, parent, false);

        binding.setVariable(BR.adapter, this);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        SubscribeHistoryItemModel model = mData.get(position);
        holder.getBinding().setVariable(BR.historyItemModel, mData.get(position));

        // A new attachment adapter on each bind, so a recycled row never keeps the previous
        // entry's attachments.
        SubcribeAttachmentAdapter adapter = new SubcribeAttachmentAdapter(mActivity, model.getAttachments());
        holder.getBinding().gvAttachment.setAdapter(adapter);

    }

    @Override
    public int getRealItemViewType(int position) {
        // One row type for every list item, so every item uses the same layout.
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public void onClickHistoryItem(View view, SubscribeHistoryItemModel item) {
        // Row taps are ignored until a listener has been set.
        if (null == mOnItemClickListener) {
            return;
        }
        mOnItemClickListener.onItemClick(view, item);
    }

    public void onClickTeacherName(View view, SubscribeHistoryItemModel item) {
        // The teacher id fills %1$s; with an id of 42 the page is the DOUBLE_TEACHER component URI
        // followed by "/teacher_info?teacher_id=42".
        String componentUri = String.format(SlpComponent.DOUBLE_TEACHER.getComponentUri() + "/teacher_info?teacher_id=%1$s", item
                .getTeacherId());
        AppFactory.instance().goPage(view.getContext(), componentUri);
    }

    public void onClickReasonAreaExpand(View view, SubscribeHistoryItemModel item) {
        // Only the model is changed and no notify call is made here, so any redraw depends on the
        // row binding observing that property.
        item.setReasonAreaExpand(!item.isReasonAreaExpand());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SlpSubscribeHistroyItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(SlpSubscribeHistroyItemBinding binding) {
            this.binding = binding;
        }

        public SlpSubscribeHistroyItemBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SubscribeHistoryItemModel item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
