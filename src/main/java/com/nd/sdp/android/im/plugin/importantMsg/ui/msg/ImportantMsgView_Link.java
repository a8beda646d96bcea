/*
 * Shows a link message inside a MaxHeightScrollView: an icon, a text line joining title and
 * summary with emotion codes decoded, and a tap on the icon that opens the link. HTTP and HTTPS
 * links open in WebViewManager, with the preview image passed as a Base64 parameter. Other links
 * go to CommonUtils.handleUrlEventAndCMP.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;

/**
 * 重要消息视图-链接
 */
public class ImportantMsgView_Link extends MaxHeightScrollView {
    private ImageView mIvLinkIcon;
    private TextView mTvLinkContent;
    private ILinkMessage mLinkMessage;

    public ImportantMsgView_Link(Context context, ILinkMessage linkMessage) {
        super(context);
        mLinkMessage = linkMessage;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_link, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mIvLinkIcon = (ImageView) findViewById(R.id.iv_link_icon);
        mTvLinkContent = (TextView) findViewById(R.id.tv_link_content);
    }

    private void initData() {
        displayLinkIcon();
        displayLinkContent();
        setLinkIconClick();
    }

    private void displayLinkIcon() {
        String defaultIcon = "drawable://" + R.drawable.chat_system_icon_share;
        String url = defaultIcon;

        IPictureFile pictureFile = mLinkMessage.getPictureFile();
        if (pictureFile != null && !TextUtils.isEmpty(pictureFile.getUrl())) {
            url = MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_THUMB_SIZE);
        }
        ChatImageLoader.getImageLoader().displayImage(url, mIvLinkIcon, IMGlobalVariable.chatDisplayOptions);
    }

    private void displayLinkContent() {
        StringBuilder contentSb = new StringBuilder();

        String title = mLinkMessage.getTitle();
        if (!TextUtils.isEmpty(title)) {
            contentSb.append(title);
        }

        String content = mLinkMessage.getSummary();
        // The two-space separator is added only before a summary. For example, title "A" and
        // summary "B" give "A  B", and an empty title gives "  B".
        if (!TextUtils.isEmpty(content)) {
            contentSb.append("  ");
            contentSb.append(content);
        }

        String str = contentSb.toString();
        // With both title and summary empty, the text view is hidden instead of left blank.
        if (!TextUtils.isEmpty(str)) {
            SpannableString contentSs = new SpannableString(str);

            // Emotion images are decoded as squares the size of the text, in pixels.
            int emotionSize = (int) mTvLinkContent.getTextSize();
            EmotionManager.getInstance().decode(contentSs, emotionSize, emotionSize);

            mTvLinkContent.setText(contentSs);
        } else {
            mTvLinkContent.setVisibility(View.GONE);
        }
    }

    private void setLinkIconClick() {
        mIvLinkIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = mLinkMessage.getUrl();
                // Any URL that is neither http nor https, including null, is handed to
                // CommonUtils.
                if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                    CommonUtils.handleUrlEventAndCMP(getContext(), url);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    if (mLinkMessage.getPictureFile() != null) {
                        String imgUrl = mLinkMessage.getPictureFile().getUrl();
                        // The image parameter is added only when the picture URL is non-empty and
                        // the link does not already contain "key_image_url". A non-http image
                        // value is treated as a dentry id and turned into a size-120 URL. The
                        // final URL's bytes, in the platform default charset, are Base64 encoded
                        // with DEFAULT flags, which can insert line breaks.
                        if (!TextUtils.isEmpty(imgUrl) && !url.contains("key_image_url")) {
                            if (!URLUtil.isHttpUrl(imgUrl) && !URLUtil.isHttpsUrl(imgUrl)) {
                                imgUrl = ImageUrlFactory.realUrl().dentryId(imgUrl)
                                        .size(CsManager.CS_FILE_SIZE.SIZE_120.getSize()).url();
                            }
                            params.put("key_image_url",
                                    Base64.encodeToString(imgUrl.getBytes(), Base64.DEFAULT));
                        }
                    }
                    WebViewManager.openUrl(getContext(), url, params);
                }
            }
        });
    }
}
