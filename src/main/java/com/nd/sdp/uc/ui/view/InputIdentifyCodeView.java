/*
 * A graphic captcha input made of a text field and a tappable image. A tap on the image, or a call
 * to refresh, starts a RefreshTask that fetches a Captcha from UCManager on a network executor.
 * When the fetch succeeds, the task stores the Captcha and loads its image through ImageLoader.
 * getTId and getCode then give the captcha id and the typed answer. The image is disabled while a
 * fetch or image load runs and re-enabled when it ends. setAppId must be called before refresh,
 * because each task copies the app id when it is created.
 */
package com.nd.sdp.uc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.uc.R;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.ucsdkadapter.UCManager;
import com.nd.uc.ucsdkadapter.model.Captcha;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;

/**
 * 输入图形验证码
 */
public class InputIdentifyCodeView extends LinearLayout {
    private static final String TAG = "InputIdentifyCodeView";
    /**
     * These options are shared by every instance. Images are cached on disk but not in memory, and
     * an empty URI or a failed load shows the refresh icon instead.
     */
    private static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.general_top_icon_refresh)
            .showImageOnFail(R.drawable.general_top_icon_refresh)
            .cacheOnDisk(true)
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();


    private EditText mEdtIdentifyCode;
    private ImageView mImgIdentifyCode;
    /**
     * This holds the most recently started task. refresh cancels it, and onCancelled compares
     * against it.
     */
    private AsyncTask mRefreshTask;

    /**
     * This stays null until the first successful fetch. A failed fetch keeps the previous captcha.
     */
    private Captcha mCaptcha = null;
    private String mAppId;

    public InputIdentifyCodeView(Context context) {
        super(context);
        initView(context);
    }

    public InputIdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        // Cancelling with interrupt lets a blocked network call stop. The task then goes to
        // onCancelled instead of onPostExecute, so a detached view gets no new image.
        if (mRefreshTask != null) {
            Log.i(TAG, "mRefreshTask.cancel");
            mRefreshTask.cancel(true);
        }
    }

    public void initView(Context context) {
        // Both constructors call this method. attachToRoot is true, so the inflated children are
        // added directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.uc_component_identify_code_layout, this, true);
        mEdtIdentifyCode = (EditText) findViewById(R.id.edt_identify_code);
        mImgIdentifyCode = (ImageView) findViewById(R.id.img_identify_code);
        mImgIdentifyCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getTId() {
        // This returns "" until a captcha has been fetched.
        return mCaptcha == null ? "" : mCaptcha.getTId();
    }

    public String getCode() {
        return mEdtIdentifyCode.getText().toString();
    }

    public void refresh() {
        // Cancelling the older task means only the newest one reaches onPostExecute. The older
        // task's onCancelled runs after mRefreshTask has been reassigned, so its identity check
        // stops it from re-enabling the image.
        if (mRefreshTask != null) {
            mRefreshTask.cancel(true);
        }
        // executeOnExecutor runs onPreExecute on this thread before it returns, so the image is
        // disabled before the field is reassigned.
        mRefreshTask = new RefreshTask(mAppId, this).executeOnExecutor(
                ExecutorsHelper.instance().getNetworkExecutor());
    }


    public void hideLeftIcon() {
        // This clears every compound drawable, not only the left one.
        mEdtIdentifyCode.setCompoundDrawables(null, null, null, null);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Each call adds another listener, and earlier ones stay registered.
        mEdtIdentifyCode.addTextChangedListener(textWatcher);
    }

    /**
     * The class is static and holds the view only weakly, so a running fetch does not keep a
     * detached view alive. Every callback checks for a cleared reference.
     */
    private static class RefreshTask extends AsyncTask<Void, Void, Captcha> {
        private String mAppId;
        private WeakReference<InputIdentifyCodeView> weakReference;
        public RefreshTask(String appId,InputIdentifyCodeView inputIdentifyCodeView) {
            this.mAppId = appId;
            this.weakReference = new WeakReference<InputIdentifyCodeView>(inputIdentifyCodeView);
        }

        @Override
        protected Captcha doInBackground(Void... params) {
            Captcha captcha = null;
            try {
                captcha = UCManager.getInstance().getCaptcha(mAppId);
            } catch (ResourceException e) {
                Logger.w(TAG, "refresh" + e.getMessage());
            }
            return captcha;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            InputIdentifyCodeView inputIdentifyCodeView = weakReference.get();
            if (inputIdentifyCodeView != null) {
                inputIdentifyCodeView.mImgIdentifyCode.setEnabled(false);
            }
        }

        @Override
        protected void onCancelled(Captcha captcha) {
            super.onCancelled(captcha);

            InputIdentifyCodeView inputIdentifyCodeView = weakReference.get();
            // When a newer refresh replaced this task, the newer task owns the disabled state, so
            // only the current task may re-enable the image.
            if (inputIdentifyCodeView != null && inputIdentifyCodeView.mRefreshTask == this) {
                inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
            }
        }

        @Override
        protected void onPostExecute(Captcha captcha) {
            super.onPostExecute(captcha);

            final InputIdentifyCodeView inputIdentifyCodeView = weakReference.get();
            if (inputIdentifyCodeView != null) {
                if (captcha != null) {
                    // The captcha is stored before its image loads, so getTId returns the new id
                    // even if the image then fails.
                    inputIdentifyCodeView.mCaptcha = captcha;
                    String url = captcha.getUrl();
                    // The disk cache entry for this URL is removed first, so an older image cached
                    // under the same URL is not shown in place of the new captcha.
                    DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
                    ImageLoader.getInstance().displayImage(url, inputIdentifyCodeView.mImgIdentifyCode, displayImageOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                            // The typed answer is cleared only once a new image is actually shown.
                            inputIdentifyCodeView.mEdtIdentifyCode.setText("");
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                        }

                        @Override
                        public void onLoadingProgress(long total, long current) {

                        }
                    });


                } else {
                    // The fetch failed, so the previous captcha stays and the image is re-enabled
                    // for another try.
                    inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                }
            }
        }
    }
}
