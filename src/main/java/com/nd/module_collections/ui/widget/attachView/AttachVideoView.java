/*
 * Shows a video favorite as a thumbnail with a play button and a duration label. Taps on the
 * thumbnail or the play button go to the action listener when one is set. setAttachInfo binds the
 * favorite, and resetView redraws it: the image is sized from the capture dimensions when they are
 * known, and the capture image is loaded. When the load finishes, mLoadImageListener sizes the
 * enclosing layout from the bitmap if the dimensions were unknown, then reveals the image, the
 * play button and the duration.
 */
package com.nd.module_collections.ui.widget.attachView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsVideoDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

public class AttachVideoView extends RelativeLayout implements View.OnClickListener, AttachViewFactory.AttachView{
    private static final String TAG = "AttachVideoView";
    private ImageView mIvContent;
    private ImageView mIvPlay;
    private NdLoading mNdLoading;
    private TextView mTvVideoTime;
    private Favorite mFavorite;
    private AttachViewFactory.onAttachActionListener mAttachActionListener;
    private Context mContext;

    public AttachVideoView(Context context) {
        this(context, null);
    }

    public AttachVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(getContext(), R.layout.collections_view_attch_video, this);
        mIvContent = (ImageView) findViewById(R.id.ivContent);
        mIvPlay = (ImageView) findViewById(R.id.ivPlay);
        mTvVideoTime = (TextView) findViewById(R.id.tv_video_time);
        mNdLoading = (NdLoading) findViewById(R.id.ndLoading);

        mIvContent.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener's boolean result is ignored here. The default onAttachItemClick, whose body
        // is empty, runs only when there is no listener.
        if (view.getId() == R.id.ivContent || view.getId() == R.id.ivPlay) {
            if (mAttachActionListener == null) {
                onAttachItemClick();
            } else {
                mAttachActionListener.onAttachItemClick(view, mFavorite);
            }
        }
    }

    @Override
    public void setAttachInfo(Favorite favorite) {
        if (favorite != null) {
            this.mFavorite = favorite;
            resetView();
        }
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener) {
        this.mAttachActionListener = attachActionListener;
    }

    @Override public void onAttachItemClick() {

    }

    private void resetView() {
        mIvPlay.setVisibility(VISIBLE);
        showThumb();
        // Clears a loading indicator left from a previous binding.
        if (mNdLoading.getVisibility() == View.VISIBLE) {
            mNdLoading.finishLoading(false, null);
        }
    }

    private void showThumb() {
        mIvContent.setScaleType(ImageView.ScaleType.FIT_START);

        // Known capture sizes are applied before the load starts; unknown sizes are handled in
        // onFinish once the bitmap exists.
        if (mFavorite.content.capture.width > 0 && mFavorite.content.capture.height > 0) {
            mIvContent.getLayoutParams().width = mFavorite.content.capture.width;
            mIvContent.getLayoutParams().height = mFavorite.content.capture.height;
        }

        String urlByVolumeForImage = CsUrlUtils.getImageNormalUrl(mFavorite.content.capture.image, 480);

        ImageUtils.showImage(mIvContent, urlByVolumeForImage, mLoadImageListener);

        mTvVideoTime.setText("" + CommonUtils.getDisplayDura(mFavorite.content.dura));
    }

    //缩略图加载完成后按需调整尺寸并显示播放控件
    private final ImageUtils.LoadImageListener mLoadImageListener = new ImageUtils.LoadImageListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onException(LoadException e) {
            // Only a toast is shown on failure.
            ToastUtils.show(R.string.collections_load_image_failed);
        }

        @Override
        public void onFinish(LoadResult result) {

            // The context must be a CollectionsVideoDetailActivity, because it is cast to one
            // here. No layout work happens if the context is missing or the activity is finishing.
            if (mContext != null) {
                CollectionsVideoDetailActivity context = (CollectionsVideoDetailActivity)mContext;
                if (context.isFinishing()) {
                    return;
                }
            } else {
                return;
            }

            // Without known capture dimensions, the first child of the activity's root frame is
            // resized to the bitmap's pixel size with 10dp margins on the left, top and right. For
            // example, a 320x240 bitmap gives a 320x240 child.
            if (mFavorite.content.capture.width <= 0 || mFavorite.content.capture.height <= 0) {
                CollectionsVideoDetailActivity context = (CollectionsVideoDetailActivity)mContext;
                FrameLayout rootView = (FrameLayout) context.getRootView();
                if (rootView != null) {
                    View childAt = rootView.getChildAt(0);
                    if (childAt != null ) {
                        // A missing or recycled bitmap is skipped, but the controls below are
                        // still revealed.
                        if (result.getBitmap() != null && !result.getBitmap().isRecycled()) {
                            Bitmap bitmap = result.getBitmap();
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                            int margin = CommonUtils.dip2px(AttachVideoView.this.getContext(), 10);
                            params.setMargins(margin, margin, margin, 0);
                            childAt.setLayoutParams(params);
                            mIvContent.setImageBitmap(bitmap);
                        }
                    }
                }
            }

            mIvContent.setVisibility(VISIBLE);
            mIvPlay.setVisibility(VISIBLE);
            mTvVideoTime.setVisibility(VISIBLE);

            mIvPlay.setImageResource(R.drawable.collections_video_player_play_btn);
        }
    };
}
