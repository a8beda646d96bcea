// Stand-in for the maker's IM edit widget: shows a stored picture, fetched by its dentry id into a local file.
package com.nd.sdp.im.editwidget.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

public class SDPImageViewDisplayer {
    private final Context mContext;
    private ImageView mImageView;
    private String mTaskId;

    public SDPImageViewDisplayer(Context context) {
        mContext = context;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    public void loadImageWithDentryID(String serviceName, String dentryId, IGetToken token, String folder, String name,
                                      int size) {
        File target = new File(folder, name);
        if (target.exists()) {
            show(target);
            return;
        }
        mTaskId = CSClient.downloadById(serviceName, UUID.fromString(dentryId), target.getAbsolutePath(), null, size,
                new IDownLoadProcessListener() {
                    @Override
                    public void onNotifyProgress(String taskId, long currentSize, long totalSize, float percent) {
                    }

                    @Override
                    public void onNotifySuccess(String taskId, File file) {
                        show(file);
                    }

                    @Override
                    public void onNotifyFail(String taskId, Exception e) {
                    }
                }, token, null);
    }

    private void show(File file) {
        if (mImageView != null) {
            mImageView.setImageURI(Uri.fromFile(file));
        }
    }

    public void onDestroy() {
        if (mTaskId != null) {
            CSClient.stop(mTaskId);
        }
        mImageView = null;
    }
}
