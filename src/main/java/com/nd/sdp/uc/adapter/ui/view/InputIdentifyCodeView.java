/*
 * A captcha input: an inflated layout with a code field and an image that fetches and shows a new
 * captcha when tapped or when refresh is called. refresh cancels any earlier RefreshTask and runs
 * a new one on the network executor. The task fetches the Captcha in the background, stores it on
 * the view, then loads its image URL with Glide with caching turned off. The image is disabled
 * when a task starts and is enabled again after a successful load, after a failed load plus a
 * session refresh attempt, or when no captcha came back. getTId and getCode give the captcha id
 * and typed code for submission, and detaching from the window cancels the running task.
 */
package com.nd.sdp.uc.adapter.ui.view;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * FileName: InputIdentifyCodeView.java<br>
 * <br>
 * 类简述：输入验证码视图控件<br>
 */
public class InputIdentifyCodeView extends LinearLayout {
    private static final String TAG = "InputIdentifyCodeView";
    private static DisplayImageOptions displayImageOptions =// UniversalImageLoader的相关设置
            new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.general_top_icon_refresh)
                    .showImageOnFail(R.drawable.general_top_icon_refresh)
                    .cacheOnDisk(false).cacheInMemory(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

    private EditText mEdtIdentifyCode;
    private ImageView mImgIdentifyCode;
    private String mAppId;
    /**
     * Stays null until the first successful fetch; a later failed fetch leaves the previous
     * captcha here.
     */
    private Captcha mCaptcha = null;
    /**
     * The latest task, kept so that a new refresh or a detach can cancel it.
     */
    private AsyncTask mRefreshTask;

    /**
     * 构造器
     *
     * @param context
     */
    public InputIdentifyCodeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造器
     *
     * @param context
     * @param attrs
     */
    public InputIdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        if (mRefreshTask != null) {
            Log.i(TAG, "mRefreshTask.cancel");
            // With cancel(true), onCancelled runs instead of onPostExecute, clearing the Glide
            // load and unsubscribing any session refresh.
            mRefreshTask.cancel(true);
        }
    }

    /**
     * 初始化组件布局
     *
     * @param context
     */
    public void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can see them.
        li.inflate(R.layout.uc_component_identify_code_layout, this, true);

        mEdtIdentifyCode = (EditText) findViewById(R.id.edt_identify_code);
        mImgIdentifyCode = (ImageView) findViewById(R.id.img_identify_code);
        mImgIdentifyCode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * 设置应用id
     *
     * @param appId
     */
    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getTId() {
        if (mCaptcha == null) {
            // Empty until a captcha has been fetched, for example before the first refresh.
            return "";
        } else {
            return mCaptcha.getTId();
        }
    }

    public String getCode() {
        // The typed text as is, with no trimming.
        return mEdtIdentifyCode.getText().toString();
    }

    public void refresh() {
        // Cancelling the previous task means only the newest result is applied, because a
        // cancelled task skips onPostExecute.
        if(mRefreshTask != null){
            mRefreshTask.cancel(true);
        }
        mRefreshTask = new RefreshTask(mAppId,this)
                .executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    public void hideLeftIcon() {
        // Removes every compound drawable, not only the left one.
        mEdtIdentifyCode.setCompoundDrawables(null, null, null, null);
    }

    public void setTextWatcher(TextWatcher watcher){
        // Adds a watcher rather than replacing one, so each call stacks another.
        mEdtIdentifyCode.addTextChangedListener(watcher);
    }

    /**
     * 刷新验证码
     */
    private static class RefreshTask extends AsyncTask<Void, Void, Captcha> {

        private String mAppId;
        private Subscription mRefreshSessionSubscription;
        /**
         * Holding the view weakly means a pending network call does not keep a detached view
         * alive; every callback checks for null first.
         */
        private WeakReference<InputIdentifyCodeView> weakReference;

        /**
         * 构造器
         *
         * @param appId 应用id
         */
        public RefreshTask(String appId, InputIdentifyCodeView inputIdentifyCodeView) {
            this.mAppId = appId;
            weakReference = new WeakReference<>(inputIdentifyCodeView);
        }

        @Override
        protected Captcha doInBackground(Void... params) {
            Captcha response = null;
            try {
                response = UCManager.getInstance().getCaptcha(mAppId);
                // Clears the URL from Universal Image Loader's disk cache so no stored copy is
                // reused. If getCaptcha throws ResourceException, the result stays null and
                // onPostExecute only re-enables the image.
                DiskCacheUtils.removeFromCache(response.getUrl(), ImageLoader.getInstance().getDiskCache());
            } catch (ResourceException e) {
                Logger.w(TAG, "refresh" + e.getMessage());
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InputIdentifyCodeView view = weakReference.get();
            if (view != null) {
                // Runs on the main thread before the background work; disabling the image blocks
                // repeat taps while a fetch is under way.
                view.mImgIdentifyCode.setEnabled(false);
            }
        }

        @Override
        protected void onCancelled() {
            InputIdentifyCodeView view = weakReference.get();
            if (view != null) {
                // Stops any Glide load still pending for the image view.
                Glide.clear(view.mImgIdentifyCode);
            }
            if (mRefreshSessionSubscription!=null){
                mRefreshSessionSubscription.unsubscribe();
            }
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(final Captcha captcha) {
            super.onPostExecute(captcha);
            final InputIdentifyCodeView inputIdentifyCodeView = weakReference.get();
            if (inputIdentifyCodeView != null) {
                if (captcha != null) {
                    // Stored before the image loads, so getTId already returns the new id while
                    // the picture is in flight.
                    inputIdentifyCodeView.mCaptcha = captcha;
                    String url = captcha.getUrl();
                    try {
                        Glide.with(inputIdentifyCodeView.getContext()).load(url)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        // When the image fails to load, the session is refreshed
                                        // on an IO thread and the image is enabled again on the
                                        // main thread whether that works or errors, so the user
                                        // can tap to retry. The subscription is kept so
                                        // onCancelled can unsubscribe it. Returning false lets
                                        // Glide go on and show the error drawable.
                                        mRefreshSessionSubscription = Observable
                                                .create(new Observable.OnSubscribe<Object>() {
                                                    @Override
                                                    public void call(Subscriber<? super Object> onSubscribe){
                                                        Object response;
                                                        try {
                                                            response = NdUc.getISessionManager().refreshSession();
                                                            onSubscribe.onNext(response);
                                                            onSubscribe.onCompleted();
                                                        } catch (NdUcSdkException e) {
                                                            onSubscribe.onError(e);
                                                        }
                                                    }
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Object>() {
                                                    @Override
                                                    public void call(Object o) {
                                                        if (inputIdentifyCodeView.mImgIdentifyCode != null) {
                                                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                                                        }
                                                    }
                                                }, new Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        if (inputIdentifyCodeView.mImgIdentifyCode != null) {
                                                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                                                        }
                                                    }
                                                });
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // On success, the old typed code no longer matches the new
                                        // image, so it is cleared; returning false lets Glide set
                                        // the drawable itself.
                                        if (inputIdentifyCodeView.mImgIdentifyCode != null) {
                                            inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                                            inputIdentifyCodeView.mEdtIdentifyCode.setText("");
                                        }
                                        return false;
                                    }
                                })
                                .skipMemoryCache(true)
                                .error(R.drawable.general_top_icon_refresh)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(inputIdentifyCodeView.mImgIdentifyCode);
                    } catch (Exception e) {
                        Logger.w(TAG, "RefreshTask:" + e.getMessage());
                    }
                } else {
                    // A null captcha means the fetch failed; the image is enabled again for a
                    // retry, and the earlier captcha and image stay in place.
                    if (inputIdentifyCodeView.mImgIdentifyCode != null) {
                        inputIdentifyCodeView.mImgIdentifyCode.setEnabled(true);
                    }
                }

            }
        }
    }
}
