/*
 * Shows recommended micro courses as cards with a preview image, a title and a percentage progress
 * bar. The list is held by reference from the caller, and a null list yields zero rows. Tapping a
 * card sends its adapter position and the preview ImageView to the listener set by setListener.
 */
package com.nd.slp.student.ot.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseBean;
import com.nd.slp.student.ot.newly.helper.ViewBindingHelper;

import java.text.MessageFormat;
import java.util.List;

public class TeacherMicroCourseResAdapter extends RecyclerViewExtAdapter<TeacherMicroCourseResAdapter.RvHolder> {

    private final Context mContext;
    private final List<RecommendMicroCourseBean> mData;
    private final LayoutInflater mLi;
    private CourseItemClickListener mListener;
    private final String mProgressStr;

    public TeacherMicroCourseResAdapter(Activity cxt, List<RecommendMicroCourseBean> resList) {
        // Glide and resource lookups use the application context. The inflater is created from the
        // activity so inflated rows keep the activity's theme.
        this.mContext = cxt.getApplicationContext();
        this.mData = resList;
        this.mLi = LayoutInflater.from(cxt);

        Resources resources = mContext.getResources();
        // The progress format pattern is read once and reused for every bind.
        mProgressStr = resources.getString(R.string.micro_course_progress);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLi.inflate(R.layout.item_ot_micro_course, parent, false);
        return new RvHolder(itemView);
    }

    @Override
    public void onBindRealViewHolder(RvHolder holder, int position) {
        // No null check here; a null mData already gives a count of zero, so bind is not reached
        // for it.
        RecommendMicroCourseBean info = mData.get(position);
        ViewBindingHelper.bindResourceTile(holder.tvTitle, info);

        Glide.with(mContext)
                .load(info.getContent().getPreview())
                .placeholder(R.drawable.slp_ic_downing)
                .error(R.mipmap.downing_lose)
                .into(holder.ivPreview);

        // Progress is a fraction scaled to whole percent and truncated, so 0.456 gives 45 for both
        // the bar and the {0} argument in the format pattern.
        int progress = (int) (info.getProgress() * 100);
        holder.pb.setProgress(progress);
        holder.tvProgress.setText(MessageFormat.format(mProgressStr, progress));
    }

    @Override
    public int getRealItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    public void setListener(CourseItemClickListener listener) {
        this.mListener = listener;
    }

    public interface CourseItemClickListener {

        /**
         * The position comes from getAdapterPosition and is RecyclerView.NO_POSITION when the
         * holder is no longer bound.
         */
        void onClick(int position, View ivPreview);
    }

    class RvHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private ImageView ivPreview;
        private ProgressBar pb;
        private TextView tvTitle;
        private TextView tvProgress;

        public RvHolder(View itemView) {
            super(itemView);
            this.mCardView = (CardView) itemView.findViewById(R.id.cv_container);
            this.ivPreview = (ImageView) itemView.findViewById(R.id.iv_video_preview);
            this.pb = (ProgressBar) itemView.findViewById(R.id.pb);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_course_name);
            this.tvProgress = (TextView) itemView.findViewById(R.id.tv_course_progress);

            // The listener is read at click time, so one set after the holders were created still
            // receives clicks.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int pos = getAdapterPosition();
                        mListener.onClick(pos, ivPreview);
                    }
                }
            });
        }
    }
}
