/*
 * Shows a saved video favorite as an attach view and opens a full-screen viewer when the view is
 * tapped. getContentView reads the favorite from the intent and builds mAttachVideoView. initData
 * then uses that view, so it depends on getContentView having run first. isFavoriteAvailable gates
 * every step: without a favorite, content, video id and capture, no view is built and a toast is
 * shown. getLayoutParams sizes the view from the capture's width and height. The options dialog
 * offers forward, delete, and opening the video download URL.
 */
package com.nd.module_collections.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListener;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.contentService.ContentService;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_collections.ui.widget.attachView.AttachVideoView;
import com.nd.module_collections.ui.widget.attachView.AttachViewFactory;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;

/**
 * 视频收藏详情
 * 
 */
public class CollectionsVideoDetailActivity extends CollectionsMultiMediaBaseDetailActivity implements Callback,OnViewCreatedListener, OnFinishListener{

    /**
     * Built by getContentView; it stays null when the favorite is not available.
     */
    private AttachVideoView mAttachVideoView;
    private Favorite mFavorite;
    /**
     * The download URL resolved in initData; open() does nothing while this is empty.
     */
    private String mVideoUrl;
    /**
     * A new fragment is returned by startView on each tap, and this activity is registered on it
     * for view-created and finish callbacks.
     */
    private PhotoViewPagerFragment mPhotoViewPagerFragment;

    @Override
    protected int setContentViewId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // This is the same check as in getContentView, so when it fails mAttachVideoView was never
        // created and must not be touched.
        if(!isFavoriteAvailable()){
            ToastUtils.show(R.string.collections_tips_null);
            return;
        }
        mAttachVideoView.setAttachInfo( mFavorite);

        // Shows the creation time of the favorite.
        setTopbarContent(mFavorite.icon,mFavorite.title,mFavorite.create_time);

        mVideoUrl = ContentService.instance.getDownloadFileUrl(mFavorite.content.video);
        initTags(mFavorite,this);
    }

    @Override
    protected View getContentView() {
        // The favorite is read here, so getLayoutParams and initData can rely on it.
        mFavorite = getIntent().getParcelableExtra("favorite");
        if(!isFavoriteAvailable()){
            return null;
        }
        AttachViewFactory.onAttachActionListener listener = new AttachViewFactory.onAttachActionListener() {
            @Override
            public boolean onAttachItemClick(View view, Favorite favorite) {
                // The VideoInfo is rebuilt from mFavorite on every tap; the favorite argument
                // passed to the click is not used.
                if(mFavorite!=null) {
                    String videoUrl = ContentService.instance.getDownloadFileUrl(mFavorite.content.video);
                    // Two URLs come from the same capture image: 960 for the big thumb and 480 for
                    // the small one.
                    String bigthumb = CsUrlUtils.getImageNormalUrl(mFavorite.content.capture.image, 960);
                    String thumb = CsUrlUtils.getImageNormalUrl(mFavorite.content.capture.image, 480);

                    VideoInfo videoInfo = VideoInfo.newBuilder().videoUrl(videoUrl)
                            .thumb(thumb)
                            .bigthumb(bigthumb)
                            .size(mFavorite.content.size)
                            .md5(mFavorite.content.md5).build();

                    ArrayList<VideoInfo> videoInfos = new ArrayList<>();
                    videoInfos.clear();
                    // A list with one item, opened at index 0, so the viewer shows only this
                    // video.
                    videoInfos.add(videoInfo);

                    mPhotoViewPagerFragment = PhotoViewPagerManager.startView(CollectionsVideoDetailActivity.this,
                            (ImageView) view, (ArrayList) videoInfos, 0, CollectionsVideoDetailActivity.this);

                    mPhotoViewPagerFragment.setOnViewCreatedListener(CollectionsVideoDetailActivity.this);
                    mPhotoViewPagerFragment.setOnFinishListener(CollectionsVideoDetailActivity.this);
                }
                return false;
            }
        };
        mAttachVideoView = (AttachVideoView) AttachViewFactory.createAttachView(this, mFavorite, listener);
        return mAttachVideoView;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // 10dp is converted to pixels and used as the left, top and right margin; the bottom
        // margin is 0.
        int padding = CommonUtils.dip2px(this,10);
        if(!isFavoriteAvailable()){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, padding, padding, 0);
            return layoutParams;
        }
        // The capture width and height are used directly as the layout size in pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mFavorite.content.capture.width,mFavorite.content.capture.height);
        layoutParams.setMargins(padding, padding, padding, 0);
        return layoutParams;
    }

    public boolean isFavoriteAvailable(){
        // Example: a favorite with a video id but no capture returns false, so it gets no view,
        // wrap-content params and a toast.
        if(mFavorite==null || mFavorite.content== null || TextUtils.isEmpty(mFavorite.content.video) ||  mFavorite.content.capture==null){
            return false;
        }
        return true;
    }

    @Override
    protected void optionMenuMore() {
        super.optionMenuMore();
        // Mode 6 differs from the text screen's mode 1; this screen also implements open().
        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog, 6);
        dialog.show();
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {

            @Override
            public void forward() {
                if(dialog!=null){dialog.dismiss();}
                if(mFavorite == null){
                    NDToastManager.showToast(CollectionsVideoDetailActivity.this,getString(R.string.collections_tips_null));
                    return;
                }
                mPresenter.forward(CollectionsVideoDetailActivity.this, mFavorite);
            }

            @Override
            public void open() {
                if(dialog!=null){dialog.dismiss();}
                if(!TextUtils.isEmpty(mVideoUrl)){
                    // The download URL is handed to AppFactory.goPage, which opens it as a page.
                    AppFactory.instance().goPage(CollectionsVideoDetailActivity.this,mVideoUrl);
                }
            }

            @Override
            public void refresh() {

            }

            @Override
            public void delete() {
                if(dialog!=null){dialog.dismiss();}
                if(mFavorite == null){
                    NDToastManager.showToast(CollectionsVideoDetailActivity.this,getString(R.string.collections_tips_null));
                    return;
                }
                mPresenter.delete( mFavorite);
            }

            @Override
            public void copy() {

            }
        });
    }


    @Override
    public ImageView getPreviewView(String url) {
        return null;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onFinish() {

    }
}
