/*
 * Shows one page of an image reader: a zoomable photo view together with loading and retry views,
 * with Glide loading the bitmap into a target that switches between them. Every instance built
 * through the fitWidth constructor joins a static list of weak references. When the page that was
 * last touched is zoomed, its scale is clamped to the range 1 to 5, stored statically and pushed
 * to the other registered pages, so all pages share one zoom level. A newly loaded image applies
 * that stored scale after a short delay. Detaching a page removes it from the list and clears its
 * Glide request.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.image.R;
import com.nd.sdp.ele.android.reader.image.widget.listener.OnPageViewScaleListener;
import com.nd.sdp.ele.android.reader.image.widget.photoview.PhotoView;
import com.nd.sdp.ele.android.reader.image.widget.photoview.PhotoViewAttacher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePageView extends FrameLayout implements PhotoViewAttacher.OnMatrixChangedListener, OnPageViewScaleListener {
    /**
     * Key used to look up the NotificationService that receives taps and scale events for this
     * reader.
     */
    protected String mAppId;
    protected PhotoView mPhotoView;
    protected View mLoadingView;
    protected View mRetryView;
    protected int mPosition;
    protected String mUri;
    protected boolean mFitWidth;
    protected SimpleTarget<Bitmap> mSimpleTarget;
    /**
     * Position of the page that last received a touch; only that page broadcasts its scale
     * changes.
     */
    private static int currentPosition;
    /**
     * Last displayed image width in pixels; it stays 0 until the first matrix change after
     * creation.
     */
    int lastWidth;
    /**
     * Shared zoom applied to every page, where 1 means unzoomed.
     */
    private static float pageViewScale = 1;
    /**
     * Held as weak references so the list alone does not keep detached pages alive.
     */
    private static List<WeakReference<OnPageViewScaleListener>> listener = new ArrayList<>();

    /**
     * Builds no child views, so mPhotoView and the other child views stay null with this
     * constructor.
     */
    public ImagePageView(Context context) {
        super(context);
    }

    public ImagePageView(Context context, boolean fitWidth) {
        super(context);
        mFitWidth = fitWidth;
        createView(context);
    }

    private void createView(Context context) {
        removeAllViews();
        View contentView = LayoutInflater.from(context).inflate(R.layout.hy_rd_image_page_view, this, true);
        mPhotoView = (PhotoView) contentView.findViewById(R.id.pv_image);
        mPhotoView.setFitWidth(mFitWidth);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces software rendering for the photo view on API 11 and above.
            mPhotoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mLoadingView = contentView.findViewById(R.id.ll_loading);
        mRetryView = contentView.findViewById(R.id.tv_reload);
        mSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mLoadingView.setVisibility(View.GONE);
                mPhotoView.setVisibility(View.VISIBLE);
                mPhotoView.setImageBitmap(resource);
                // Applies the shared scale 80 ms after the bitmap is set, so a freshly loaded page
                // opens at the same zoom as the others.
                mPhotoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPhotoView.setScale(pageViewScale);
                        mPhotoView.postInvalidate();
                    }
                }, 80);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Clears the previous bitmap so an old image is not shown while the new one loads.
                mPhotoView.setImageBitmap(null);
                mLoadingView.setVisibility(View.VISIBLE);
                mRetryView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                mPhotoView.setImageBitmap(null);
                mLoadingView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                mPhotoView.setVisibility(GONE);
                mLoadingView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.GONE);
            }
        };
        // Matches the upper limit of 5 that onMatrixChanged applies to the shared scale.
        mPhotoView.setMaximumScale(5);
        mPhotoView.setOnMatrixChangeListener(this);
        mRetryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        // Joins the static list so that zoom changes on other pages reach this one.
        addPageViewScaleListener();
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap on the page is forwarded to the reader's NotificationService, but
                // only when one is registered for mAppId.
                if (NotificationService.get(mAppId) != null) {
                    NotificationService.get(mAppId).onGestureSingleTapUp(null);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent that handles view taps, for example a pager, receives taps on the photo.
        if (getParent() instanceof PhotoViewAttacher.OnViewTapListener) {
            mPhotoView.setOnViewTapListener((PhotoViewAttacher.OnViewTapListener) getParent());
        }
    }

    public void setImageUri(int position, String uri) {
        String url = !uri.startsWith("http://") && !uri.startsWith("https://") && !uri.startsWith("file://") ? "file://" + uri : uri;
        mPosition = position;
        mUri = url;
        loadImage();
    }

    private void loadImage() {
        // Also called by the retry view, which reloads the same mUri.
        Glide.with(getContext()).load(mUri).asBitmap().into(mSimpleTarget);
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    /**
     * 图片矩阵变化监听，同步缩放比例到其他页面
     *
     * @param rectF 图片位置参数
     */
    @Override
    public void onMatrixChanged(RectF rectF) {
        // Only the touched page broadcasts, so pages rescaled through onScale do not send the
        // change back out.
        if (currentPosition == mPosition) {
            float width = rectF.width();
            if (lastWidth != (int) width) {
                // The first width seen is only recorded, so the initial layout is not treated as a
                // user zoom.
                if (lastWidth == 0) {
                    lastWidth = (int) width;
                } else {
                    lastWidth = (int) width;
                    // Dividing the displayed width by the current scale gives the width at scale
                    // 1. For example, 1500 px at scale 1.5 gives 1000, and a new width of 2000
                    // then gives a scale of 2.
                    int originWidth = (int) (mPhotoView.getDisplayRect().width() / mPhotoView.getScale());
                    pageViewScale = width / originWidth;
                    if (pageViewScale > 5) {
                        pageViewScale = 5;
                    } else if (pageViewScale < 1) {
                        pageViewScale = 1;
                    }
                    if (NotificationService.get(mAppId) != null) {
                        NotificationService.get(mAppId).onScale();
                    }
                    // Sends the clamped scale to every registered page, including this one;
                    // onScale skips the page whose position matches.
                    notifyScale(pageViewScale);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves the shared list and cancels the Glide target so that load callbacks no longer
        // update this detached view.
        removePageViewScaleListener();
        Glide.clear(mSimpleTarget);
    }

    /**
     * Affects only images loaded afterwards, because pages already showing keep their current
     * scale.
     */
    public static void resetPageViewScale() {
        ImagePageView.pageViewScale = 1;
    }

    private synchronized void addPageViewScaleListener() {
        Iterator<WeakReference<OnPageViewScaleListener>> it = listener.iterator();
        while (it.hasNext()) {
            WeakReference<OnPageViewScaleListener> listenerWeakReference = it.next();
            // Returns early if this page is already registered, so the same page never appears
            // twice in the list.
            if (listenerWeakReference.get() != null && listenerWeakReference.get() == this) {
                return;
            }
        }
        listener.add(new WeakReference<OnPageViewScaleListener>(this));
    }

    private synchronized void removePageViewScaleListener() {
        Iterator<WeakReference<OnPageViewScaleListener>> it = listener.iterator();
        while (it.hasNext()) {
            WeakReference<OnPageViewScaleListener> listenerWeakReference = it.next();
            if (listenerWeakReference.get() != null && listenerWeakReference.get() == this) {
                // Stops at the first match, which is the only one because addPageViewScaleListener
                // skips duplicates.
                it.remove();
                break;
            }
        }
    }

    private synchronized void notifyScale(float scale) {
        Iterator<WeakReference<OnPageViewScaleListener>> it = listener.iterator();
        while (it.hasNext()) {
            WeakReference<OnPageViewScaleListener> listenerWeakReference = it.next();
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onScale(mPosition, scale);
            }
        }
    }

    @Override
    public void onScale(int position, float scale) {
        // Skips the page at the sender's position, whose zoom already has this value.
        if (mPosition != position) {
            mPhotoView.setScale(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records this page as the touched one before the touch is dispatched, so its matrix
        // changes are the ones that get broadcast.
        currentPosition = mPosition;
        return super.onInterceptTouchEvent(ev);
    }

    public void setFitWidth(boolean fitWidth) {
        this.mFitWidth = fitWidth;
    }
}
