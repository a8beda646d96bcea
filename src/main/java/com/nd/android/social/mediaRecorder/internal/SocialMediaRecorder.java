/*
 * Wraps the camera and MediaRecorder inside a TextureView, keeping the recording state in
 * recordStatus and handing results to a MediaRecordListener. The cached CamcorderProfile sizes the
 * view in onMeasure and, in non-exact mode, may open the camera to choose a frame size. Stopping,
 * errors and surface loss all release the recorder and camera, and stopRecording and onError
 * report through the listener. The listener must be set before the surface appears, and before any
 * stop or error, because those paths call it without a null check.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.TextureView;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.util.CameraHelper;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 封装了系统的MediaRecorder处理视频与音频录制
 */
public class SocialMediaRecorder extends TextureView implements MediaRecorder.OnErrorListener, TextureView.SurfaceTextureListener {
    private MediaRecorder mediaRecorder;//录制视频并生产文件
    private CamcorderProfile profile;
    private String videoFilePath;
    private int recordTime;
    private Camera camera;//相机
    private int cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
    // 录制状态：0 停止，1 预览中，2 录制中，3 已录制
    private int recordStatus = 0;
    private String flashMode = "off";
    private ScheduledExecutorService executor;
    private MediaRecordListener listener;
    private int surfaceWidth;
    private RecorderOption recorderOption;
    private SurfaceTexture surfaceTexture;
    /**
     * When the recorder hits its maximum duration, recording ends through the same path as a user
     * stop.
     */
    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
                stopRecording();
            }
        }
    };

    public SocialMediaRecorder(Context context) {
        this(context, null);
    }

    public SocialMediaRecorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        recorderOption = RecorderOption.getDefaultRecorderOption();
    }

    /**
     * Restores an earlier recording as status 3; the duration comes in milliseconds and is kept in
     * seconds, so 15500 becomes 15. A null argument changes nothing.
     */
    public void setInfoByVideo(VideoInfo videoInfo){
        if(videoInfo != null){
            recordStatus = 3;
            videoFilePath = videoInfo.getVideoFilePath();
            recordTime = videoInfo.getVideoDuration()/1000;
            recorderOption.setVideoOutputPath(videoFilePath);
        }
    }
    /**
     * 停止录制
     */
    public void stopRecording() {
        // Clears the error listener first so a failing stop is reported as too short instead of
        // through onError. Needs an open recorder and camera and a set listener.
        shutdownExecutor();
        mediaRecorder.setOnErrorListener(null);
        boolean stopFailed = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            stopFailed = true;
        }
        // A throwing stop counts as too short; otherwise a recordTime of 2 against a minimum of 3
        // is too short and sets status 0.
        boolean isRecordTooShort = stopFailed || isRecordTooShort();
        // Only a running recording (status 2) that is long enough becomes recorded (status 3).
        if(recordStatus == 2 && !isRecordTooShort){
            recordStatus = 3;
        }else{
            recordStatus = 0;
        }
        releaseRecorder();
        camera.lock();
        releaseCamera();
        listener.onRecordStop(videoFilePath,isRecordTooShort);
    }

    /*判断录制时长是否过短*/
    private boolean isRecordTooShort(){
        // Strict comparison, so a recording exactly at the minimum is accepted.
        return recordTime < recorderOption.getMinVideoDuration();
    }
    /**
     * 释放Camera 和 释放录制
     */
    public void release() {
        releaseRecorder();
        releaseCamera();
    }

    /**
     * 释放录制
     */
    private void releaseRecorder() {
        // The null check lets this run more than once; the camera is locked back for the app after
        // the recorder lets it go, so the camera must still be open.
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * 释放Camera
     */
    private void releaseCamera() {
        if (camera != null) {
            // Preview is stopped only while previewing or recording; states 0 and 3 skip straight
            // to release.
            if (recordStatus == 1
                    || recordStatus == 2) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Builds and caches the profile from 480P. In exact mode the option's size is used, and its
     * bit rate only above 192000; otherwise the default is capped, so an option of 100000 with a
     * default of 2000000 gives 720000. In non-exact mode the camera's best preview size is used.
     */
    private CamcorderProfile getCamcorderProfile() {
        if (profile == null) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            if (recorderOption.isExactly()) {
                profile.videoFrameWidth = recorderOption.getVideoWidth();
                profile.videoFrameHeight = recorderOption.getVideoHeight();
                int bitRate = recorderOption.getVideoBitRate();
                if (bitRate > 192000) {
                    profile.videoBitRate = bitRate;
                } else if (profile.videoBitRate > 720000) {
                    profile.videoBitRate = 720000;
                }
            } else {
                if (camera == null) {
                    // Measuring can open the camera here as a side effect.
                    openCamera(cameraType);
                }
                if (camera == null) {
                    // Without a camera the 480P frame size is used, and the profile is built again
                    // on the next call.
                    CamcorderProfile fallback = profile;
                    profile = null;
                    return fallback;
                }
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
                Camera.Size optimalSize = CameraHelper.getOptimalPreviewSize(mSupportedPreviewSizes, recorderOption.getVideoWidth(),
                        recorderOption.getVideoHeight());
                profile.videoFrameWidth = optimalSize.width;
                profile.videoFrameHeight = optimalSize.height;
            }
            profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        }
        return profile;
    }
    public String getVideoFilePath() {
        return videoFilePath;
    }
    public int getRecordTime() {
        return recordTime;
    }

    /**
     * The mode is always stored, and reaches the hardware right away only when a camera is open.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(flashMode);
            camera.setParameters(p);
        }
    }
    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Opens the first camera facing the given way, or camera 0 if none matches. Replacing an open
     * camera resets the status to 0. The context must be an Activity; otherwise the cast throws,
     * the exception is caught and false is returned.
     */
    private boolean openCamera(int cameraType) {
        Camera.CameraInfo cameraInfo = null;
        int cameraId = 0;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraType) {
                cameraId = i;
                break;
            }
            // Cleared so that after the loop cameraInfo is non-null only for a matching camera.
            cameraInfo = null;
        }
        try {
            boolean needResetState = false;
            if (camera != null) {
                needResetState = true;
            }
            releaseCamera();
            if (needResetState) {
                recordStatus = 0;
            }
            camera = Camera.open(cameraId);
            if (cameraInfo == null) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
            }
            CameraHelper.setCameraDisplayOrientation((Activity) getContext(), cameraInfo, camera);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private void shutdownExecutor() {
        // Sets the executor to null only when it is shut down here, so repeated calls are
        // harmless.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            executor = null;
        }
    }
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recordStatus = 0;
        listener.onRecordError(videoFilePath,"OnErrorListener Called, what=" + what, Integer.toString(extra));
    }
    public void setMediaRecordListener(MediaRecordListener mediaRecordListener){
        listener = mediaRecordListener;
    }

    /**
     * A null option is ignored; clearing the cached profile makes the next measure rebuild it with
     * the new option.
     */
    public void setRecorderOption(RecorderOption recorderOption) {
        if(recorderOption != null){
            this.recorderOption = recorderOption;
            profile = null;
            invalidate();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceTexture = surface;
        listener.onSurfaceReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceWidth =width;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        surfaceTexture = null;
        // Returning true means the TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public int getRecordStatus() {
        return recordStatus;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(recorderOption != null){
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(width, height);
            width = getMeasuredHeight();
            CamcorderProfile profile = getCamcorderProfile();
            int frameHeight = profile.videoFrameHeight;
            height  = width  * frameHeight / profile.videoFrameWidth;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
