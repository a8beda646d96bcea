/*
 * Binds course items to a RecyclerView. Each row shows the course name and, when an image config
 * is present, a logo image. The logo URL comes from CourseLogoBiz using the config value and the
 * item's code, and Glide loads it. A click listener, when registered before binding, receives the
 * row view and its bound position.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;

import java.util.List;

/**
 * 知识图谱主页-课程适配器
 */
public class KnowledgeMapCourseAdapter extends RecyclerView.Adapter<KnowledgeMapCourseAdapter.ViewHolder> {

    private List<CommonCodeItemBean> mDataList;
    private OnItemClickListener mOnItemClickListener;
    private SlpSystemConfig mImageConfig;
    /**
     * item高度
     */
    private int mItemHeight;

    public KnowledgeMapCourseAdapter(List<CommonCodeItemBean> commonCodeItemBeen,
                                     SlpSystemConfig imageConfig,
                                     int itemHeight) {
        this.mDataList = commonCodeItemBeen;
        this.mImageConfig = imageConfig;
        this.mItemHeight = itemHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kbmap, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the end of the list are ignored instead of throwing.
        if (position >= mDataList.size()) {
            return;
        }
        CommonCodeItemBean data = mDataList.get(position);
        holder.tvTitle.setText(data.getName());
        // Without an image config, no logo load is started, so a reused row keeps whatever image
        // it last had.
        if (null != mImageConfig) {
            String url = CourseLogoBiz.getNormalImageUrl(mImageConfig.getValue(), data.getCode());
            // DiskCacheStrategy.RESULT caches the transformed image on disk, so rebinding the same
            // course reuses the fitted result.
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.ic_course_place_holder)
                    .fitCenter()
                    .into(holder.ivSubjectIcon);
        }
        // The listener is only attached during binding, so rows already bound before
        // setOnItemClickListener is called stay without a click handler until they are bound
        // again.
        if (null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivSubjectIcon;

        public ViewHolder(View view) {

            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_title);
            ivSubjectIcon = view.findViewById(R.id.iv_subject);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
