/*
 * Shows a swipeable set of pictures from an intent list of URLs or local paths, starting at a
 * given index, and lets the user save a remote picture to storage. The pager is set up only after
 * read and write storage permissions are granted; a denial or cancel only shows a toast and leaves
 * the pager empty. Each page loads its image through the shared ImageLoader and shows a save
 * button once a remote image finishes loading. Tapping that button copies the loader's cached file
 * into a new uniquely named file via ImageLoaderSaveCmd and adds the file to the system gallery.
 */
package com.nd.android.slp.student.partner.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.android.pictureview.PictureView;
import com.nd.android.slp.student.partner.activity.base.BaseActivity;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.slp.student.baselibrary.widget.ImageLoaderSaveCmd;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.slp.sdk.teacer.Constant;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.slp.student.exam.util.FileTypeUtil;
import com.nd.slp.student.baselibrary.utils.ImageLoaderUtils;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片查看器
 */
public class PictureExplorerActivity extends BaseActivity{

    //外部传入参数KEY
    public static final String EXTRA_PICTURE_URLS = "EXTRA_PICTURE_URLS";
    public static final String EXTRA_PICTURE_INDEX = "EXTRA_PICTURE_INDEX";

    /**
     * Null when the intent carries no list; the adapter reads it directly, so it must be non-empty
     * before the adapter is attached.
     */
    private ArrayList<String> mPictureUrlList;
    private int mPictureIndex = 0;

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private ViewPager mPicturePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_explorer);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        //接收传入的图片地址列表
        mPictureUrlList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_URLS);

        //初始显示的图片下标
        mPictureIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);

        // Both storage permissions are requested because saving writes into
        // Constant.IMAGE_FILE_DIR; 9999 is only the request code handed back to the listener.
        List<String > permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setCheckPermissionListener(new ICheckPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // The directories are made before the pager exists, so they are in place before
                // any save button can be tapped.
                Constant.makeSDDirs();
                init();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                ToastManager.getInstance().showToast(PictureExplorerActivity.this, R.string.str_prompt_picture_failed_of_storage_permission_denied);
            }

            @Override
            public void onPermissionRequestCancel(int requestCode) {
                ToastManager.getInstance().showToast(PictureExplorerActivity.this, R.string.str_prompt_picture_failed_of_storage_permission_denied);
            }
        });
        checkEssentialPermission(permissions,9999);
    }

    private void init() {
        // Guards the adapter, whose getCount calls size() on the list; with a null or empty list
        // nothing is attached and the screen stays blank.
        if (mPictureUrlList != null && mPictureUrlList.size() > 0) {
            mPicturePager = (ViewPager) findViewById(R.id.pager);
            //设置图片之间的margin
            mPicturePager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
            mPicturePager.setAdapter(mPicturePagerAdapter);
            //初始显示图片显示，默认0
            mPicturePager.setCurrentItem(mPictureIndex);
        }
    }

    private PagerAdapter mPicturePagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mPictureUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        //销毁当前Item，instantiateItem函数是创建视图，destroyItem函数是销毁视图
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view added in instantiateItem, so removing it undoes that add.
            container.removeView((View)object);
        }

        //创建当前Item
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(PictureExplorerActivity.this, R.layout.item_picture_view, null);
            PictureView pvPicture = (PictureView) view.findViewById(R.id.pv_picture);
            final Button btnSave = (Button) view.findViewById(R.id.btn_save);

            pvPicture.enable();
            String url = mPictureUrlList.get(position);
            final boolean isLocal;
            // Any non-empty value not starting with "http" is treated as local and decoded; an
            // empty value falls through as remote, so isLocal is false.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = ImageLoaderUtils.getDecodeUrl(url);
                isLocal = true;
            } else {
                isLocal = false;
            }

            final String fUrl = new String(url);//在final操作内使用的url必须是final，此变量不会变化

            // Hidden until the listener below sees a finished remote load; the tag holds the URL
            // actually passed to displayImage, so the completion can be matched to this page.
            btnSave.setVisibility(View.GONE);
            btnSave.setTag(url);

            btnSave.setOnClickListener(new OnRepeatClickListener() {
                @Override
                public void onNormalClick(View v) {
                    String suffix = FileTypeUtil.getSuffixFromUrl(fUrl);
                    // When no suffix is found, ".jpg" is used, so the saved name is always a
                    // random UUID plus an extension.
                    if(TextUtils.isEmpty(suffix)){
                        suffix = ".jpg";
                    }
                    final String savePath = Constant.IMAGE_FILE_DIR + UUID.randomUUID().toString() + suffix;
                    final File toFile = new File(savePath);
                    // Any file already at that path is removed so that createNewFile starts from
                    // an empty file.
                    if(toFile.exists()){
                        toFile.delete();
                    }

                    try {
                        // If the file cannot be created, the save is abandoned with no toast to
                        // the user.
                        toFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    LogUtil.d(TAG, "img url=" + fUrl);
                    LogUtil.d(TAG, "savePath=" + savePath);

                    // Uses the same options as displayImage below, so the cache lookup uses the
                    // settings that loaded this page.
                    ImageLoaderSaveCmd imgSaveCmd = new ImageLoaderSaveCmd(fUrl, ImageLoaderUtils.OPTION_PICTURE_EXPLORER, toFile);
                    // On failure the empty file is removed and the user is told.
                    imgSaveCmd.post(new CommandCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            LogUtil.d(TAG, "save onSuccess");
                            ToastManager.getInstance().showToast(getApplicationContext(), "保存成功 " + savePath);
                            //更新到系统相册
                            PartnerIntentHelp.updateSysGallery(PictureExplorerActivity.this, toFile);
                        }

                        @Override
                        public void onFail(Exception e) {
                            LogUtil.e(TAG, "save onFail",e);
                            toFile.delete();
                            ToastManager.getInstance().showToast(getApplicationContext(), "保存失败");
                        }
                    });
                }
            });

            final boolean finalIsLocal = isLocal;
            ImageLoadingListener imgLoadingListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                    // Local images never get a save button; the tag check ignores completions
                    // whose URI differs from this page's URL.
                    if(!finalIsLocal && btnSave.getTag().equals(imageUri)) {
                        btnSave.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingProgress(long total, long current) {

                }
            };

            mImageLoader.displayImage(url, pvPicture, ImageLoaderUtils.OPTION_PICTURE_EXPLORER, imgLoadingListener);
            // The view added here is the object that destroyItem and isViewFromObject later
            // receive.
            container.addView(view);
            return view;
        }
    };
}
