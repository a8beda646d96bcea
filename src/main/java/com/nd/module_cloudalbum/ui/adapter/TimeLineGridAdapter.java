/*
 * Binds one timeline group's photos into grid cells and shares selection with TimeLineAdapter
 * through its static isSelecting() flag and its static mSelectedPhotoExts and mSelectedPositions
 * collections. In selecting mode each cell shows a checkbox whose listener calls selectPhoto or
 * unSelectPhoto. Those methods update the shared photos, mark or unmark the whole group by its
 * position as a string, and report through RefreshItemListener so the owner can redraw the group.
 * Outside selecting mode a tap on a photo asks the listener to open the scan page instead.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.ArrayList;

public class TimeLineGridAdapter extends BaseAdapter {

    /**重新刷新Item的接口.*/
    public interface RefreshItemListener {

        /**重新刷新列表里的Item
         *
         * @param groupPos 组的位置
         */
        void refreshItem(int groupPos);

        /**已选中的列表改变时的回调.*/
        void selectionChanged();

        /**
         * Called on a photo tap outside selecting mode with this group's whole photo list, the
         * tapped index within it and this adapter's group position.
         */
        void onOpenPhotoScanPage(ArrayList<PhotoExt> photoExts, int position, int groupPos);
    }

    /**
     * Caches a cell's child views in the cell's tag so a recycled cell skips the findViewById
     * lookups.
     */
    private class GridItemHolder {
        private SquareImageView photoView;
        private CheckBox selectBox;
        public ImageView byMeIcon;
        private ImageView gifIcon;
    }

    /**与TimeLineAdapter相关联的上下文.*/
    private final Context mContext;

    /**显示的所有相片的集合.*/
    private final ArrayList<PhotoExt> mPhotoExts;

    /**当前GridView所在组的位置.*/
    private final int mCurrentGroupPosition;

    /**刷新列表的接口.*/
    private final RefreshItemListener mRefreshItemListener;

    /**
     * Compared against "OWNER_TYPE_GROUP" in getView, and only that value lets the by-me badge
     * appear.
     */
    private final String mOwnerType;

    public TimeLineGridAdapter(Context context, ArrayList<PhotoExt> photoExts, int currentGroupPosition,
                               RefreshItemListener refreshItemListener, String ownerType) {
        mContext = context;
        mPhotoExts = photoExts;
        mCurrentGroupPosition = currentGroupPosition;
        mRefreshItemListener = refreshItemListener;
        mOwnerType = ownerType;
    }

    @Override
    public int getCount() {
        return mPhotoExts.size();
    }

    @Override
    public PhotoExt getItem(int position) {
        return mPhotoExts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_timelinegrid, null);
            holder = new GridItemHolder();
            holder.photoView = (SquareImageView) convertView.findViewById(R.id.iv_timeline_griditem_photo);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb_timeline_griditem_selector);
            holder.byMeIcon = (ImageView) convertView.findViewById(R.id.iv_is_byme);
            holder.gifIcon = (ImageView) convertView.findViewById(R.id.iv_is_gif);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        Photo photo = mPhotoExts.get(position).getPhoto();

        String src = photo.getImage().getSrc();
        // The thumbnail URL is derived from the photo's source at TIMELINE_THUMB_SIZE rather than
        // loading the source as is.
        String newUrl = CommonUtils.getImageNormalUrl(src, CommonUtils.TIMELINE_THUMB_SIZE);
        ImageUtils.showImage(holder.photoView, newUrl);

        // Each badge's visibility is set in both branches because a recycled cell may still show
        // the badge from the photo it held before.
        if ("gif".equals(photo.getImage().getMime())) {
            holder.gifIcon.setVisibility(View.VISIBLE);
        } else {
            holder.gifIcon.setVisibility(View.GONE);
        }

        if ("OWNER_TYPE_GROUP".equals(mOwnerType) && ImUtil.isCurrentUser(photo.getUserId())) {
            holder.byMeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.byMeIcon.setVisibility(View.GONE);
        }

        if (TimeLineAdapter.isSelecting()) {
            //当前状态为选择状态，显示选择框
            holder.selectBox.setVisibility(View.VISIBLE);
            // The old listener is detached first because a recycled cell's listener was built for
            // another position, and setChecked below would otherwise fire it and add or remove the
            // wrong photo in the shared selection.
            holder.selectBox.setOnCheckedChangeListener(null);
            if (TimeLineAdapter.mSelectedPhotoExts.contains(mPhotoExts.get(position))) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
            // The listener captures this call's position, so user toggles select or unselect
            // exactly the photo now bound to this cell.
            holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectPhoto(position);
                    } else {
                        unSelectPhoto(position);
                    }
                }
            });
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }
        final GridItemHolder finalHolder = holder;
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (TimeLineAdapter.isSelecting()) {
                    // Flipping the box fires the listener set above, so a tap on the photo updates
                    // the selection through the same selectPhoto and unSelectPhoto path as a tap
                    // on the box.
                    finalHolder.selectBox.setChecked(!finalHolder.selectBox.isChecked());
                } else {
                    mRefreshItemListener.onOpenPhotoScanPage(mPhotoExts, position, mCurrentGroupPosition);
                }
            }
        });
        return convertView;
    }

    private void selectPhoto(int position) {
        // Does nothing when the photo is already selected, so a repeated check leaves the shared
        // list and the callbacks untouched.
        if (!TimeLineAdapter.mSelectedPhotoExts.contains(mPhotoExts.get(position))) {
            TimeLineAdapter.mSelectedPhotoExts.add(mPhotoExts.get(position));
            // For example, in a group of three photos with two already selected, adding the third
            // makes containsAll true, so the group position is stored as a string and the group
            // row is refreshed before selectionChanged fires.
            if (TimeLineAdapter.mSelectedPhotoExts.containsAll(mPhotoExts)) {
                TimeLineAdapter.mSelectedPositions.add("" + mCurrentGroupPosition);
                mRefreshItemListener.refreshItem(mCurrentGroupPosition);
            }
            mRefreshItemListener.selectionChanged();
        }
    }

    private void unSelectPhoto(int position) {
        if (TimeLineAdapter.mSelectedPhotoExts.contains(mPhotoExts.get(position))) {
            TimeLineAdapter.mSelectedPhotoExts.remove(mPhotoExts.get(position));
            // Removing any one photo breaks a fully selected group, so the group's string mark is
            // dropped and its row refreshed; a group that was not marked skips that refresh.
            if (TimeLineAdapter.mSelectedPositions.contains("" + mCurrentGroupPosition)) {
                TimeLineAdapter.mSelectedPositions.remove("" + mCurrentGroupPosition);
                mRefreshItemListener.refreshItem(mCurrentGroupPosition);
            }
            mRefreshItemListener.selectionChanged();
        }
    }
}
