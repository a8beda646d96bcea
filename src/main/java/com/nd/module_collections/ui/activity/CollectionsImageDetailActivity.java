/*
 * Shows one favorited image with a loading overlay and percent text while it downloads. initData
 * reads the Favorite from the "favorite" extra, picks a scale type from the layout direction,
 * builds mUrl and loads it through ImageUtils with mLoadImageListener. That listener is used on
 * both load paths and switches rlBackGround and the image between visible and hidden. A tap on the
 * image opens CollectionShowImgActivity, but only after loading has finished. The more menu opens
 * a dialog whose forward, delete and open items call mPresenter.
 */
package com.nd.module_collections.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.contentService.ContentService;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

/**
 * 收藏的图片详情界面
 */
public class CollectionsImageDetailActivity extends CollectionsBaseDetailActivity implements View.OnClickListener {

    private ImageView mImg;
    /**
     * Set only in initData and null until then. onClick and the dialog's open item both read it,
     * so it stays null for the whole screen if initData returns early.
     */
    private String mUrl;
    /**
     * Overlay that holds the progress text. Its visibility also decides whether a tap on the image
     * is acted on.
     */
    private View rlBackGround;
    private TextView tvProgress;
    private int height;
    private Favorite mFavorite;

    /**
     * An image value that starts with either prefix is used as the URL unchanged. Any other value
     * is passed to a resolver to build the URL.
     */
    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";

    private final ImageUtils.LoadImageListener mLoadImageListener = new ImageUtils.LoadImageListener() {
        @Override
        public void onStart() {
            rlBackGround.setVisibility(View.VISIBLE);
            // Resets the text on each new load, so an earlier percentage is never shown.
            tvProgress.setText("0%");
        }

        @Override
        public void onFinish(LoadResult loadResult) {
            rlBackGround.setVisibility(View.GONE);
            mImg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onException(LoadException e) {
            rlBackGround.setVisibility(View.GONE);
            // Only the overlay is hidden on failure. The image view keeps the visibility it had
            // before.
            NDToastManager.showToast(CollectionsImageDetailActivity.this, getString(R.string.collections_load_image_failed));
        }

        @Override
        public void onProgress(long current, long total) {
            // A total of 0 means the size is unknown, so the division is skipped and the text
            // keeps its last value. The math is done in long, multiplying before dividing: current
            // 512, total 2048 gives 51200 / 2048 = 25, shown as "25%".
            if (total != 0) {
                tvProgress.setText(current * 100 / total + "%");
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image:
                // isShown() is true while the overlay is visible, so taps during a load, or with
                // no URL or favorite, do nothing.
                if (!TextUtils.isEmpty(mUrl) && mFavorite != null && !rlBackGround.isShown()) {
                    CollectionShowImgActivity.start(CollectionsImageDetailActivity.this, mUrl, mFavorite);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setToolBarTitle(getString(R.string.collections_detail));
        // initData uses mImg and rlBackGround, so it needs these lookups to have run first.
        mImg = (ImageView) findViewById(R.id.iv_Image);
        rlBackGround = findViewById(R.id.rl_background);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        mImg.setOnClickListener(this);

        mImg.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            // The default node info is filled first, then its class name is replaced with an empty
            // string.
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }

        });
    }


    @Override
    protected void initData() {
        mFavorite = getIntent().getParcelableExtra("favorite");
        // With no favorite, no content or no image value, a toast is shown and the overlay hidden.
        // mUrl then stays null and no tags are set.
        if (mFavorite == null || mFavorite.content == null || TextUtils.isEmpty(mFavorite.content.image)){
            NDToastManager.showToast(this, getString(R.string.collectiosns_get_image_failed) );
            rlBackGround.setVisibility(View.GONE);
            return;
        }
        setTopbarContent(mFavorite.icon, mFavorite.title, mFavorite.create_time);
        Configuration config = getResources().getConfiguration();
        // Configuration.getLayoutDirection exists only from API 17. Older devices always use
        // FIT_START. In right-to-left layouts FIT_END puts the image on the reading side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ) {
                mImg.setScaleType( ImageView.ScaleType.FIT_END);
            } else {
                mImg.setScaleType(ImageView.ScaleType.FIT_START);
            }
        } else {
            mImg.setScaleType(ImageView.ScaleType.FIT_START);
        }
        // A null mime counts as not GIF. A value such as "image/gif" matches because contains is
        // used.
        boolean isGif = mFavorite.content.mime != null && mFavorite.content.mime.contains("gif");
        if (isGif){
            if (mFavorite.content.image.startsWith(PRE_HTTP) || mFavorite.content.image.startsWith(PRE_HTTPS)){
                mUrl = mFavorite.content.image;
            } else {
                // For GIFs, a value that is not a URL is resolved with ContentService's
                // download-file URL and loaded with ImageUtils.showImage.
                mUrl = ContentService.instance.getDownloadFileUrl(mFavorite.content.image);
            }
            ImageUtils.showImage(mImg, mUrl, mLoadImageListener);
            initTags(mFavorite, this);
        }else {
            if (mFavorite.content.image.startsWith(PRE_HTTP) || mFavorite.content.image.startsWith(PRE_HTTPS)){
                mUrl = mFavorite.content.image;
            } else {
                // Other images resolve non-URL values through CsUrlUtils.getImageNormalUrl and
                // load with showImageNoLoading. Both branches give the same listener and call
                // initTags.
                mUrl = CsUrlUtils.getImageNormalUrl(mFavorite.content.image,960);
            }
            ImageUtils.showImageNoLoading(mImg, mUrl, mLoadImageListener);
            initTags(mFavorite, this);
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.collections_activity_image_detail;
    }


    @Override
    protected void optionMenuMore() {
        super.optionMenuMore();

        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog, 2);
        dialog.show();
        // The listener is attached after show(). Each handled item dismisses the dialog before it
        // acts.
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {
            @Override
            public void forward() {
                if (dialog != null){
                    dialog.dismiss();
                }
                if (null == mFavorite){
                    NDToastManager.showToast(CollectionsImageDetailActivity.this, getString(R.string.collections_tips_null));
                }else {
                    mPresenter.forward(CollectionsImageDetailActivity.this, mFavorite);
                }

            }

            @Override
            public void copy() {

            }

            @Override
            public void delete() {
                if (dialog != null){
                    dialog.dismiss();
                }
                if (null == mFavorite){
                    NDToastManager.showToast(CollectionsImageDetailActivity.this, getString(R.string.collections_tips_null));
                }else {
                    mPresenter.delete(mFavorite);
                }
            }

            @Override
            public void open() {
                if (dialog != null){
                    dialog.dismiss();
                }
                // Passes mUrl as set by initData, which may still be null.
                mPresenter.openWeb(mUrl, CollectionsImageDetailActivity.this);
            }

            @Override
            public void refresh() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
