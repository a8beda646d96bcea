/*
 * Image tile for dialogs that can ignore clicks entirely and reports each opened image to a
 * listener. Its click path mirrors ImageTile's but opens through AlarmFileOpener, and before
 * notifying the listener it marks the shared ImageViewerFinishListener as coming from a dialog.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.ui.ImageViewerFinishListener;
import com.nd.android.im.remind.ui.view.platter.ITileOpenListener;
import com.nd.android.im.remind.ui.view.platter.utils.AlarmFileOpener;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;

public class ImageDialogTile extends ImageTile {

    // 是否响应点击
    private boolean mAllowClick = false;
    private ITileOpenListener mOpenListener = null;

    public ImageDialogTile(Context context, IPlatter platter, AlarmContentImage data, boolean clickable,
            ITileOpenListener openListener) {
        super(context, platter, data);
        mAllowClick = clickable;
        mOpenListener = openListener;
    }

    @Override
    public void onClick(View v) {
        // Unlike the parent, nothing happens at all when clicks are not allowed.
        if (!mAllowClick) {
            return;
        }

        ImageView imageView = ((BaseIMImageTileView) getView()).getThumbView();
        // 内容服务上的文件
        if (!TextUtils.isEmpty(getDentryID())) {
            // A non-empty dentry ID means the image lives on the content service: the 960-size URL
            // is opened along with the cached thumbnail path, and an empty URL returns without
            // notifying the listener.
            String fileUrl = getFullImageUrl();
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }

            AlarmFileOpener.openCsImageFile(fileUrl, getThumbFile().getPath(), imageView, getContext());

            // A null listener skips both the dialog flag and the callback; the same steps follow
            // the local open below.
            if (mOpenListener != null) {
                ImageViewerFinishListener.getInstance().setFromDialog(true);
                mOpenListener.onOpen(this);
            }

            return;
        }
        // Without a dentry ID the URL from getFullImageUrl goes to the local-file opener instead.
        AlarmFileOpener.openLocalImageFile(getFullImageUrl(), imageView, getContext());
        if (mOpenListener != null) {
            ImageViewerFinishListener.getInstance().setFromDialog(true);
            mOpenListener.onOpen(this);
        }
    }

}
