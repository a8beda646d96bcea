/*
 * Image row that shows a thumbnail and opens a viewer on tap. init attaches a token-aware
 * displayer to the icon. setData shows a centered default picture, then has the displayer load the
 * attachment's SIZE_160 thumbnail by dentry ID into the image folder, under a cache name made of
 * the dentry ID, an underscore and the size constant. onClick resolves a DEFAULT_BIG_SIZE download
 * URL on an IO thread and opens it in the image viewer on the main thread, or shows a
 * loading-failed toast if that lookup throws. recycled destroys the displayer.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentPathManager;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiConstant;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.AssignmentTokenTaker;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.TileCommon;
import com.nd.sdp.im.editwidget.utils.IMImageFileOpener;
import com.nd.sdp.im.editwidget.utils.SDPImageViewDisplayer;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.obj.CSClient;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片
 */
public class MyFeedbackImageViewHolder extends AbsMyFeedbackViewHolder {

    protected SDPImageViewDisplayer mDisplayer;

    public MyFeedbackImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void init() {
        super.init();
        //token加载
        mDisplayer = new SDPImageViewDisplayer(mContext);
        mDisplayer.setImageView(mIvIcon);
    }

    @Override
    public void setData(Attachment data) {
        super.setData(data);
        // Reset before loading so a reused row does not keep the previous item's picture
        // meanwhile.
        mIvIcon.setScaleType(ImageView.ScaleType.CENTER);
        mIvIcon.setImageResource(R.drawable.editwidget_thumb_image_default);

        //图片加载
        String folderName = AssignmentPathManager.getImageFolder(mContext);
        mDisplayer.loadImageWithDentryID(data.getDentryID(), TileCommon.getServiceName(),
                new AssignmentTokenTaker(), folderName,
                data.getDentryID() + "_" + CsManager.CS_FILE_SIZE.SIZE_160,
                CsManager.CS_FILE_SIZE.SIZE_160.getSize());
    }

    @Override
    public void recycled() {
        super.recycled();
        if(mDisplayer != null){
            // Released when the row is recycled, and the field is set to null afterwards.
            mDisplayer.onDestroy();
            mDisplayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        // No subscription is kept, so each tap starts its own independent URL lookup.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try{
                    // The URL uses DEFAULT_BIG_SIZE rather than the SIZE_160 used by the
                    // thumbnail.
                    String url = CSClient.getDownloadUrlByDentryId(TileCommon.getServiceName(),
                            mData.getDentryID(),
                            AssignmentUiConstant.DEFAULT_BIG_SIZE,
                            new AssignmentTokenTaker(),
                            null);

                    subscriber.onNext(url);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Any failure while resolving the URL ends here and is reported only as a
                        // short toast.
                        Toast.makeText(mContext, R.string.im_assignment_loading_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String url) {
                        GalleryImage msgGImage = GalleryImage.newImage(null, Uri.parse(url));
                        IMImageFileOpener.openImageViewer(mContext, msgGImage);
                    }
                });
    }
}
