/*
 * Shows a forwarded bundle of several messages as a card with its title, an optional thumbnail and
 * a summary in which emoticon codes are drawn as images. The constructor inflates the layout and
 * then runs initView before initData, because every display step uses the child views that
 * initView looks up. Tapping the card opens MultiForwardMsgActivity for the same message. The
 * activity's menu is enabled only when the hosting activity asks for it.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.IMultiMsgActivitySupportMenu;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.plugin.importantMsg.R;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

/**
 * 多条消息转发
 */
public class ImportantMsgView_MultiForward extends LinearLayout {
    /**
     * Set once in the constructor; every display step and the click handler read title, image and
     * summary from it.
     */
    private IAssociateMessage mAssociateMessage;

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvImage;
    private RelativeLayout mContactLn;

    public ImportantMsgView_MultiForward(Context context, IAssociateMessage message) {
        super(context);
        mAssociateMessage = message;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_multi_forward, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mContactLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mTvTitle = (TextView) findViewById(R.id.tv_multi_forward_title);
        mIvImage = (ImageView) findViewById(R.id.ivImage);
        mTvContent = (TextView) findViewById(R.id.tv_multi_forward_content);
    }

    private void initData() {
        displayTitle();
        displayImage();
        displayContent();
        setClick();
    }

    private void displayTitle() {
        mTvTitle.setText(mAssociateMessage.getTitle());
    }

    private void displayImage() {
        // When the message has no picture, nothing here changes the image view, and the layout
        // alone decides what shows.
        IPictureFile picture = mAssociateMessage.getImg();
        if (picture != null) {
            String url = null;
            if (!TextUtils.isEmpty(picture.getUrl())) {
                // A remote URL wins over the local path and is sized to the default thumbnail
                // size.
                url = MessageUtils.getImageUrlFromPic(picture, IMConst.DEFAULT_THUMB_SIZE);
            } else {
                url = "file://" + picture.getPath();
            }
            if (!TextUtils.isEmpty(url)) {
                // The view is made visible only once there is a URI to load.
                mIvImage.setVisibility(VISIBLE);
                ChatImageLoader.displayImage(mIvImage, url, IMGlobalVariable.chatDisplayOptions);
            }
        }
    }

    private void displayContent() {
        // The text size in pixels is used as both emoticon width and height, so the images line up
        // with the text.
        int emotionSize = (int) mTvContent.getTextSize();
        String summary = mAssociateMessage.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            mTvContent.setText(EmotionManager.getInstance().decode(summary, emotionSize, emotionSize));
        } else {
            // An empty or null summary clears the text rather than leaving old content.
            mTvContent.setText(null);
        }
    }

    private void setClick() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be a theme wrapper, so it is unwrapped to reach the real
                // activity.
                Activity a = StyleUtils.contextThemeWrapperToActivity(getContext());
                boolean enableMenu = false;
                // The menu stays disabled unless the activity implements this interface and
                // returns true.
                if (a instanceof IMultiMsgActivitySupportMenu) {
                    enableMenu = ((IMultiMsgActivitySupportMenu) a).enableMultMsgActivityMenu();
                }
                MultiForwardMsgActivity.start(getContext(), mAssociateMessage.getTitle(), mAssociateMessage, enableMenu);
            }
        });
    }
}
