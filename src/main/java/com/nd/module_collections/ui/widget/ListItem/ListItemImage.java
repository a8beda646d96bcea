/*
 * Renders a favorite whose content is an image as a list row, and opens the image detail screen
 * when the row is tapped. initView inflates the layout and looks up the thumbnail and the GIF
 * badge before calling the base initView. setData then sets the badge from the content MIME type
 * and loads the thumbnail, either straight from a web address or through a 480-size URL built from
 * the stored value. setClickListener sends the bound favorite and its list position to the detail
 * activity through the fragment.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsImageDetailActivity;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;

public class ListItemImage extends ListItemBase {
    public ImageView ivImageView;
    /**
     * Badge that marks animated content; setData sets it to visible or gone on every bind, so a
     * reused row never keeps a stale badge.
     */
    protected ImageView mImgGifIcon;

    public ListItemImage(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_image, this, true);
        ivImageView = (ImageView) findViewById(R.id.iv_collections_item_image);
        mImgGifIcon = (ImageView) findViewById(R.id.imgGifIcon);

        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);
        if (favorite.content != null) {
            // content的mime属性包含"gif"时显示GifIcon，否则不显示
            boolean isGif = favorite.content.mime != null && favorite.content.mime.contains("gif");
            if (isGif) {
                mImgGifIcon.setVisibility(View.VISIBLE);
            } else {
                mImgGifIcon.setVisibility(View.GONE);
            }


            if (favorite.content.image.startsWith(PRE_HTTP) || favorite.content.image.startsWith(PRE_HTTPS)) {
                ImageUtils.showImage(ivImageView, favorite.content.image);
            } else {
                String url = CsUrlUtils.getImageNormalUrl(favorite.content.image, 480);
                ImageUtils.showImage(ivImageView, url);
            }
        }
    }

    @Override
    public void setClickListener(Fragment fragment, int position) {
        Favorite favorite = getData();
        Intent intent = new Intent(getContext(), CollectionsImageDetailActivity.class);
        intent.putExtra("favorite", favorite);
        intent.putExtra("position", position);
        // Starting through the fragment with request code 1000 sends the result back to that
        // fragment's onActivityResult, not to the activity's.
        fragment.startActivityForResult(intent, 1000);
    }

    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";
}
