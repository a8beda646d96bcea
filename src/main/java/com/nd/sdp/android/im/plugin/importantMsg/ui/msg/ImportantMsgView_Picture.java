/*
 * Shows a picture message's original image in an ImageView and reacts to taps on it. getDisplayUri
 * picks the source in a fixed order: an existing local file, then an existing file at the stored
 * path, then a sized remote URL. A tap on an emoticon from the emoticon mall opens its detail
 * page. Any other tap opens a full-screen gallery with thumbnail, large and, for full-size images,
 * unscaled URIs. The gallery pager returned by the callback is kept so that detaching this view
 * can close it.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.gallery.ShowGalleryManager;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

/**
 * 消息-图片，包括动画表情、自定义表情\普通图片
 */
public class ImportantMsgView_Picture extends LinearLayout {
    /**
     * Appended only to remote GIF URLs whose file is larger than 1 MiB.
     */
    private static final String GIF_SUFFIX = "&ext=webp";

    private IPictureMessage mPictureMessage;
    private ImageView mIvImg;

    private GalleryPager mGalleryPager;

    public ImportantMsgView_Picture(Context context, IPictureMessage message) {
        super(context);
        mPictureMessage = message;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_picture, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        mIvImg = (ImageView) findViewById(R.id.iv_img);
    }

    private void initData() {
        displayImage();
        setImageClick();
    }

    private void displayImage() {
        IPictureFile pictureFile = mPictureMessage.getOriPicture();

        // The picture counts as a GIF here only when its MIME type equals "gif" in any letter
        // case.
        String pictureUrl = getDisplayUri(pictureFile, pictureFile.getMimeType() != null
                && pictureFile.getMimeType().equalsIgnoreCase("gif"), IMConst.DEFAULT_THUMB_SIZE);

        // With no usable source the image view is left untouched.
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }

        ChatImageLoader.displayImage(mIvImg, pictureUrl, IMGlobalVariable.chatDisplayOptions);
    }

    private String getDisplayUri(IPictureFile pictureFile, boolean isGif, int size) {
        String localPath = pictureFile.getLocalPath();
        // A local path counts only if the file still exists on disk; otherwise the stored path is
        // tried next.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            localPath = pictureFile.getPath();
            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                if (TextUtils.isEmpty(pictureFile.getUrl())) {
                    // Null means no source at all, and callers treat it as nothing to show.
                    return null;
                } else {
                    String url = MessageUtils.getImageUrlFromPic(pictureFile, size);
                    // URLs starting with "assets" never get the suffix. Neither do GIFs of
                    // 1,048,576 bytes or less. For example, a 2,000,000-byte GIF gets url +
                    // "&ext=webp".
                    if (isGif && !url.startsWith("assets")) {
                        if (pictureFile.getFilesize() > 1024 * 1024) {
                            url += GIF_SUFFIX;
                        }
                    }
                    return url;
                }
            }
        }
        return "file://" + localPath;
    }

    private void setImageClick() {
        mIvImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an emoticon, the detail page opens only when a mall exists and the emoticon
                // belongs to it. Any other emoticon tap does nothing.
                if (MessageUtils.isSmileyMessage(mPictureMessage)
                        && IMComConfig.hasSmileyMall()) {
                    //如果是表情,看看是否有表情商城,有就显示表情商城云端逻辑；没有就显示本地
                    String smileyId = mPictureMessage.getOriPicture().getUrl().replace("smiley://", "");
                    if (EmotionManager.getInstance().isEmotionFromMall(smileyId)) {
                        CommonUtils.gotoViewSmileyDetail(getContext(), smileyId);
                    }
                } else {
                    Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                    // No activity, or one that is finishing, means the gallery is not opened.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    IPictureFile pictureFile = mPictureMessage.getOriPicture();
                    String original;
                    String full = null;
                    boolean isGif = pictureFile.getMimeType() != null && pictureFile.getMimeType().contains("gif");

                    // The thumbnail keeps the GIF flag, so a large remote GIF thumbnail also gets
                    // the suffix.
                    String thumb = getDisplayUri(pictureFile, isGif, IMConst.DEFAULT_THUMB_SIZE);
                    //isFullImage时额外取原图地址(size为0)
                    if (pictureFile.isFullImage()) {
                        original = getDisplayUri(pictureFile, isGif, IMConst.DEFAULT_BIG_SIZE);

                        if (pictureFile.isFullImage()) {
                            full = getDisplayUri(pictureFile, false, 0);
                        }
                    } else {
                        // Images that are not full size get a large URI without the GIF suffix,
                        // and full stays null.
                        original = getDisplayUri(pictureFile, false, IMConst.DEFAULT_BIG_SIZE);
                    }

                    ShowGalleryManager.showImageGallery(activity, thumb, original, full, new ShowGalleryManager.GalleryHandler() {
                        @Override
                        public void getPager(GalleryPager pager) {
                            // Kept so onDetachedFromWindow can exit a gallery that is still open.
                            mGalleryPager = pager;
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the reference means a later detach will not call exit again.
        if (null != mGalleryPager){
            mGalleryPager.exit();
            mGalleryPager = null;
        }
    }
}
