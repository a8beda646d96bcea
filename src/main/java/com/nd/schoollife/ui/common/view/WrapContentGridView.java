/*
 * Grid of post images that sizes itself to the image count and opens a gallery on tap.
 * bindImageData hides the grid when there are no images and works out a display size, reading a
 * local file's bounds for a single local image. It then hands the sizes to initData, which sets up
 * the shared adapter, the column count and the layout width. onMeasure lets the grid grow to show
 * every row when its height is wrap-content. Item taps always report an event, then go to the
 * listener set through setOnItemClickListener or, without one, open the gallery.
 */
package com.nd.schoollife.ui.common.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.GalleryLauncher;
import com.nd.schoollife.ui.paths.VideoUrlHelper;
import com.nd.schoollife.ui.common.adapter.PostImageAdapter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * @ClassName: WrapContentGridView
 * @Description: 自适应的gridview ,自动适配图片的数量。
 */
public class WrapContentGridView extends GridView {
    private PostInfoBean mPost;
    /**
     * Holds the caller's listener. The listener actually on the grid is installed through super in
     * bindImageData and forwards taps here.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the height spec with AT_MOST and a huge size makes the grid measure all its
        // rows instead of one, so it can sit inside a scrolling parent. The value is shifted right
        // by two because the top two bits of a measure spec hold the mode. getLayoutParams must
        // not be null at measure time.
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 加载图片并显示
     */
    public void bindImageData(final Context context, final List<ForumImageInfo> imageList,
                              PostInfoBean post, final boolean highThumb, final boolean isLocalTweet, boolean noSizeChange) {
        if (imageList == null || imageList.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        mPost = post;
        this.setVisibility(View.VISIBLE);
        final int size = imageList.size();
        float[] rates = new float[size];
        int width = 0;
        int height = 0;
        DisplayMetrics d = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getMetrics(d);
        // For a single local image, only the file bounds are decoded, not the pixels, and the
        // normal-size URL is used as a file path. Width and height stay 0 in every other case,
        // which later makes initData fall back to thumbnail dimensions.
        if (isLocalTweet && size == 1) {
            String picurl = imageList.get(0).getNormalSizeUrl();
            //获取图片信息
            BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
            bitmapOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picurl,bitmapOpts);
            int realWidth = bitmapOpts.outWidth;
            int realHeight = bitmapOpts.outHeight;
            // For example, a 30 x 400 file gives {30, 240, 70, 240}, so width 30 and height 240
            // are used below.
            int[] imageSize = resizerTweetImage(realWidth, realHeight);
            rates[0] = (float) realWidth / (imageSize[2]);
            width = imageSize[0];
            height = imageSize[1];
        }

        if (highThumb) {
            //单张图片时显示为正方形大图
            int gridWidth = d.widthPixels - (int) context.getResources().getDimension(R.dimen.forum_ui_margin) * 5;
            if(size == 1){
                // A local image narrower than half that width keeps its own width. Against 1000, a
                // 300 px image gives a 300 x 300 square and a 600 px image gives 1000 x 1000.
                if (width > 0 && width < (gridWidth >>1)) {
                    gridWidth = width;
                }
                initData(context, imageList, gridWidth, (int) (gridWidth * 1f), isLocalTweet, highThumb);
            }else{
                // Height is 0 on this path, because local bounds are read only for a single image.
                initData(context, imageList, gridWidth, height, isLocalTweet, highThumb);
            }
        } else {
            initData(context, imageList, width, height, isLocalTweet, highThumb);
        }
        this.setVisibility(View.VISIBLE);
        //图片点击事件
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                    long id) {
                //日志上报
                EventReporter.getInstance().reportEvent(getContext(), "social_forum_view_original_picture");
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(adapterView, view, pos, id);
                } else {

                    List<GalleryData> urls = new ArrayList<>(imageList.size());
                    for (ForumImageInfo url : imageList) {
                        // Local posts pass the local file URI as both thumbnail and full image.
                        // Remote posts build the thumbnail and file URLs from the image id.
                        if (isLocalTweet) {
                            urls.add(GalleryImage.newImage(Uri.parse(url.getLocalImgUrl()),
                                    Uri.parse(url.getLocalImgUrl())));//本地帖子不需要缩略图
                        } else {
                            // 画廊中传入缩略图与原图
                            urls.add(GalleryImage.newImage(Uri.parse(VideoUrlHelper.getThumbUrl(url.getId())),
                                    Uri.parse(VideoUrlHelper.getFileUrl(url.getId()))));
                        }
                    }
                    GalleryLauncher.showGallery(urls, pos,
                            StyleUtils.contextWrapperToActivity(context));
                }
            }
        });
    }

    /**
     * 初始化Wrapper Grid View
     *
     * @param isLocalTweet 是否为本地帖子的加载
     */
    public void initData(Context context, List<ForumImageInfo> imageList, int width, int height, boolean isLocalTweet, boolean isDetail) {
        // Reuses the existing adapter across rebinds. An adapter already set on the grid must be a
        // PostImageAdapter, or the cast fails.
        PostImageAdapter adapter = (PostImageAdapter) this.getAdapter();
        if (adapter == null) {
            adapter = new PostImageAdapter(context);
        }
        adapter.setImages(imageList);
        adapter.setUseLocalUrl(isLocalTweet);
        //配置帖子item数据
        int size = (int) (isDetail ?
                context.getResources().getDimension(R.dimen.forum_thumbnail_high)
                : context.getResources().getDimension(R.dimen.forum_thumbnail_width));
        // Thumbnail size comes from the high dimension on the detail screen and the normal one
        // elsewhere. An explicit positive width takes precedence over it.
        if (width > 0) {
            getLayoutParams().width = width;
        } else {
            getLayoutParams().width = size;
        }
        // A single image uses the given size only when both width and height are positive;
        // otherwise it is a square of the thumbnail size.
        if (imageList.size() == 1) {
            if (width > 0 && height > 0) {
                adapter.setImageSize(width, height);
            } else {
                adapter.setImageSize(size, size);
            }
            this.setNumColumns(1);
        } else if (imageList.size() == 4) {
            adapter.setImageSize(size, size);
            this.setNumColumns(2);
            if(isDetail){
                // Integer division happens first, so a width of 1000 gives 333 * 2 = 666.
                getLayoutParams().width = width / 3 * 2;
            }else{
                // Two thumbnails plus one gap, for example 100 + 100 + 5 = 205 with 5 px spacing.
                getLayoutParams().width = size * 2 + (int) (context.getResources().getDimension(R.dimen.forum_thumbnail_spacing));
            }
        } else {
            adapter.setImageSize(size, size);
            this.setNumColumns(3);
            if(!isDetail){
                // Three thumbnails plus two gaps, for example 3 * 100 + 2 * 5 = 310. On the detail
                // screen the width set above is kept.
                getLayoutParams().width = (int) (size * 3 + 2 * (context.getResources().getDimension(R.dimen.forum_thumbnail_spacing)));
            }
        }
        this.setAdapter(adapter);
    }

    /**
     * 调整图片大小
     * int[0], int[1]: 不超过原图的显示宽高
     * int[2], int[3]: 缩放后的宽高
     */
    public static int[] resizerTweetImage(int width, int height) {
        // The first pair is each side capped at its scaled size; the second pair is the scaled
        // size itself. They differ only when a short side was raised to 70, as 30 x 400 gives {30,
        // 240, 70, 240}.
        final int[] size = {width, height, width, height};
        int[] imageViewResult = resizerImageview(width, height);
        size[2] = imageViewResult[0];
        size[3] = imageViewResult[1];
        width = width > imageViewResult[0] ? imageViewResult[0] : width;
        height = height > imageViewResult[1] ? imageViewResult[1] : height;
        size[0] = width;//根据比例以及最大缩略图的大小调整size的大小。
        size[1] = height;
        return size;
    }

    /**
     * Fits an image into a 240 px box. If either side exceeds 240, the longer side becomes 240 and
     * the shorter is scaled in proportion, unless the longer side is at least three times the
     * shorter, in which case the shorter side becomes 70. A 480 x 960 image gives 120 x 240, a 100
     * x 400 image gives 70 x 240, and images within 240 on both sides are returned unchanged.
     */
    public static int[] resizerImageview(int iw, int ih) {
        int catchMaxXY = 240;
        final int[] size = {iw, ih};
        float hOvW = ih * 1f / iw;//高宽比
        float wOvH = iw * 1f / ih;
        if (iw > catchMaxXY || ih > catchMaxXY) {
            if (ih > iw) {
                if (hOvW < 3) {
                    // Multiplying before dividing keeps integer precision; the ratio test itself
                    // is done in floating point.
                    iw = iw * catchMaxXY / ih;
                } else {
                    iw = 70;
                }
                ih = catchMaxXY;
            } else {
                if (wOvH < 3) {
                    ih = ih * catchMaxXY / iw;
                } else {
                    ih = 70;
                }
                iw = catchMaxXY;
            }
        }
        size[0] = iw;
        size[1] = ih;
        return size;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
