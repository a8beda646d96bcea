/*
 * Shows a paged list of Album rows in a RecyclerView, plus one footer row at the end that reflects
 * loading progress. Album rows show the title, cover, photo count and an update badge. The footer
 * shows a load-more text, a load-done text or a progress bar, depending on the status set through
 * setLoadStatus. Callers replace albums with setData and drive the footer with setLoadStatus,
 * which rebinds only the last row. The click callback receives the row view, its position and the
 * photo count read back from the count view's tag.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class OrgListAlbumDisplayAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick the layout.
     */
    private static final int ITEMTYPE_NORMAL = 0;
    private static final int ITEMTYPE_FOOTER = 1;
    private final Context mContext;
    private List<Album> data;
    /**
     * Starts at 0, which is LOADSTATUS_LOADSTOP, so the first footer shows the load-more text.
     */
    private int mLoadStatus = 0;
    private OnItemClickLitener mOnItemClickLitener;
    private final AlbumOwner mOwner;

    /**
     * Footer states: LOADSTOP shows load-more text, LOADING shows the progress bar, LOADDONE shows
     * load-done text.
     */
    public static final int LOADSTATUS_LOADSTOP = 0;
    public static final int LOADSTATUS_LOADING = 1;
    public static final int LOADSTATUS_LOADDONE = 2;

    public OrgListAlbumDisplayAdapter(final Context sContext, List mData, AlbumOwner mOwner) {
        this.mContext = sContext;
        this.data = mData;
        this.mOwner = mOwner;
    }


    public ArrayList<Album> getData() {
        return (ArrayList<Album>) data;
    }

    @Override
    public int getItemCount() {
        // Adds a footer row only when there are albums: 3 albums give 4 rows, while an empty list
        // gives 0 rows and no footer.
        return data.isEmpty() ? data.size() : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; with 3 albums, position 3 is the footer and positions 0
        // to 2 are albums.
        if (position + 1 == getItemCount()) {
            return ITEMTYPE_FOOTER;
        }
        return ITEMTYPE_NORMAL;
    }

    public int getmLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEMTYPE_NORMAL) {
            final AlbumItemViewHolder itemHolder = (AlbumItemViewHolder) holder;

            // Safe to index because the footer position, equal to data.size(), never reaches this
            // branch.
            final Album album = data.get(position);

            if (album != null) {
                itemHolder.title.setText(album.getTitle());
                String albumImageUrl = null;
                if (album.getImage() != null) {
                    //优先使用同步的缩略图
                    if (SyncUtil.isImageFileAvailable(album.getImage().getSyncThumbLocalPath())) {
                        albumImageUrl = ImageDownloader.Scheme.FILE.wrap(album.getImage().getSyncThumbLocalPath());
                    } else if (SyncUtil.isImageFileAvailable(album.getImage().getSyncLocalPath())) {//使用同步的原图
                        albumImageUrl = ImageDownloader.Scheme.FILE.wrap(album.getImage().getSyncLocalPath());
                    } else {
                        //使用网络上的缩略图
                        albumImageUrl = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    }
                    ImageUtils.showImage(itemHolder.cover, albumImageUrl);
                } else {
                    // Clears the cover so a recycled row does not keep the previous album's image.
                    itemHolder.cover.setImageDrawable(null);
                }
                //先设置默认值
                itemHolder.photoCount.setText(String.format(mContext.getResources().getString(R.string.cloudalbum_photo_count), 0L));
                // The tag carries the count as a Long so the click listener can read it without
                // going back to the album.
                itemHolder.photoCount.setTag(0L);
                final long photosNum = album.getPhotosNum();
                itemHolder.photoCount.setText(String.format(mContext.getResources().getString(R.string.cloudalbum_photo_count), photosNum));
                itemHolder.photoCount.setTag(photosNum);
                //有更新时显示提醒角标，否则隐藏
                if (album.isHasUpgrade()) {
                    itemHolder.remindIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.remindIcon.setVisibility(View.GONE);
                }

                if (mOnItemClickLitener != null) {

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unboxes the Long stored in the tag during the latest bind of this
                            // row.
                            long count = (Long) itemHolder.photoCount.getTag();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, count);
                        }
                    });

                }
            }
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            switch (getmLoadStatus()) {
                // The text is left unchanged here; the visibility lines below hide it and show the
                // progress bar.
                case LOADSTATUS_LOADING:
                    break;
                case LOADSTATUS_LOADSTOP:
                    footerViewHolder.loadStatusText.setText(R.string.cloudalbum_timeline_loadmore);
                    break;
                case LOADSTATUS_LOADDONE:
                    footerViewHolder.loadStatusText.setText(R.string.cloudalbum_timeline_loaddone);
                    break;
                default:
                    // An unknown status returns before the visibility updates, so the footer keeps
                    // whatever it last showed.
                    return;
            }
            footerViewHolder.loadStatusText.setVisibility(getmLoadStatus() == LOADSTATUS_LOADING ? View.GONE : View.VISIBLE);
            footerViewHolder.progressBar.setVisibility(getmLoadStatus() == LOADSTATUS_LOADING ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The footer uses its own layout; every other position gets the album row layout.
        if (ITEMTYPE_FOOTER == viewType) {
            return new FooterViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.cloudalbum_item_timelinefooter, parent, false));
        }
        return new AlbumItemViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.cloudalbum_item_org_list, parent, false));
    }


    /**
     * Copies into a new ArrayList so the adapter is not affected by later changes to the caller's
     * list; a null argument makes addAll throw.
     */
    public void setData(final List<Album> data) {
        List<Album> tempList = new ArrayList<Album>();
        tempList.clear();
        tempList.addAll(data);
        this.data = tempList;
        notifyDataSetChanged();
    }


    /**
     * Rebinds only the last position, which is the footer whenever albums exist; for example, with
     * 5 albums the count is 6 and index 5 is refreshed.
     */
    public void setLoadStatus(final int status) {
        this.mLoadStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds the four views that onBindViewHolder fills for each album row.
     */
    class AlbumItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;
        public ImageView remindIcon;
        public TextView photoCount;

        public AlbumItemViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View rootView) {
            title = rootView.findViewById(R.id.tv);
            photoCount = rootView.findViewById(R.id.tv_num);
            cover = rootView.findViewById(R.id.iv_photo);
            remindIcon = rootView.findViewById(R.id.im_remind);
        }
    }

    /**
     * Holds the status text and progress bar, whose visibilities onBindViewHolder switches so that
     * only one of them shows.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView loadStatusText;
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View rootView) {
            loadStatusText = (TextView) rootView.findViewById(R.id.tv_item_timelinefooter);
            progressBar = (ProgressBar) rootView.findViewById(R.id.pb_item_timelinefooter);
        }
    }

    public interface OnItemClickLitener {

        void onItemClick(View view, int position, long photoCount);
    }
}
