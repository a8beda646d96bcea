/*
 * Shows the micro-courses a teacher recommended, one card per item, with a title, a Glide-loaded
 * preview image, and download progress in an old-style bar, a donut and a text label. The list is
 * the caller's own reference, not a copy, so edits to it appear after the adapter is refreshed. A
 * card click reports the row's adapter position and its preview image view to the registered
 * listener.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.helper.ViewBindingHelper;
import com.nd.android.slp.doubleteacher.network.bean.RecommendMicroCourseBean;

import java.text.MessageFormat;
import java.util.List;
import com.nd.android.slp.doubleteacher.view.DonutProgress;

/**
 * 老师推荐的微课adapter
 */
public class TeacherMicroCourseResAdapter extends RecyclerViewExtAdapter<TeacherMicroCourseResAdapter.RvHolder> {
    private final List<RecommendMicroCourseBean> mData;
    private final LayoutInflater mLi;
    private final Context mContext;
    private final String mProgressStr;
    private CourseItemClickListener mListener;

    public TeacherMicroCourseResAdapter(Activity activity, List<RecommendMicroCourseBean> data) {
        // Glide loads and resource lookups use the application context. Inflation uses the
        // activity so rows get the activity's theme.
        mContext = activity.getApplicationContext();
        mData = data;
        mLi = LayoutInflater.from(activity);
        // The progress format pattern is read once and reused on every bind.
        mProgressStr = mContext.getResources().getString(R.string.micro_course_progress);
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLi.inflate(R.layout.slp_double_teacher_item_ot_micro_course, parent, false);
        return new RvHolder(itemView);
    }

    @Override
    public void onBindRealViewHolder(RvHolder holder, int position) {
        RecommendMicroCourseBean item = mData.get(position);
        ViewBindingHelper.bindResourceTile(holder.tvTitle, item);
        Glide.with(mContext)
                .load(item.getContent().getPreview())
                .placeholder(R.drawable.slp_double_teacher_ic_downing)
                .error(R.drawable.slp_double_teacher_downing_lose)
                .into(holder.ivPreview);

        // The fractional progress is scaled and truncated: 0.456 becomes 45.6, then 45. Rounding
        // an int changes nothing, so both bars and the text all show 45.
        int progress = (int) (item.getProgress() * 100);
        holder.pb.setProgress(progress);
        holder.progress.setProgress(Math.round(progress));
        // The donut's own label is blanked because tvProgress shows the formatted percentage
        // instead.
        holder.progress.setText("");
        String text = MessageFormat.format(mProgressStr, progress);
        holder.tvProgress.setText(text);
    }

    @Override
    public int getRealItemCount() {
        // A null list shows no rows, so onBindRealViewHolder is never asked to read it.
        return mData == null ? 0 : mData.size();
    }

    public void setListener(CourseItemClickListener listener) {
        mListener = listener;
    }

    class RvHolder extends RecyclerView.ViewHolder {

        private CardView mCardView;
        private ImageView ivPreview; // 封面
        private ProgressBar pb; // 旧版下载进度条
        private TextView tvTitle; // 资源名字
        private TextView tvProgress; // 资源百分比
        private DonutProgress progress; // 圆形进度条


        public RvHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.cv_container);
            ivPreview = (ImageView) itemView.findViewById(R.id.iv_video_preview);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_course_progress);
            progress = (DonutProgress) itemView.findViewById(R.id.dp_progress);

            // The listener is attached once per holder and looks up the position at click time.
            // getAdapterPosition can return NO_POSITION (-1) while a layout update is still
            // pending.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = RvHolder.this.getAdapterPosition();
                        mListener.onClick(position, ivPreview);
                    }
                }
            });
        }
    }

    public interface CourseItemClickListener {
        void onClick(int position, final View view);
    }
}
