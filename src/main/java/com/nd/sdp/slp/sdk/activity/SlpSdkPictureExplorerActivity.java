/*
 * Shows a full-screen, swipeable viewer for a list of picture paths or URLs passed in the
 * launching intent, and lets remote pictures be saved to the device gallery. onCreate reads the
 * list and start index, then init attaches an anonymous PagerAdapter that inflates one page per
 * entry. Remote URLs get a size query parameter, and existing local files become decoded file URIs
 * before Monet loads them. dispatchTouchEvent watches horizontal drags before the pager handles
 * them and shows a toast when the user pulls past the first or last page. A page's save button
 * asks for storage permission and then calls savePhoto, which downloads on an io thread and copies
 * the file through addPictureToAlbum; the subscription is disposed in onDestroy.
 */
package com.nd.sdp.slp.sdk.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.pictureview.PictureView;
import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.teacer.Constant;
import com.nd.sdp.slp.sdk.teacer.base.BaseFragmentActivity;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

/**
 * 图片浏览界面
 */
public class SlpSdkPictureExplorerActivity extends BaseFragmentActivity {

    /**
     * Intent keys written by start and read back in onCreate.
     */
    public static final String EXTRA_PICTURE_INDEX = "EXTRA_PICTURE_INDEX";
    public static final String EXTRA_PICTURE_URLS = "EXTRA_PICTURE_URLS";
    private ViewPager mPicturePager;
    private int mPictureIndex = 0;
    private ArrayList<String> mPictureUrlList;

    /**
     * Cached in onCreate and used to scale the 50-pixel drag threshold in dispatchTouchEvent by
     * screen density.
     */
    DisplayMetrics metric ;

    /**
     * Collects the save subscriptions from savePhoto so onDestroy can cancel any that are still
     * running.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * X of the last press, or -1 as a sentinel meaning no drag is being tracked.
     */
    private float lastX = -1;

    public static void start(Context ct, ArrayList<String> stringImagePaths, int currentItem) {
        Intent in = new Intent();
        in.setClass(ct, SlpSdkPictureExplorerActivity.class);
        in.putStringArrayListExtra(EXTRA_PICTURE_URLS, stringImagePaths);
        in.putExtra(EXTRA_PICTURE_INDEX, currentItem);
        ct.startActivity(in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sdk_activity_picture_explorer);
        metric = getResources().getDisplayMetrics();
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        mPictureUrlList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_URLS);
        // The index is passed unchanged to setCurrentItem in init and is not checked against the
        // list size.
        mPictureIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);
        Constant.makeSDDirs();
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //根据MotionEvent.ACTION_DOWN和MOVE时屏幕的X坐标去判断滑动方向，当向右滑动时i>0,左滑-->i<0
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && lastX != -1) {
            // Positive for a rightward drag: a press at 100 followed by a move to 260 gives 160.
            float i = ev.getX() - lastX;
            //判断是否为第一张或最后一张
            if (mPicturePager != null && mPictureUrlList != null && mPictureUrlList.size() > 1) {
                if (mPicturePager.getCurrentItem() == 0) {
                    // A scroll offset of zero or less means the pager is at its leftmost position
                    // and not partway back from page 1.
                    if (mPicturePager.getScrollX() <= 0){
                        float densityDpi = 1;
                        if(metric != null){
                            densityDpi = metric.density;
                        }
                        // With density 2 the threshold is 100 px, so the 160 px drag above shows
                        // the toast. Resetting lastX sends later MOVE events of the same gesture
                        // to the else branch, so the toast appears at most once per press.
                        if (i > 50 * densityDpi) {
                            ToastManager.getInstance().showToast(getApplicationContext(), getString(R.string.slp_sdk_first_pic));
                            lastX = -1;
                        }
                    }
                } else if (mPicturePager.getCurrentItem() == mPictureUrlList.size() - 1) {
                    float densityDpi = 1;
                    if(metric != null){
                        densityDpi = metric.density;
                    }
                    if (i < -50 * densityDpi) {
                        ToastManager.getInstance().showToast(getApplicationContext(), getString(R.string.slp_sdk_last_pic));
                        lastX = -1;
                    }
                }
            }
        } else {
            // UP, CANCEL and other actions end tracking until the next press.
            lastX = -1;
        }
        // The event is always passed on, so the pager keeps scrolling normally.
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        // With a null or empty list the pager stays null and unattached, and dispatchTouchEvent
        // then skips its checks.
        if (null != mPictureUrlList && mPictureUrlList.size() > 0) {
            mPicturePager = (ViewPager) findViewById(R.id.pager);
            // Gap between pages is 15 dp, for example 45 px at density 3.
            int magin = (int) (15 * getResources().getDisplayMetrics().density);
            mPicturePager.setPageMargin(magin);
            mPicturePager.setAdapter(mPicturePagerAdapter);
            mPicturePager.setCurrentItem(mPictureIndex);
        }

    }

    private PagerAdapter mPicturePagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // Safe to call only because init attaches this adapter when the list is non-null and
            // non-empty.
            return mPictureUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent; it is added to the container by hand before returning.
            final View layout = View.inflate(SlpSdkPictureExplorerActivity.this, R.layout.slp_sdk_item_picture_view, null);
            final PictureView pictureView = (PictureView) layout.findViewById(R.id.pv_picture);
            final Button btnSave = (Button) layout.findViewById(R.id.btn_save);
            Button btnExit = (Button) layout.findViewById(R.id.btn_exit);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlpSdkPictureExplorerActivity.this.finish();
                }
            });
            pictureView.enable();
            String widthParam = "960";
            String url = mPictureUrlList.get(position);
            boolean localImage = false;
            // Empty strings and anything starting with http, including https, take the remote
            // branch. A URL ending in a.jpg becomes one ending in a.jpg?size=960.
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                try {
                    url = Uri.parse(url)
                            .buildUpon()
                            .appendQueryParameter("size", widthParam)
                            .build().toString();
                } catch (Exception e) {
                    // If parsing fails, the original string is loaded unchanged.
                    Log.d(TAG, "instantiateItem" + e.getMessage());
                }
            } else {
                // Any other string is treated as a local file path.
                url = getDecodeUrl(url);
                localImage = true;
            }
            // The button stays hidden until the remote load finishes.
            btnSave.setVisibility(View.GONE);
            // The tag records the URL this button belongs to; onFinish compares against it before
            // showing the button.
            btnSave.setTag(url);
            final String fUrl = url;
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The save runs only once the permission is granted; a denial shows the
                    // save-failed toast.
                    NdPermissions.request(SlpSdkPictureExplorerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, ()->{
                        savePhoto(fUrl);
                    }, ()->{
                        ToastManager.getInstance().showToast(getApplicationContext(), R.string.slp_sdk_save_fail);
                    });
                }
            });
            final boolean isLocalImage = localImage;
            Monet.with(SlpSdkPictureExplorerActivity.this)
                    .load(url)
                    .placeHolder(R.drawable.slp_sdk_ic_image_loading)
                    .error(R.drawable.slp_sdk_ic_image_failed)
                    .listener(new LoadListener() {

                        @Override
                        public void onFinish(LoadResult result) {
                            // Local pictures never show the save button.
                            if(!isLocalImage){
                                if (btnSave.getTag().equals(fUrl)) {
                                    btnSave.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onProgress(long bytesRead, long contentLength) {

                        }

                        @Override
                        public void onException(LoadException exception) {

                        }
                    })
                    .into(pictureView);
            // The inflated layout is both the page view and the key object, which is why
            // isViewFromObject compares by identity.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };


    private void savePhoto(final String url){

        // Emits exactly one string, the saved content URI or an empty string on failure, and then
        // completes.
        Disposable diposable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emit) throws Exception {
                // downloadOnly runs on the io scheduler set below, so the main thread is not
                // blocked while it downloads.
                File file = Monet.with(
                        SlpSdkPictureExplorerActivity.this)
                        .load(url)
                        .downloadOnly();
                if (file != null && file.exists()) {
                    String path = addPictureToAlbum(file);
                    // Null is mapped to an empty string because RxJava 2 does not allow null items
                    // in onNext.
                    emit.onNext(path == null ? "" : path);
                }else {
                    emit.onNext("");
                }
                emit.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filePath -> {
                        // An empty string means the download or insert failed; in that case
                        // nothing is shown.
                        if (!TextUtils.isEmpty(filePath)) {
                            ToastManager.getInstance().showToast(getApplicationContext(), getString(R.string.slp_sdk_save_success) + filePath);
                            // Asks the media scanner to index the new entry, using the content URI
                            // string as the data.
                            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intentBroadcast.setData(Uri.parse(filePath));
                            sendBroadcast(intentBroadcast);
                        }
                }, throwable -> {
                    // Exceptions thrown during the download or the copy arrive here.
                    ToastManager.getInstance().showToast(getApplicationContext(), R.string.slp_sdk_save_fail);
                });
        mCompositeDisposable.add(diposable);
    }


    /**
     * Returns the new MediaStore content URI as a string, or null when the row cannot be inserted.
     * A failed byte copy is logged, the row is removed and null is returned. The MIME type is always
     * set to image/jpeg.
     */
    private String addPictureToAlbum(final File tempFile) {
        final ContentValues values = new ContentValues();
        // The temp file's name is used for both the display name and the description.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, tempFile.getName());
        values.put(MediaStore.Images.Media.DESCRIPTION,  tempFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //保存图片到系统相册去，保证多媒体同步
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try(OutputStream os = getContentResolver().openOutputStream(uri);
            InputStream is = new FileInputStream(tempFile)){
                // Copies the bytes into the new row; try-with-resources closes both streams even
                // when the copy throws.
                IOUtils.copy(is, os);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
                // Removes the row created above so no empty gallery entry is left behind.
                getContentResolver().delete(uri, null, null);
                return null;
            }
        } else {//处理异常
            return null;
        }
        return uri.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels saves still in flight, so their toasts and broadcasts never run after the
        // activity is gone.
        mCompositeDisposable.dispose();
    }

    /**
     * For an existing file, Uri.fromFile percent-encodes the path and Uri.decode reverses it. For
     * example, a path with "a b.jpg" comes back with a literal space rather than %20. Paths that
     * do not exist are returned as given.
     */
    private static String getDecodeUrl(String url) {
        File file = new File(url);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            return Uri.decode(uri.toString());
        }
        return url;
    }
}
