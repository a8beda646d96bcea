/*
 * Binds a list of Catalog entries into RecyclerView rows, each showing the catalog title and a
 * cover image. Callers replace the whole list through setData and register a click callback that
 * receives the row view and its adapter position. For each row the cover source is chosen in
 * order: a locally synced thumbnail, then a locally synced full image, then a sized network
 * thumbnail URL.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class OrgAlbumDisplayAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * May be null until setData is called; getItemCount then reports zero rows.
     */
    private List<Catalog> data;
    private OnItemClickLitener mOnItemClickLitener;
    private final AlbumOwner mOwner;

    public OrgAlbumDisplayAdapter(final Context sContext, List mData, AlbumOwner mOwner) {
        this.mContext = sContext;
        this.data = mData;
        this.mOwner = mOwner;
    }


    /**
     * Returns the stored list itself, not a copy, cast to ArrayList; setData always stores an
     * ArrayList.
     */
    public ArrayList<Catalog> getData() {
        return (ArrayList<Catalog>) data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates AlbumViewHolder.
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;

        final Catalog catalog = data.get(position);

        if (catalog != null) {
            albumHolder.title.setText(catalog.getTitle());
            // Stays null when the catalog has no image, and showImage is then called with null.
            String albumImageUrl = null;
            if (catalog.getImage() != null) {
                //优先使用同步的缩略图
                if (SyncUtil.isImageFileAvailable(catalog.getImage().getSyncThumbLocalPath())) {
                    // FILE.wrap turns the local path into a file-scheme URI that the image loader
                    // can open.
                    albumImageUrl = ImageDownloader.Scheme.FILE.wrap(catalog.getImage().getSyncThumbLocalPath());
                } else if (SyncUtil.isImageFileAvailable(catalog.getImage().getSyncLocalPath())) {//使用同步的原图
                    albumImageUrl = ImageDownloader.Scheme.FILE.wrap(catalog.getImage().getSyncLocalPath());
                } else {
                    //使用网络上的缩略图
                    albumImageUrl = CommonUtils.getImageNormalUrl(catalog.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                }
            }
            ImageUtils.showImage(albumHolder.cover, albumImageUrl);
        }

        // The listener is attached only if a callback is already registered, so rows bound before
        // setOnItemClickLitener get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.cloudalbum_item_org, parent, false));
    }

    /**
     * Copies into a new list so later changes to the caller's list do not reach the adapter; a
     * null argument makes addAll throw.
     */
    public void setData(final List<Catalog> data) {
        List<Catalog> tempList = new ArrayList<Catalog>();
        tempList.clear();
        tempList.addAll(data);
        this.data = tempList;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View rootView) {
            title = rootView.findViewById(R.id.tv);
            cover = rootView.findViewById(R.id.iv_photo);
            LinearLayout rlOperateAlbum = rootView.findViewById(R.id.rl_operate_album);
            TextView deleteAlbum = rootView.findViewById(R.id.tv_delete_album);
            TextView editAlbum = rootView.findViewById(R.id.tv_rename_album);
            TextView pilotRecommendationLogo = rootView.findViewById(R.id.tv_pilot_recommendation_logo);
        }
    }


    public interface OnItemClickLitener {

        void onItemClick(View view, int position);
    }

}
