/*
 * Binds a video favorite into a list row, showing the shared header and a cover image built from
 * the content's capture, and opens the video detail screen on tap.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsVideoDetailActivity;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;

public class RvItemVideo extends RvItemBase {
    public ImageView mIvVedioCover;

    public RvItemVideo(Context context, View convertView) {
        super(context, convertView);
        initView();
    }

    public void initView() {
        mIvVedioCover = (ImageView) mConvertView.findViewById(R.id.iv_collections_video_cover);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        // Without content the row is not rebound at all, header included.
        if (favorite == null || favorite.content == null) {
            return;
        }
        super.setData(favorite, keyword);

        // Without a capture only the shared header is bound, and the cover view is cleared.
        if (favorite.content.capture == null) {
            mIvVedioCover.setImageDrawable(null);
            return;
        }
        // The capture's image id is turned into a 480-size URL, the same size the image and link
        // rows use.
        String url = CsUrlUtils.getImageNormalUrl(favorite.content.capture.image, 480);
        ImageUtils.showImage(mIvVedioCover, url);

    }

    @Override
    public void setClickListener(View v) {
        super.setClickListener(v);
        Favorite favorite = getData();
        Intent intent = new Intent(this.mContext, CollectionsVideoDetailActivity.class);
        // The detail screen gets the favorite stored by the base bind, under EXTRA_FAVORITE,
        // started in a new task.
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }

}
