/*
 * Binds an image favorite into a list row: the shared header, a GIF marker, and the picture
 * itself, loaded either from an absolute http or https address or from a URL built out of a stored
 * id. Tapping the row opens the image detail screen with the favorite bound last.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsImageDetailActivity;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;

public class RvItemImage extends RvItemBase {

    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";
    public ImageView ivImageView;
    protected ImageView mImgGifIcon;//显示动画的icon

    public RvItemImage(Context context, View convertView) {
        super(context, convertView);
        initView();
    }

    public void initView() {
        ivImageView = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_image);
        mImgGifIcon = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_gif);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        // A favorite without content leaves the row as it was, header included.
        if (favorite == null || favorite.content == null) {
            return;
        }

        super.setData(favorite, keyword);

        //Judgment to be treated differently from the image
        boolean isGif = favorite.content.mime != null && favorite.content.mime.contains("gif");

        //Show the GIF marker only for GIF images
        if (isGif) {
            mImgGifIcon.setVisibility(View.VISIBLE);
        } else {
            mImgGifIcon.setVisibility(View.GONE);
        }

        //Absolute URLs are shown directly, otherwise the image URL is built from the id
        if (favorite.content.image.startsWith(PRE_HTTP) || favorite.content.image.startsWith(PRE_HTTPS)) {
            ImageUtils.showImage(ivImageView, favorite.content.image);
        } else {
            // Any other value is treated as an id and turned into a 480-size URL.
            String url = CsUrlUtils.getImageNormalUrl(favorite.content.image, 480);
            ImageUtils.showImage(ivImageView, url);
        }

    }

    @Override
    public void setClickListener(View v) {
        super.setClickListener(v);
        Favorite favorite = getData();
        Intent intent = new Intent(this.mContext, CollectionsImageDetailActivity.class);
        // The detail screen receives the favorite stored by the last bind that got past the
        // content check.
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }

}
