/*
 * Backs a swipe-and-pull list of micro courses: each row shows a cover image, a title, a colored
 * status label, and question, discussion, vote and play counts, plus a checkbox in batch mode.
 * Check marks live in mCheckedStates, keyed by adapter position. toggleChecked, allChangeChecked
 * and the row checkbox listener all route through changeChecked, which records the state, reports
 * it to the OnResClickListener, and then recomputes whether every checkable item is checked.
 * changeChecked ignores items whose status is decoding, and batch rows for those items hide their
 * checkbox.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.biz.CommonBiz;
import com.nd.android.slp.doubleteacher.config.DictTypeConstant;
import com.nd.android.slp.doubleteacher.config.EMicroResStatus;
import com.nd.android.slp.doubleteacher.helper.ViewBindingHelper;
import com.nd.android.slp.doubleteacher.model.CommonCountInfo;
import com.nd.android.slp.doubleteacher.model.MicroCourseInfo;
import com.nd.android.slp.doubleteacher.view.recyclerview.ViewHolder;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.List;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.android.slp.doubleteacher.model.ResourceCatalogInfo;

public class MicroCourseSwipePullAdapter extends BaseSwipePullAdapter<MicroCourseInfo> {
    /**
     * Counts above this value show a fixed string resource instead of the number, e.g. 10000 shows
     * the resource text while 9999 shows "9999".
     */
    private final int mMaxCount = 9999;
    private boolean mIsBatch = false;


    /**
     * Checked state per adapter position; a missing entry means unchecked. Entries follow
     * positions, not items, so they stay at the same indices when the list changes unless the
     * selection is cleared.
     */
    private SparseArray<Boolean> mCheckedStates = new SparseArray<Boolean>();

    /**
     * Selection callbacks: onCheckChanged fires once per changed item, onAllCheckChangedOnly
     * reports whether all checkable items are now checked, and onAllCheckChanged(false) fires when
     * the selection is cleared.
     */
    public interface OnResClickListener {
        void onClickPreview(int position);
        void onCheckChanged(int position, boolean isChecked);

        void onAllCheckChanged(boolean allChecked);
        void onAllCheckChangedOnly(boolean allChecked);
    }

    private OnResClickListener mResClickListener;

    public MicroCourseSwipePullAdapter(Context context, List<MicroCourseInfo> list, OnResClickListener listener, int height) {
        super(context, list);
        mResClickListener = listener;
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {



            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
            }

        });
    }

    /**
     * Switches batch (multi-select) mode; setting the current value again does nothing. Leaving
     * batch mode drops all check marks before the full refresh, and that refresh shows or hides
     * every row's checkbox.
     */
    public void setBatch(boolean isBatch) {
        if (mIsBatch == isBatch) {
            return;
        }

        mIsBatch = isBatch;

        if (!isBatch) {
            clearCheckState();
        }

        notifyDataSetChanged();
    }


    /**
     * Empties the selection and tells the listener, if there is one, that nothing is checked; it
     * does not redraw the rows, which setBatch does right after calling it.
     */
    public void clearCheckState() {
        mCheckedStates.clear();
        if (mResClickListener != null) {
            mResClickListener.onAllCheckChanged(false);
        }
    }

    /**
     * Flips one item's check mark; an item with no stored state counts as unchecked, so its first
     * toggle checks it. Decoding items are ignored.
     */
    public void toggleChecked(int position) {

        if(mList.get(position).getStatus().equals(EMicroResStatus.decoding.name())){
            return;
        }

        Boolean check = mCheckedStates.get(position);

        boolean isChecked = check == null ? true: !check.booleanValue();
        changeChecked(position,isChecked);
        // Rebinds only this row so its checkbox shows the new state; the checkbox listener is
        // detached during binding, so this does not run changeChecked a second time.
        notifyItemChanged(position);
    }

    /**
     * Sets every position to the given state through changeChecked, so decoding items are skipped
     * and each checkable item triggers its own onCheckChanged and onAllCheckChangedOnly; the rows
     * are redrawn once at the end. An empty list does nothing.
     */
    public void allChangeChecked(boolean isChecked){
        if (EmptyUtil.isEmpty(mList)) {
            return;
        }

        final int count = mList.size();
        for (int i = 0; i < count; i++) {
            changeChecked(i, isChecked);
        }

        notifyDataSetChanged();
    }

    /**
     * Records one item's state, reports it, then recomputes the all-checked flag; unchecking
     * reports false right away without scanning.
     */
    private void changeChecked(int position, boolean isChecked) {

        if(EMicroResStatus.decoding.name().equals(mList.get(position).getStatus())){//转码不允许操作
            return;
        }

        boolean checked = isChecked;
        mCheckedStates.put(position, checked);
        mResClickListener.onCheckChanged(position,checked);

        final boolean wantCheckAll = checked;



        if (wantCheckAll) {
            if (EmptyUtil.isEmpty(mList)) {
                return;
            }

            int nonBuildingItemCount = 0;
            for(MicroCourseInfo info:mList){
                if(!EMicroResStatus.decoding.name().equals(info.getStatus())){
                    nonBuildingItemCount ++;
                }
            }
            // Number of positions with any stored entry, true or false. Example: three items with
            // position 1 decoding and states {0: true, 2: true} give 2, matching the two checkable
            // items; no entry is false, so true is reported. With only {0: true} the counts differ
            // and false is reported.
            final int originPos = mCheckedStates.size();

            if (originPos != nonBuildingItemCount) {
                mResClickListener.onAllCheckChangedOnly(false);
                return;
            }

            // Matching counts alone are not enough, because an item toggled off keeps a false
            // entry.
            final int count = mList.size();
            for (int i = 0; i < count; i++) {
                Boolean isCheck = mCheckedStates.get(i);
                if (isCheck != null && isCheck == false) {
                    mResClickListener.onAllCheckChangedOnly(false);
                    return;
                }
            }

            mResClickListener.onAllCheckChangedOnly(true);
        } else {
            mResClickListener.onAllCheckChangedOnly(false);
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slp_double_teacher_item_micro_course, parent, false);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Fills one row from mList at this position; every view it touches is reset, since
     * RecyclerView reuses row views for other positions.
     */
    @Override
    public void onBindItemViewHolder(final ViewHolder holder, final int position) {

        ImageView imageView = (ImageView) holder.get(R.id.iv_micro_course_preview); // 缩略图
        MicroCourseInfo info = mList.get(position);
        TextView title = holder.getTextView(R.id.tv_micro_course_name);
        TextView statusView = (TextView) holder.get(R.id.tv_micro_course_status);
        CheckBox checkBox = (CheckBox) holder.get(R.id.cb_choose);

        TextView tvAskNum = (TextView) holder.get(R.id.tv_ask_num);
        TextView tvDiscussNum = (TextView) holder.get(R.id.tv_discuss_num);
        TextView tvVoteNum = (TextView) holder.get(R.id.tv_vote_num);
        TextView tvPlayNum = (TextView) holder.get(R.id.tv_play_num);


        ResourceCatalogInfo content = info.getContent();
        CommonBiz.getResourceType(content);

        title.setText(ViewBindingHelper.combineTitleResource(title, info.getTitle(), info.is_excellent(), false, false));


        EMicroResStatus statusEnum = CommonBiz.getEnumType(EMicroResStatus.class, info.getStatus());

        if (statusEnum != null) {
            // The online status uses one color resource and every other known status uses the
            // default one; an unrecognized status empties the label and leaves its color as it
            // was.
            int colorId = R.color.slp_dt_color_f59b42;
            switch (statusEnum) {

                case online:

                    colorId = R.color.slp_color_999999;

                    break;
                default:

                    break;

            }



            // The theme-aware getColor overload exists from API 23 (M); older versions use the
            // single-argument form.
            statusView.setTextColor(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M?
                    mContext.getResources().getColor(colorId, mContext.getTheme()):mContext.getResources().getColor(colorId));

            CommonBiz.displayCodeTypeName(DictTypeConstant.DT_MICRO_COURSE_STATUS, info.getStatus(), 0, statusView);
        }else {
            statusView.setText("");
        }




        Monet.with(mContext).load(content.getCover()).placeHolder(R.drawable.slp_resource_loading).error(R.drawable.slp_resource_failed).into(imageView);

        // The tag carries the position to the shared onCheckedChangeListener, which has no other
        // way to tell rows apart.
        checkBox.setTag(position);

        if (mIsBatch) {
            if(info.getStatus().equals(EMicroResStatus.decoding.name())){
                checkBox.setVisibility(View.GONE);
            }else{
                checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Detached before setChecked so that restoring a reused row's state does not run
        // changeChecked and fire listener callbacks for that position.
        checkBox.setOnCheckedChangeListener(null);

        Boolean check = mCheckedStates.get(position);

        if (check == null) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(check);
        }

        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

        boolean hasQuestion = !EmptyUtil.isEmpty(info.getQuestions());

        boolean hasDiscussion = !EmptyUtil.isEmpty(info.getDiscussions());

        boolean hasVote = !EmptyUtil.isEmpty(info.getVotes());

        // Only the first entry of each count list is shown, and an empty list hides its label.
        if (hasQuestion) {
            tvAskNum.setVisibility(View.VISIBLE);
            CommonCountInfo questionInfo = info.getQuestions().get(0);
            int askNum = questionInfo.getCount();
            tvAskNum.setText(askNum>mMaxCount?mContext.getString(R.string.sdk_common_micro_ten_thousand):String.valueOf(askNum));
        } else {
            tvAskNum.setVisibility(View.GONE);
        }

        if (hasDiscussion) {
            tvDiscussNum.setVisibility(View.VISIBLE);
            CommonCountInfo questionInfo = info.getDiscussions().get(0);
            int askNum = questionInfo.getCount();
            tvDiscussNum.setText(askNum>mMaxCount?mContext.getString(R.string.sdk_common_micro_ten_thousand):String.valueOf(askNum));

        } else {
            tvDiscussNum.setVisibility(View.GONE);
        }

        if (hasVote) {
            tvVoteNum.setVisibility(View.VISIBLE);
            CommonCountInfo questionInfo = info.getVotes().get(0);
            int askNum = questionInfo.getCount();
            tvVoteNum.setText(askNum>mMaxCount?mContext.getString(R.string.sdk_common_micro_ten_thousand):String.valueOf(askNum));
        } else {
            tvVoteNum.setVisibility(View.GONE);
        }

        // The play count is always visible and uses the same cap as the other counts.
        int playCount = info.getPlay_count();
        tvPlayNum.setText(playCount>mMaxCount?mContext.getString(R.string.sdk_common_micro_ten_thousand):String.valueOf(playCount));
    }

    /**
     * Shared by all rows; it reads the row's position from the checkbox tag and does nothing when
     * no OnResClickListener was given.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            if (mResClickListener == null) {
                return;
            }

            int position = (Integer) view.getTag();
            changeChecked(position, isChecked);
        }
    };


}
