/*
 * Renders a rich message's raw HTML in a height-capped scroll view: the children of the body's
 * first element are walked in order, text elements go through Html.fromHtml, and each img becomes
 * a single space carrying an ImageSpan and, when a drawable exists, an ImageClickSpan. The content
 * is built twice. The first pass runs synchronously with images taken from the image loader's
 * memory cache or a placeholder. The second runs on the network scheduler with images fetched
 * through Monet and replaces the text on the main thread. Tapping an image opens a gallery of
 * every tappable image. The gallery pager and the background load are both released on detach.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.dependence.LongClickableLinkMovementMethod;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.gallery.ShowGalleryManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.IRichMessage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 富文本消息详情
 */
public class ImportantMsgView_Rich extends MaxHeightScrollView {
    private TextView mTvContent;
    private IRichMessage mRichMessage;
    /**
     * Holds the background full-image pass; it is cancelled before a new one starts and again on
     * detach.
     */
    private Subscription mSubscription;
    /**
     * Set by the gallery callback once a gallery is shown, so onDetachedFromWindow can exit it.
     */
    private GalleryPager mGalleryPager;

    /**
     * Display size bounds in pixels from dimens; they must be loaded before getRichSpan runs
     * because its image scaling clamps against them.
     */
    private int mMaxImgHeight;
    private int mMaxImgWidth;

    private int mMinImgHeight;
    private int mMinImgWidth;

    public ImportantMsgView_Rich(Context context, IRichMessage richMessage) {
        super(context);
        mRichMessage = richMessage;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_rich, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setMovementMethod(new LongClickableLinkMovementMethod(null));
    }

    private void initData() {
        // Order matters: sizes must be read before displayContent builds spans, or every bound
        // would still be 0.
        initImgSize();
        displayContent();
    }

    private void initImgSize() {
        mMaxImgHeight = getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_max_height);
        mMaxImgWidth = getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_max_width);
        mMinImgHeight = getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_min_height);
        mMinImgWidth = getResources().getDimensionPixelSize(R.dimen.im_chat_rich_img_min_width);
    }

    private void displayContent() {
        // First pass: a memory-cache hit uses the first cached bitmap for the thumbnail URL,
        // otherwise the generic picture placeholder, so each image is shown at its final size
        // right away and already gets a click span.
        SpannableStringBuilder sb = getRichSpan(new ImageGetter() {
            @Override
            public Drawable getDrawable(String src, int width, int height) { // 先同步从缓存取图片，有的话同步显示，没有的话等待下面的异步加载返回
                Drawable placeHolder = null;
                List<Bitmap> bitmapList = MemoryCacheUtils.findCachedBitmapsForImageUri(src, ImageLoader.getInstance().getMemoryCache());
                if (bitmapList != null && !bitmapList.isEmpty()) {
                    Bitmap bitmap = bitmapList.get(0);
                    placeHolder = new BitmapDrawable(getResources(), bitmap);
                } else {
                    placeHolder = ContextCompat.getDrawable(getContext(), R.drawable.general_picture_normal);
                }
                return placeHolder;
            }
        });
        mTvContent.setText(sb);

        // Cancel any earlier load so a stale result cannot overwrite the text after a newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        // Second pass: getRichSpan runs on the network scheduler, and every image blocks on Monet
        // at its computed display size. The whole Spanned is emitted once, then completes, and is
        // delivered on the main thread to replace the first-pass text.
        mSubscription = Observable
                .create(new Observable.OnSubscribe<Spanned>() {
                    @Override
                    public void call(Subscriber<? super Spanned> subscriber) {
                        subscriber.onNext(getRichSpan(new ImageGetter() {
                            @Override
                            public Drawable getDrawable(String src, int width, int height) {
                                Logger.d("RicheItemPresenter", "begin load image url=" + src);
                                Drawable drawable = null;
                                Bitmap bitmap = null;
                                try {
                                    bitmap = Monet.with(getContext()).load(src).get(width, height);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (bitmap != null) {
                                    drawable = new BitmapDrawable(getResources(), bitmap);
                                } else {
                                    // A null drawable makes getRichSpan draw the error picture
                                    // with no click span, so a failed image is left out of the
                                    // gallery.
                                    Logger.w("RichItemPresenter", String.format("drawable:null src:%s", src));
                                }
                                return drawable;
                            }
                        }));
                        subscriber.onCompleted();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<Spanned>() {
                    @Override
                    public void call(Spanned spanned) {
                        mTvContent.setText(spanned);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the first-pass text stays on screen.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the display text for the message, taking drawables from the given getter; any
     * exception, including a body with no child element, yields an empty builder.
     */
    private SpannableStringBuilder getRichSpan(ImageGetter imageGetter) {
        try {
            String content = mRichMessage.getRawMessage();
            // The encoded carriage return is turned into a break tag before parsing, so it becomes
            // a line break through Html.fromHtml or the br checks below.
            content = content.replaceAll("&#x0D;", "<br>");
            Elements elements = Jsoup.parse(content).body()
                    .child(0).children();
            SpannableStringBuilder sb = new SpannableStringBuilder();

            int size = elements.size();
            for (int i = 0; i < size; i++) {
                Element ele = elements.get(i);
                String tagName = ele.tagName();
                if ("img".equals(tagName)) {
                    // An image right after content that does not end in a break starts on its own
                    // line.
                    if (i > 0 && !elements.get(i - 1).html().endsWith("<br>")) {
                        sb.append("\n"); // 紧跟在文本后的图片靠近文本单独一行
                    }
                    // One space is the anchor character that both image spans cover, from start to
                    // start + 1.
                    int start = sb.length();
                    sb.append(" ");
                    int end = start + 1;
                    String src = ele.attr("src");
                    // The thumbnail-size URL is what gets loaded; the raw src is kept in the click
                    // span for building gallery URLs later.
                    String originSrc = IMStringUtils.getFullImageUrl("fake_share", src, IMConst.DEFAULT_THUMB_SIZE);
                    long size_byte = 0;
                    // A missing or non-numeric size attribute leaves 0.
                    try {
                        size_byte = Long.parseLong(ele.attr("size"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Defaults of 1 guard the ratio math. If width fails to parse, the origins
                    // stay 1x1, so the result is a square at the clamped height.
                    int heightOrigin = 1;
                    int widthOrigin = 1;
                    int heightShow = 1;
                    int widthShow = 1;
                    String mime = null;
                    try {
                        heightShow = Integer.parseInt(ele.attr("height"));
                        widthShow = Integer.parseInt(ele.attr("width"));
                        mime = ele.attr("mime");
                        heightOrigin = heightShow;
                        widthOrigin = widthShow;
                    } catch (NumberFormatException e) {
                        Logger.w(getClass().getName(), "wrong height");
                    }

                    // Compares w/h with h/w, so only wider-than-tall images take the width branch;
                    // square images fall to the height branch. Example: 800x400 with a max width
                    // of 600 gives width 600 and height 400/800*600 = 300.
                    if (((float) widthShow / heightShow) > (float) heightShow / widthShow) { // 宽长图按宽度限制显示
                        if (widthShow == 0 || widthShow > mMaxImgWidth) {
                            widthShow = mMaxImgWidth;
                        }

                        if (widthShow == 0 || widthShow < mMinImgWidth) {
                            widthShow = mMinImgWidth;
                        }

                        // Height follows the original aspect ratio, truncated to int.
                        heightShow = (int) (((float) heightOrigin / widthOrigin) * widthShow);
                    } else {
                        if (heightShow == 0 || heightShow > mMaxImgHeight) {
                            heightShow = mMaxImgHeight;
                        }

                        if (heightShow == 0 || heightShow < mMinImgHeight) {
                            heightShow = mMinImgHeight;
                        }

                        // Same as the width branch, with height clamped first and width derived
                        // from the original ratio.
                        widthShow = (int) (((float) widthOrigin / heightOrigin) * heightShow);
                    }

                    Drawable drawable = imageGetter.getDrawable(originSrc, widthShow, heightShow);
                    // Only a real drawable gets an ImageClickSpan. The error picture is shown but
                    // cannot be tapped.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, widthShow, heightShow);
                        sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ImageClickSpan(src, size_byte, mime), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.general_picture_error);
                        if (drawable2 != null) {
                            drawable2.setBounds(0, 0, widthShow, heightShow);
                            sb.setSpan(new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // After an image, a newline separates it from following text unless it is the
                    // last element or the next one already starts with a break.
                    if (i != size - 1) {
                        if (!elements.get(i + 1).html().startsWith("<br>")) {
                            sb.append("\n"); // 图片后加文字处理
                        }
                    }
                } else {
                    // Non-image elements are converted by Html.fromHtml and appended with no
                    // separator of their own.
                    sb.append(Html.fromHtml(ele.html()));
                }
            }

            // Link colour comes from the theme attribute; when it does not resolve (0), the
            // plugin's own colour resource id is used instead.
            int themeColor = ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_receive_link_color);
            if (themeColor == 0) {
                themeColor = R.color.important_msg_plugin_chat_item_msg_text_link_color;
            }
            int color = ChatPartialSkinUtils.getColor(getContext(), themeColor);
            CommonUtils.appendSpan(getContext(), sb, (int) mTvContent.getTextSize(), color);

            return sb;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("RichItemPresenter", e.getMessage());
            return new SpannableStringBuilder();
        }
    }

    /**
     * Lets both passes share getRichSpan, which differs only in how a drawable is obtained for a
     * URL at the computed display width and height.
     */
    private interface ImageGetter {
        Drawable getDrawable(String src, int width, int height);
    }

    private class ImageClickSpan extends ClickableSpan {
        private final String src;
        private final long size;
        private final String mime;

        public ImageClickSpan(String src, long size, String mime) {
            this.src = src;
            this.size = size;
            this.mime = mime;
        }

        @Override
        public void onClick(View widget) {
            // Nothing opens when the context has no live activity.
            Activity activity = StyleUtils.contextWrapperToActivity(getContext());
            if (activity == null || activity.isFinishing()) {
                return;
            }

            List<GalleryData> data = new ArrayList<GalleryData>();
            // Spans are read from the text currently shown, so the gallery matches whichever pass
            // is on screen.
            Spannable text = (Spannable) mTvContent.getText();
            ImageClickSpan[] clickSpans = text.getSpans(0, text.length(), ImageClickSpan.class);
            int clickPosition = 0;
            for (int i = 0; i < clickSpans.length; i++) {
                ImageClickSpan imageClickSpan = clickSpans[i];
                String bigSrc = null;
                String src2 = IMStringUtils.getFullImageUrl("fake_share", imageClickSpan.src, IMConst.DEFAULT_THUMB_SIZE);
                // GIFs use the big-size URL without an extension; other images use the normal
                // big-size URL.
                if ("gif".equalsIgnoreCase(imageClickSpan.mime)) {
                    bigSrc = IMStringUtils.getFullImageUrlWithoutExt("fake_share", imageClickSpan.src, IMConst.DEFAULT_BIG_SIZE);
                } else {
                    bigSrc = IMStringUtils.getFullImageUrl("fake_share", imageClickSpan.src, IMConst.DEFAULT_BIG_SIZE);
                }
                // Spans with an empty large URL are skipped. The start position is the gallery index
                // of the image whose src matches, and the last one wins if the same src occurs twice.
                if (!TextUtils.isEmpty(bigSrc)) {
                    data.add(GalleryImage.newImage(src2 == null ? null : Uri.parse(src2), Uri.parse(bigSrc)));
                    if (src.equals(imageClickSpan.src)) {
                        clickPosition = data.size() - 1;
                    }
                }
            }
            // The handler keeps the pager so a detach can close the gallery.
            ShowGalleryManager.showGallery(activity, data, clickPosition, new ShowGalleryManager.GalleryHandler() {
                @Override
                public void getPager(GalleryPager galleryPager) {
                    mGalleryPager = galleryPager;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field after unsubscribing makes a repeated detach a no-op.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) { // 资源释放
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // A gallery still open when this view leaves the window is exited and its reference
        // dropped.
        if(mGalleryPager != null){
            mGalleryPager.exit();
            mGalleryPager = null;
        }
    }
}
