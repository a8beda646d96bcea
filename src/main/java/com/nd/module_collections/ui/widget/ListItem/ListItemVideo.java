/*
 * Renders a video favorite as a list row. setData fills the size and duration labels through
 * CommonUtils formatters, then loads the cover from the capture image as a 480-size URL.
 * setClickListener sends the bound favorite and its list position to the video detail activity,
 * with request code 1000, through the fragment.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsVideoDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;

public class ListItemVideo extends ListItemBase {
    public ImageView mIvVedioCover;
    public TextView mTvVideoTime;
    public TextView mTvVideoSize;

    public ListItemVideo(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_video, this, true);
        mIvVedioCover = (ImageView) findViewById(R.id.iv_collections_video_cover);
        mTvVideoTime = (TextView) findViewById(R.id.tv_video_time);
        mTvVideoSize = (TextView) findViewById(R.id.tv_video_size);
        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);
        if (favorite.content != null) {
            // Concatenating with "" turns whatever the formatter returns into text for the label.
            mTvVideoSize.setText("" + CommonUtils.getSize(favorite.content.size));
            mTvVideoTime.setText("" + CommonUtils.getDisplayDura(favorite.content.dura));
            // Without a capture the cover is cleared and the method returns.
            if (favorite.content.capture == null) {
                // Clearing the cover keeps a reused row from showing the previous video's picture.
                mIvVedioCover.setImageDrawable(null);
                return;
            }
            // Unlike the image row, capture.image always goes through CsUrlUtils with size 480,
            // with no check for a ready web address.
            String url = CsUrlUtils.getImageNormalUrl(favorite.content.capture.image, 480);
            ImageUtils.showImage(mIvVedioCover, url);
        }
    }

    @Override
    public void setClickListener(Fragment fragment, int position) {
        Favorite favorite = getData();
        Intent intent = new Intent(getContext(), CollectionsVideoDetailActivity.class);
        intent.putExtra("favorite", favorite);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, 1000);
    }
}
