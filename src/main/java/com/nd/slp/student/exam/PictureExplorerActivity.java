/*
 * Shows a swipeable, zoomable gallery of pictures whose URLs and starting index arrive in the
 * launching intent, and lets the user save remote pictures to external storage. Nothing is shown
 * until storage permissions are granted; only then are the directories made and the pager filled.
 * Each page loads its image through the shared ImageLoader and reveals its save button once a
 * remote image has loaded. Saving creates a uniquely named empty file, then posts a command that
 * fills it, and reports the result with a toast.
 */
package com.nd.slp.student.exam;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.android.pictureview.PictureView;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.slp.student.exam.util.BaseIntentHelp;
import com.nd.slp.student.exam.util.FileTypeUtil;
import com.nd.slp.student.exam.util.ImageLoaderUtils;
import com.nd.slp.student.exam.widget.ImageLoaderSaveCmd;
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

public class PictureExplorerActivity extends BaseBindingActivity {

    public static final String EXTRA_PICTURE_URLS = "EXTRA_PICTURE_URLS";
    public static final String EXTRA_PICTURE_INDEX = "EXTRA_PICTURE_INDEX";

    private ArrayList<String> mPictureUrlList;
    private int mPictureIndex = 0;

    private ViewPager mPicturePager;

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_explorer);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // The list may be null if the extra is missing; init() checks for that before the pager
        // uses it.
        mPictureUrlList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_URLS);
        mPictureIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The pager is set up only from the granted callback, so on denial or cancel the screen
        // stays empty apart from the toast.
        setCheckPermissionListener(new ICheckPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // The directories must exist before any save, because the save path is built
                // inside IMAGE_FILE_DIR.
                SlpExamConstant.makeSDDirs();
                init();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                showToast(R.string.slp_common_prompt_view_picture_permission_denied);
            }

            @Override
            public void onPermissionRequestCancel(int requestCode) {
                showToast(R.string.slp_common_prompt_view_picture_permission_denied);
            }
        });
        checkEssentialPermission(permissions, 9999);

    }

    private void init() {
        // A null or empty list leaves the pager without an adapter, so getCount() never runs on a
        // null list.
        if (mPictureUrlList == null || mPictureUrlList.size() <= 0) {
            return;
        }
        mPicturePager = (ViewPager) findViewById(R.id.pager);
        // The page gap is 15 dp turned into pixels, e.g. a density of 2.0 gives 30 px.
        mPicturePager.setPageMargin((int) (getResources().getDisplayMetrics()
                .density * 15));

        mPicturePager.setAdapter(mPicturePagerAdapter);
        mPicturePager.setCurrentItem(mPictureIndex);
    }

    /**
     * Created with the activity but attached only in init(), after the list has been checked as
     * non-empty.
     */
    private PagerAdapter mPicturePagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPictureUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated item view itself, which instantiateItem() returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view is inflated for every page and dropped in destroyItem(); nothing is
            // recycled.
            final View itemView = View.inflate(PictureExplorerActivity.this, R.layout.item_picture_view, null);
            PictureView pvPicture = (PictureView) itemView.findViewById(R.id.pv_picture);
            final Button btnSave = (Button) itemView.findViewById(R.id.btn_save);
            pvPicture.enable();
            String url = mPictureUrlList.get(position);
            final boolean localImage;
            // Any non-empty URL not starting with "http" (which also covers "https") counts as
            // local and is decoded first; an empty URL is treated as remote.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = ImageLoaderUtils.getDecodeUrl(url);
                localImage = true;
            } else {
                localImage = false;
            }

            // A final copy so the click listener can read the possibly decoded URL.
            final String fUrl = new String(url);
            // Hidden until this page's image has loaded; the tag holds the URL so the load
            // callback can check it belongs to this page.
            btnSave.setVisibility(View.GONE);
            btnSave.setTag(url);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String suffix = FileTypeUtil.getSuffixFromUrl(fUrl);
                    if (TextUtils.isEmpty(suffix)) {
                        // With no suffix in the URL, the file is saved as JPEG.
                        suffix = ".jpg";
                    }
                    // A random UUID name keeps saves of the same picture from overwriting each
                    // other, e.g. IMAGE_FILE_DIR + "<uuid>.png".
                    final String savePath = SlpExamConstant.IMAGE_FILE_DIR + UUID.randomUUID().toString() + suffix;
                    final File toFile = new File(savePath);
                    if (toFile.exists()) {
                        toFile.delete();
                    }
                    try {
                        // If the empty file cannot be created, the click ends without posting a
                        // save and without telling the user.
                        toFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    Log.d(TAG, "img url=" + fUrl);
                    Log.d(TAG, "savePath=" + savePath);
                    new ImageLoaderSaveCmd(fUrl,
                            ImageLoaderUtils.OPTION_PICTURE_EXPLORER,
                            toFile).post(new CommandCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            Log.d(TAG, "save onSuccess");
                            showToast("保存成功 " + savePath);
                            // Tells the system gallery about the new file so it shows up there.
                            BaseIntentHelp.updateSysGallery(PictureExplorerActivity.this, toFile);
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed save removes the empty file and tells the user.
                            Log.e(TAG, "save onFail", e);
                            toFile.delete();
                            showToast("保存失败");
                        }
                    });
                }
            });

            mImageLoader.displayImage(url, pvPicture,
                    ImageLoaderUtils.OPTION_PICTURE_EXPLORER,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap bitmap) {
                            // Local pictures never get a save button; for remote ones the tag
                            // check makes sure the finished load is for the URL this page was
                            // built with.
                            if (!localImage && btnSave.getTag().equals(imageUri)) {
                                btnSave.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingProgress(long current, long total) {
                        }
                    });
            container.addView(itemView);
            // Returning the view matches isViewFromObject(), which compares by identity.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned from instantiateItem(), so it is removed directly.
            container.removeView((View) object);
        }
    };

}
