package com.nd.android.social.mediaRecorder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;

/**
 * Opens the video recorder. The device's camera app records (the app's own recorder screen needs the camera, which
 * this build has not); it answers the request code as the recorder does, with no "video_info" when nothing was kept.
 */
public final class MediaRecorderFactory {
    private MediaRecorderFactory() {
    }

    public static void toRecordVideoActivity(Activity activity, RecorderOption option, VideoInfo videoInfo,
                                             int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, option.getMaxVideoDuration());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
