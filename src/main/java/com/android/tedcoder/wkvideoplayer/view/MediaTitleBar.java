/*
 * Inflates a title bar layout holding a main title, a subtitle, a back area and a download button,
 * and forwards taps on the last two to a MediaControl. Each constructor ends in init, so the child
 * views exist as soon as construction finishes. The control is attached later through
 * setMediaControl, and taps before then are ignored. Clicks are told apart only by view id: the
 * back area's id calls onBack, and any other clicked view calls onDownload.
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.VideoResourceIds;
import com.android.tedcoder.wkvideoplayer.control.MediaControl;

public class MediaTitleBar extends LinearLayout implements View.OnClickListener {

    /**
     * Receiver of back and download taps; it stays null until setMediaControl is called.
     */
    private MediaControl mediaControl;

    private View backLayout;

    private TextView mainTitle;
    private TextView subTitle;
    private String subTitleText;
    private ImageView backButton;
    private ImageView downloadButton;

    public MediaTitleBar(Context context) {
        super(context);
        init(context);
    }

    public MediaTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, VideoResourceIds.layout.biz_video_media_title_bar, this);
        mainTitle = (TextView) findViewById(VideoResourceIds.id.tv_main_title);
        subTitle = (TextView) findViewById(VideoResourceIds.id.tv_sub_title);
        backButton = (ImageView) findViewById(VideoResourceIds.id.iv_back);
        backLayout = findViewById(VideoResourceIds.id.rl_back);
        downloadButton = (ImageView) findViewById(VideoResourceIds.id.iv_download);

        backLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mainTitle.setText(title);
    }

    public void setSubTitle(String title) {
        subTitleText = title;
        subTitle.setText(subTitleText);
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    @Override
    public void onClick(View view) {
        if (mediaControl != null) {
            if (view.getId() == VideoResourceIds.id.rl_back) {
                mediaControl.onBack();
            } else {
                mediaControl.onDownload();
            }
        }
    }
}
