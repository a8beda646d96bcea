/*
 * Shows albums in a RecyclerView, each row with its title, rendered with emotions, and a cover
 * thumbnail. Tapping a row opens CloudalbumPhotoListActivity with that album and its position,
 * plus the owner uri, owner type, photo task and business context id given to the constructor. The
 * album list is held by reference, so getItemCount follows its current size.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.widget.SquareImageViewRound;

import java.util.List;

/**
 * 作品集，相册列表Adapter
 */
public class PortfoliosAdapter extends RecyclerView.Adapter<PortfoliosAdapter.PortfolioViewHolder>{

    private final Context context;
    private final List<Album> data;
    private final String mOwnerUri;
    private final String mOwnerType;
    private final PhotoTask mPhotoTask;
    private String mBizContextId;

    public PortfoliosAdapter(Context context, List<Album> data, String uri, String ownerType, PhotoTask mPhotoTask, String bizContextId) {
        this.context = context;
        this.data = data;
        this.mOwnerUri = uri;
        this.mOwnerType = ownerType;
        this.mPhotoTask = mPhotoTask;
        this.mBizContextId = bizContextId;
    }

    @Override
    public PortfolioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_item_portfolios, parent, false);
        PortfolioViewHolder viewHolder = new PortfolioViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PortfolioViewHolder holder, final int position) {
        final Album album = data.get(position);

        // The click handler is set before the null check, so a null album entry still opens the
        // photo list, passing null as the album.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudalbumPhotoListActivity.launch(context, album, position, mOwnerUri, mOwnerType, mPhotoTask, mBizContextId);
            }
        });
        if (album == null) {
            return;
        }

        CommonUtils.setTextWithEmotion(holder.title, album.getTitle());
        // The cover is loaded only when the album has an image with a non-empty source. Otherwise
        // the view keeps whatever image a recycled row last showed.
        if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
            // Turns the source into a thumbnail URL at the default thumb size before loading it.
            String url = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
            ImageUtils.showImage(holder.image, url);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class PortfolioViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private SquareImageViewRound image;

        public PortfolioViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            title = (TextView) itemView.findViewById(R.id.tv_portfolios_title);
            image = (SquareImageViewRound) itemView.findViewById(R.id.img_portfolios);
        }
    }
}
