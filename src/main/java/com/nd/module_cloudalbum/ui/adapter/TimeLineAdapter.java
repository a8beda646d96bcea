/*
 * Shows a timeline of dated photo groups, each as a row with its own photo grid, followed by one
 * footer row that reflects the load status. Selection mode and the selected groups and photos live
 * in static fields, so every adapter instance shares them and they persist until setSelecting
 * clears them. Ticking a group's checkbox adds or removes its index and its photos, then calls the
 * selection listener; each row's TimeLineGridAdapter forwards selectionChanged to the same
 * listener and refreshItem to notifyItemChanged. Load progress set through setLoadStatus repaints
 * only the footer.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.ui.widget.AutoHeightGridView;

import java.util.ArrayList;

public class TimeLineAdapter extends RecyclerView.Adapter {

    public static final int LOADSTATUS_LOADSTOP = 0;
    public static final int LOADSTATUS_LOADING  = 1;
    public static final int LOADSTATUS_LOADDONE = 2;

    private static final int ITEMTYPE_NORMAL = 0;
    private static final int ITEMTYPE_FOOTER = 1;

    private final Context mContext;

    /**
     * 本次所有选中的照片
     */
    public static final ArrayList<PhotoExt> mSelectedPhotoExts = new ArrayList<>();
    /**
     * 本次选中的位置
     */
    protected static final ArrayList<String> mSelectedPositions = new ArrayList<>();

    /**
     * Static like the lists, so the mode set through one adapter is what isSelecting reports and
     * what every adapter's bind reads.
     */
    private static boolean mIsSelecting;

    private int mLoadStatus = LOADSTATUS_LOADSTOP;
    private TimeLineItems mData;
    private OnOpenPhotoScanPageListener mOnOpenPhotoScanPageListener;
    private final OnSelectionChangedListener mOnSelectionChangedListener;

    private final String mOwnerType;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public interface OnOpenPhotoScanPageListener {
        void onOpenPhotoScanPage(ArrayList<PhotoExt> photoExts, int gapIndex, int position);
    }

    public TimeLineAdapter(Context context, TimeLineItems data, OnSelectionChangedListener onSelectionChangedListener, String ownerType) {
        this.mContext = context;
        this.mData = data;
        this.mOnSelectionChangedListener = onSelectionChangedListener;
        this.mOwnerType = ownerType;
    }

    public static boolean isSelecting() {
        return mIsSelecting;
    }

    /**
     * Does nothing when the index is already stored; photos already in the selection are not added
     * a second time.
     */
    private void selectGroup(int position) {
        if (!mSelectedPositions.contains("" + position)) {
            mSelectedPositions.add("" + position);
            ArrayList<PhotoExt> photos = mData.getItems().get(position).getPhotos();
            for (PhotoExt photoExt : photos) {
                if (!mSelectedPhotoExts.contains(photoExt)) {
                    mSelectedPhotoExts.add(photoExt);
                }
            }
            notifyItemChanged(position);
        }
    }

    private void unSelectGroup(int position) {
        if (mSelectedPositions.contains("" + position)) {
            mSelectedPositions.remove("" + position);
            ArrayList<PhotoExt> unSelected = mData.getItems().get(position).getPhotos();
            // removeAll drops every selected photo equal to one in this group, however it was
            // added.
            mSelectedPhotoExts.removeAll(unSelected);
            notifyItemChanged(position);
        }
    }

    public void addOnOpenPhotoScanPageListener(OnOpenPhotoScanPageListener listener) {
        this.mOnOpenPhotoScanPageListener = listener;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null. With no groups the count is 0, so no footer shows; otherwise one
        // footer follows, e.g. 3 groups give 4 rows with the footer at position 3.
        if (mData.getItems().isEmpty()) {
            return mData.getItems().size();
        }
        return mData.getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return ITEMTYPE_FOOTER;
        } else {
            return ITEMTYPE_NORMAL;
        }
    }

    public ArrayList<PhotoExt> getSelectedPhotos() {
        return mSelectedPhotoExts;
    }

    public int getmLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TimelineItemViewHolder) {
            TimelineItemViewHolder vh = (TimelineItemViewHolder) holder;
            //1.设置时间
            vh.tvTime.setText(mData.getItems().get(position).getDate());
            //2.设置照片总数
            if (position == 0) {
                vh.tvTotal.setVisibility(View.VISIBLE);
                vh.tvTotal.setText(String.format(mContext.getString(R.string.cloudalbum_timeline_count), mData.getTotal()));
                vh.llOne.setVisibility(View.VISIBLE);
            } else {
                vh.tvTotal.setVisibility(View.GONE);
                vh.llOne.setVisibility(View.GONE);
            }
            //3.设置照片
            TimeLineGridAdapter gridItemAdapter = new TimeLineGridAdapter(mContext, mData.getItems().get(position)
                    .getPhotos(), position, new TimeLineGridAdapter.RefreshItemListener() {
                @Override
                public void onOpenPhotoScanPage(ArrayList<PhotoExt> photos, int position, int gapIndex) {
                    // addOnOpenPhotoScanPageListener must have been called before a photo is
                    // opened; the three values are passed on in the order received.
                    mOnOpenPhotoScanPageListener.onOpenPhotoScanPage(photos, position, gapIndex);
                }

                @Override
                public void refreshItem(int position) {
                    notifyItemChanged(position);
                }

                @Override
                public void selectionChanged() {
                    mOnSelectionChangedListener.onSelectionChanged();
                }
            }, mOwnerType);
            vh.gvItems.setAdapter(gridItemAdapter);
            //4.选择状态

            if (mIsSelecting) {
                vh.ivPoint.setVisibility(View.GONE);
                vh.cbSelector.setVisibility(View.VISIBLE);

                // 先置空, 避免setChecked触发旧的回调
                vh.cbSelector.setOnCheckedChangeListener(null);
                // The checked state comes from the shared index list, so a recycled holder shows
                // its new row's state.
                vh.cbSelector.setChecked(mSelectedPositions.contains("" + position));
                // The listener captures this bind's position, which is the index stored or removed
                // on toggle.
                vh.cbSelector.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectGroup(position);
                        } else {
                            unSelectGroup(position);
                        }
                        mOnSelectionChangedListener.onSelectionChanged(); //一旦用户处理照片，就回调处理
                    }
                });
            } else {
                vh.ivPoint.setVisibility(View.VISIBLE);
                vh.cbSelector.setVisibility(View.GONE);
            }
        } else if (holder instanceof TimelineFooterViewHolder) {
            TimelineFooterViewHolder vh = (TimelineFooterViewHolder) holder;
            switch (getmLoadStatus()) {
                case LOADSTATUS_LOADSTOP:
                    vh.tvStatus.setText(R.string.cloudalbum_timeline_loadmore);
                    vh.tvStatus.setVisibility(View.VISIBLE);
                    vh.pbLoading.setVisibility(View.GONE);
                    break;
                case LOADSTATUS_LOADING:
                    vh.tvStatus.setVisibility(View.GONE);
                    vh.pbLoading.setVisibility(View.VISIBLE);
                    break;
                case LOADSTATUS_LOADDONE:
                    vh.tvStatus.setText(R.string.cloudalbum_timeline_loaddone);
                    // INVISIBLE rather than GONE keeps the footer's space while the done text
                    // stays hidden.
                    vh.tvStatus.setVisibility(View.INVISIBLE);
                    vh.pbLoading.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ITEMTYPE_FOOTER == viewType) {
            return new TimelineFooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_timelinefooter, parent, false));
        }
        return new TimelineItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_timeline, parent, false));
    }

    /**
     * Selected indices are not cleared, so afterwards they refer to the same positions in the new
     * data.
     */
    public void setData(TimeLineItems data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Only the last row is rebound, which is the footer whenever at least one group exists.
     */
    public void setLoadStatus(int status) {
        this.mLoadStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Entering and leaving selection mode both empty the shared selection, and every row is
     * rebound to show or hide its checkbox.
     */
    public void setSelecting(boolean isSelecting) {
        mIsSelecting = isSelecting;
        mSelectedPhotoExts.clear();
        mSelectedPositions.clear();
        notifyDataSetChanged();
    }

    // 私有布局类部
    private class TimelineItemViewHolder extends RecyclerView.ViewHolder {
        private AutoHeightGridView gvItems;
        private TextView tvTime, tvTotal;
        private CheckBox cbSelector;
        private ImageView ivPoint;
        private View llOne;

        public TimelineItemViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            ivPoint = (ImageView) itemView.findViewById(R.id.iv_timeline_item_point);
            cbSelector = (CheckBox) itemView.findViewById(R.id.cb_timeline_item_selector);
            tvTime = (TextView) itemView.findViewById(R.id.tv_timeline_item_time);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_timeline_item_total);
            gvItems = (AutoHeightGridView) itemView.findViewById(R.id.gv_timeline_item);
            llOne = itemView.findViewById(R.id.ll_one);
        }
    }

    private class TimelineFooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar pbLoading;
        private TextView tvStatus;

        public TimelineFooterViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            tvStatus = ((TextView) itemView.findViewById(R.id.tv_item_timelinefooter));
            pbLoading = ((ProgressBar) itemView.findViewById(R.id.pb_item_timelinefooter));
        }
    }

}
