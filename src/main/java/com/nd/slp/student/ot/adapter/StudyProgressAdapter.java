/*
 * Shows a study-progress list in a RecyclerView. Each row has a resource title, a thumbnail,
 * progress text and a study button. The first row of each run of entries that share a course also
 * gets a course header. getItemViewType picks the row kind by comparing neighbouring entries'
 * course codes, and onCreateViewHolder inflates the matching layout. onBindViewHolder then routes
 * to bindGroupItem or bindNormalItem. Group rows reuse all of the normal binding because their
 * holder extends the normal holder. Study button clicks are reported by position to the registered
 * OnItemClickListener.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.network.datastore.CommonCodeUtil;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.model.StudyProgressItemModel;
import com.nd.slp.res.network.bean.MicroCourseBean;

import java.util.List;

/**
 * 学习进度适配器
 */

public class StudyProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = StudyProgressAdapter.class.getName();
    private Context context;
    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder; any value other
     * than NORMAL_ITEM inflates a group row.
     */
    private static final int NORMAL_ITEM = 1;
    private static final int GROUP_ITEM = 2;
    /**
     * The caller's list is kept as given, and the adapter only reads from it.
     */
    private final List<StudyProgressItemModel> dataList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == NORMAL_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ot_study_progress_recycler_normal_item, viewGroup, false);

            viewHolder = new NormalItemHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ot_study_progress_recycler_groupl_item, viewGroup, false);
            viewHolder = new GroupItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions past the list end and null entries are skipped without binding.
        if (position < dataList.size()) {
            StudyProgressItemModel model = dataList.get(position);
            if (model != null) {
                // GroupItemHolder must be tested first because it is also a NormalItemHolder, so
                // the reverse order would never reach the group branch.
                if (viewHolder instanceof GroupItemHolder) {
                    bindGroupItem(position, (GroupItemHolder) viewHolder);
                } else {
                    NormalItemHolder normalHolder = (NormalItemHolder) viewHolder;
                    bindNormalItem(position, normalHolder);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row starts a group when it is first or its course differs from the row before. For
        // example, courses math, math, english give group, normal, group. Grouping only reads as
        // intended when the entries of one course are adjacent in the list.
        if (position == 0) {
            return GROUP_ITEM;
        } else {
            String courseCode = dataList.get(position).getStudyItem().getCourse();
            String lastCode = dataList.get(position - 1).getStudyItem().getCourse();
            if (lastCode.equals(courseCode)) {
                return NORMAL_ITEM;
            } else {
                return GROUP_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The context is used for string resources and the debug log.
     */
    public StudyProgressAdapter(Context context, List<StudyProgressItemModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void bindNormalItem(final int position, NormalItemHolder normalHolder) {
        // Progress is a fraction scaled to percent and truncated by the int cast. For example,
        // 0.456 becomes 45, which picks the in-progress text and the continue button. Zero or less
        // means not started, and 100 or more means finished.
        int intProgress = (int) (dataList.get(position).getStudyItem().getProgress() * 100.0F);
        if (intProgress <= 0) {
            normalHolder.resourceProgress.setText(context.getResources().getString(R.string.slp_ot_resource_started_progress_label));
            normalHolder.studyButton.setText(R.string.slp_ot_study_start_btn_label);
        } else if (intProgress > 0 && intProgress < 100) {
            String progressFormat = context.getResources().getString(R.string.slp_ot_resource_study_progress_label);
            // The format receives the percentage and a literal percent sign as two separate
            // arguments.
            normalHolder.resourceProgress.setText(String.format(progressFormat, intProgress, "%"));
            normalHolder.studyButton.setText(R.string.slp_ot_study_continue_btn_label);
        } else {
            normalHolder.resourceProgress.setText(context.getResources().getString(R.string.slp_ot_resource_finished_progress_label));
            normalHolder.studyButton.setText(R.string.slp_ot_study_again_btn_label);
        }

        // A click handler is attached only when a listener is already set at bind time. The final
        // position captured here is what the callback reports.
        if (mOnItemClickListener != null) {
            normalHolder.studyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClickStudyButton(position);
                }
            });
        }
        normalHolder.resourceTitle.setText(dataList.get(position).getStudyItem().getResource_title());
        MicroCourseBean microCourseBean = dataList.get(position).getMicroCourseBean();
        // The preview URL is read only when both the bean and its content are present; otherwise
        // the initial value is passed to Glide.
        String imgUrl = "";
        if(microCourseBean != null && microCourseBean.getContent() != null){
            imgUrl = microCourseBean.getContent().getPreview();
        }
        // The placeholder is shown in the thumbnail until the image loads.
        Glide.with(normalHolder.itemView.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.downing_lose)
                .into(normalHolder.resourceThumbnail);
    }

    public void bindGroupItem(int position, GroupItemHolder holder) {
        // Fills the shared row views first, then adds the course header, whose text is the course
        // name looked up from the entry's course code.
        bindNormalItem(position, holder);
        holder.groupTitle.setText(CommonCodeUtil.getCourseName(holder.itemView.getContext(), dataList.get(position).getStudyItem().getCourse()));
        Log.d(TAG, CommonCodeUtil.getCourseName(context, dataList.get(position).getStudyItem().getCourse()));
    }

    class NormalItemHolder extends RecyclerView.ViewHolder {
        ImageView resourceThumbnail;
        TextView resourceTitle;
        TextView resourceProgress;
        AppCompatButton studyButton;

        public NormalItemHolder(View view) {
            super(view);
            resourceThumbnail = (ImageView) view.findViewById(R.id.ot_study_progress_resource_thumbnail);
            resourceTitle = (TextView) view.findViewById(R.id.ot_study_progress_resource_title);
            resourceProgress = (TextView) view.findViewById(R.id.ot_study_progress_resource_progress);
            studyButton = (AppCompatButton) view.findViewById(R.id.ot_study_progress_study_btn);
        }
    }

    /**
     * Adds only the header title on top of the normal row views, so the group layout must also
     * contain every id the normal holder looks up.
     */
    class GroupItemHolder extends NormalItemHolder {
        TextView groupTitle;

        public GroupItemHolder(View view) {
            super(view);
            groupTitle = (TextView) view.findViewById(R.id.ot_study_progress_group_title);
        }
    }

    public interface OnItemClickListener {
        void onClickStudyButton(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and rows bound before then get no button
     * handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {

        mOnItemClickListener = listener;
    }
}
