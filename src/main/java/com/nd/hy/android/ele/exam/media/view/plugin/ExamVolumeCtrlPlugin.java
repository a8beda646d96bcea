/*
 * Volume button that opens VolumeControlDialog once playback has started. A click builds the
 * dialog, hands it the current video player so its seek bar can change the volume, and shows it
 * through DialogUtils on the player's fragment manager with an empty tag. Clicks before
 * onVideoPlayStart, and fast repeats reported by FastClickUtil, are ignored.
 */
package com.nd.hy.android.ele.exam.media.view.plugin;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.hy.android.ele.exam.media.view.VolumeControlDialog;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 音量控制
 */
public class ExamVolumeCtrlPlugin extends VideoPlugin implements View.OnClickListener {

    private ImageButton mBtnVolumeCtrl;
    /**
     * Set by onVideoPlayStart and never cleared here, so the button stays active after a pause or
     * the end of playback.
     */
    private boolean mIsVideoPlayStart; //是否是正常播放状态

    public ExamVolumeCtrlPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnVolumeCtrl = (ImageButton)findViewById(R.id.btn_volume_ctrl);
        // Registered once the plugin view exists, in onCreated.
        mBtnVolumeCtrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mIsVideoPlayStart) {
            if (!FastClickUtil.isFastDoubleClick()) {
                // Creating the dialog is deferred to the builder handed to DialogUtils.
                DialogUtils.safeShowDialogFragment(getVideoPlayer().getFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        VolumeControlDialog dialog = new VolumeControlDialog();
                        // The player has to be set before the dialog creates its view, because
                        // initView's first setProgress may already send a volume to it.
                        dialog.setVideoPlayer(getVideoPlayer());
                        return dialog;
                    }
                }, "");
            }
        }
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        mIsVideoPlayStart = true;
    }
}
