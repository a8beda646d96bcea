// Stand-in for the maker's IM edit widget: a picture tile's view, its thumbnail (fetched when not on this device).
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultImageTokeTileView extends BaseTileView {
    protected final ImageView mThumb;

    public DefaultImageTokeTileView(Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, 200));
    }

    public ImageView getThumbView() {
        return mThumb;
    }

    @Override
    public void initData() {
        super.initData();
        String thumb = ((IImageTokenTile) mTile).getThumbFilePath();
        if (!TextUtils.isEmpty(thumb)) {
            mThumb.setImageURI(Uri.parse(thumb));
        } else if (mTile instanceof AbsImageTokeTile) {
            final AbsImageTokeTile tile = (AbsImageTokeTile) mTile;
            tile.getThumbDownloadObservable(getContext()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(p -> { }, Throwable::printStackTrace, () -> {
                        String path = tile.getThumbFilePath();
                        if (!TextUtils.isEmpty(path) && tile == mTile) {
                            mThumb.setImageURI(Uri.parse(path));
                        }
                    });
        }
    }
}
