/*
 * Builds, but does not show, a loading dialog with a styled layout whose image plays an animated
 * GIF from the app's assets. Glide ties the load to the given context and caches the source file
 * on disk.
 */
package com.nd.sdp.slp.sdk.view.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.sdk.view.R;

public class DialogUtils {
    public static Dialog createLoadingDialog(Context context) {
        Dialog progressDialog = new Dialog(context, R.style.slp_loading_dialog);
        progressDialog.setContentView(View.inflate(context, R.layout.slp_layout_loading, null));

        ImageView loadingImage = (ImageView) progressDialog.findViewById(R.id.slp_loading_image);

        Glide.with(context).load("file:///android_asset/slp_common_loading.gif").asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(loadingImage);

        return progressDialog;
    }
}
