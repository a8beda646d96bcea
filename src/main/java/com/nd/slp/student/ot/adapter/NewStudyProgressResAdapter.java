/*
 * Binds a list of study-progress items to RecyclerView cards, one card per item. Each card shows
 * the resource title, a preview image loaded with Glide, a progress bar and a formatted percentage
 * label. The constructor reads the label template once, and onBindViewHolder turns each item's
 * fractional progress into a whole percent that feeds both the bar and the template. Card taps go
 * through the holder to the single listener registered with setOnItemClickListener, which receives
 * the adapter position.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.StudyProgressBean;

import java.text.MessageFormat;
import java.util.List;

/**
 * Every row uses the same layout, so viewType is ignored and any holder can be reused at any
 * position.
 */
public class NewStudyProgressResAdapter extends RecyclerView.Adapter<NewStudyProgressResAdapter.RvHolder> {
    private static final String TAG = NewStudyProgressResAdapter.class.getSimpleName();
    private final LayoutInflater mLi;
    private final List<StudyProgressBean.ItemsBean> mData;
    private final Context mContext;

    /**
     * Label template loaded once in the constructor and formatted with MessageFormat on every
     * bind, so its placeholder must use MessageFormat syntax such as {0} rather than printf
     * syntax.
     */
    private final String mProgressStr;

    public NewStudyProgressResAdapter(Context cxt, List<StudyProgressBean.ItemsBean> resList) {
        this.mContext = cxt;
        // The list is kept by reference, so a caller that changes it has to notify the adapter
        // itself.
        this.mData = resList;
        this.mLi = LayoutInflater.from(cxt);
        Resources resources = mContext.getResources();
        mProgressStr = resources.getString(R.string.micro_course_progress);
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLi.inflate(R.layout.item_ot_micro_course, parent, false);
        RvHolder holder = new RvHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        StudyProgressBean.ItemsBean info = mData.get(position);
        holder.tvTitle.setText(info.getResource_title());
        Glide.with(mContext)
                .load(info.getPreview())
                .placeholder(R.drawable.slp_ic_downing)
                .error(R.mipmap.downing_lose)
                .into(holder.ivPreview);
        // Progress is read as a fraction, scaled to percent and rounded with Math.rint, which
        // breaks ties toward the even integer: 0.456 becomes 45.6 and then 46, while 0.125 becomes
        // 12.5 and then 12.
        int progress = (int) Math.rint(info.getProgress() * 100f);
        holder.pb.setProgress(progress);
        // The bar and the label both use the same rounded integer, so they always agree; with a
        // template like "{0}%", a value of 46 reads "46%".
        String str = MessageFormat.format(mProgressStr, progress);
        holder.tvProgress.setText(str);
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return mData == null ? 0 : mData.size();
    }

    class RvHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private RelativeLayout rvPreview;
        private ImageView ivPreview;
        private ProgressBar pb;
        private TextView tvTitle;
        private TextView tvProgress;

        public RvHolder(View itemView) {
            super(itemView);
            mCardView = (CardView) itemView.findViewById(R.id.cv_container);
            rvPreview = (RelativeLayout) itemView.findViewById(R.id.rl_video_preview);
            ivPreview = (ImageView) itemView.findViewById(R.id.iv_video_preview);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_course_progress);

            mCardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current place after insertions or
                    // removals. It can be RecyclerView.NO_POSITION (-1) while the item is being
                    // removed, and that value is passed on unchanged.
                    int pos = getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickStudyButton(pos);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {

        void onClickStudyButton(int position);
    }


    /**
     * Read at click time rather than bind time, so a listener set after the rows are shown still
     * receives clicks; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
