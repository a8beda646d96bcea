/*
 * Shows a favorite whose content is rich text. onResume decodes content.rich_text with XmlParse
 * into HTML text and a list of image contents, then builds a Spanned with Html.fromHtml inside an
 * Observable and sets it on mTvContent. HtmlImageGetter loads the inline images, and
 * HtmlTagHandler makes them tappable and decodes emotion codes. onPause cancels a render that has
 * not finished. A long press opens a copy dialog that puts the text on the clipboard. The more
 * menu offers forward and delete through mPresenter.
 */
package com.nd.module_collections.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Content;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.ImageFavorite;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.module_collections.ui.utils.XmlParse;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_collections.ui.widget.microblog_click.MicroblogAtClickableSpan;
import com.nd.module_collections.ui.widget.num_click.ClickableLinkMovementMethod;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.List;
import java.util.Locale;

import org.xml.sax.XMLReader;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 收藏的富文本详情界面
 */
public class CollectionsRichTextDetailActivity extends CollectionsBaseDetailActivity implements View.OnClickListener {

    private Favorite mFavorite;
    private TextView mTvContent;
    private Dialog mCopydialog; //复制文本的dialog
    /**
     * Image entries from the last parse, set just before rendering starts. The getter and the tag
     * handler both work from this same list.
     */
    private List<Content> imageContentList;
    /**
     * The render in progress. It is set to null in onPause after unsubscribing.
     */
    private Subscription mSubscription;

    /**
     * Packs the favorite and the position as extras. initData reads only "favorite".
     */
    public static Intent getStartIntent(Context context, int position, Favorite mFavorite) {
        Intent mIntent = new Intent(context, CollectionsRichTextDetailActivity.class);
        mIntent.putExtra("favorite", mFavorite);
        mIntent.putExtra("position", position);
        return mIntent;
    }

    @Override
    protected void initData() {
        mFavorite = getIntent().getParcelableExtra("favorite");
        mTvContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch clears the half-transparent background set by a long press. Returning
                // false lets the TextView still handle the touch for selection and link clicks.
                mTvContent.setBackgroundResource(R.color.collections_bg_color_transparent);
                return false;
            }
        });
        initTags(mFavorite, this);

    }



    @Override
    protected int setContentViewId() {
        return R.layout.collections_activity_rich_text_detail;
    }

    @Override
    protected void initView() {
        // initData attaches a listener to this view, so initView must run before initData.
        mTvContent = (TextView) findView(R.id.tv_content);
        setToolBarTitle(getString(R.string.collections_detail));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        // Returns false for every action, so touches that reach the activity are reported as not
        // handled.
        return false;
    }

    public void showCopyDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each call inflates a new dialog and replaces mCopydialog. Only the latest one is closed
        // on copy or on resume.
        View dialogView = inflater.inflate(R.layout.collections_text_copy_layout, null);
        dialogView.findViewById(R.id.tv_copy).setOnClickListener(this);
        mCopydialog = new Dialog(this, R.style.CollectionsCustomDialog);
        mCopydialog.setCanceledOnTouchOutside(true);
        mCopydialog.show();
        Display d = mCopydialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = mCopydialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window width is set to the display width after show(), then the content view is
        // attached.
        p.width = d.getWidth(); // 宽度设置为全屏
        mCopydialog.getWindow().setAttributes(p); // 设置生效
        mCopydialog.setContentView(dialogView);

        mCopydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the text view's focus when the dialog closes.
                mTvContent.clearFocus();
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_copy) {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence text=mTvContent.getText();
            // Spannable text is copied into a builder, and each mention span's text is replaced by
            // span.getUrl(). The offsets come from ssb, not spannable, so they follow earlier
            // replacements that changed the length.
            if (text instanceof Spannable){
                Spannable spannable = (Spannable) mTvContent.getText();
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                int len = spannable.length();
                MicroblogAtClickableSpan[] spans = spannable.getSpans(0, len,
                        MicroblogAtClickableSpan.class);
                if (spans != null)
                {
                    for (MicroblogAtClickableSpan span : spans)
                    {
                        ssb.replace(ssb.getSpanStart(span), ssb.getSpanEnd(span), new SpannableString(span.getUrl()));
                    }
                }
                myClipboard.setText(ssb);
            }else {
                // Plain text is trimmed before copying. The spannable path copies its text without
                // trimming.
                myClipboard.setText(mTvContent.getText().toString().trim());
            }
            myClipboard.getText();
            mCopydialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A copy dialog left open from before the pause is closed when the screen returns.
        if (null != mCopydialog && mCopydialog.isShowing()) {
            mCopydialog.dismiss();
        }
        if (mFavorite == null) {
            return;
        }
        // Runs on every resume, so the text is parsed and rendered again each time. With no
        // content or an empty rich_text, the text view keeps its current text.
        if (mFavorite.content != null && !TextUtils.isEmpty(mFavorite.content.rich_text)) {
            new XmlParse(this).decode(mFavorite.content.rich_text, false, new XmlParse.ParseCallback() {
                @Override
                public void onSuccess(final String text, final List<Content> list) {
                    imageContentList = list;
                    // The render goes through RxUtil.applySchedulers, and the Subscription is kept
                    // so onPause can cancel it.
                    mSubscription = Observable
                            .create(new Observable.OnSubscribe<CharSequence>() {
                                @Override
                                public void call(Subscriber<? super CharSequence> subscriber) {
                                    HtmlImageGetter imageGetter = new HtmlImageGetter(CollectionsRichTextDetailActivity.this, imageContentList);
                                    HtmlTagHandler tagHandler = new HtmlTagHandler(CollectionsRichTextDetailActivity.this, imageContentList, (int) mTvContent.getTextSize());
                                    // Html.fromHtml calls the getter for each img source and
                                    // passes to the handler the tags it does not handle itself,
                                    // which includes html.
                                    CharSequence charSequence = Html.fromHtml(text, (Html.ImageGetter) imageGetter, (Html.TagHandler) tagHandler);
                                    subscriber.onNext(charSequence);
                                    subscriber.onCompleted();
                                }
                            })
                            .compose(RxUtil.<CharSequence>applySchedulers())
                            .subscribe(new Action1<CharSequence>() {
                                @Override
                                public void call(CharSequence charSequence) {
                                    mTvContent.setText(charSequence);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A render error is logged and the text view is left
                                    // unchanged.
                                    Log.e("CollectionsRichText", "rich text render failed", throwable);
                                }
                            });
                }

                // Parse errors are ignored, so no text is rendered.
                @Override
                public void onError(Throwable e) {
                }
            });
        }

        // The top bar shows update_time.
        setTopbarContent(mFavorite.icon, mFavorite.title, mFavorite.update_time);

        ClickableLinkMovementMethod util = new ClickableLinkMovementMethod();
        // Selectable text and the clickable movement method are set again on every resume.
        mTvContent.setTextIsSelectable(true);
        mTvContent.setMovementMethod(util);
        //长按
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                mTvContent.setBackgroundResource(R.color.collections_transparent_half);
                // The copy dialog opens only for non-blank text. The half-transparent background
                // stays until the next touch resets it.
                if (mTvContent.getText().toString().trim().length() > 0) {
                    showCopyDialog();
                }
                return true;

            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSubscription != null) {
            // Stops a pending render from writing to the view while the screen is paused. The next
            // onResume starts a new render.
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    protected void optionMenuMore() {
        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog,1);
        dialog.show();
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {
            @Override
            public void forward() {
                if (dialog != null){
                    dialog.dismiss();
                }
                if (null == mFavorite){
                    NDToastManager.showToast(CollectionsRichTextDetailActivity.this, getString(R.string.collections_tips_null));
                }else {
                    mPresenter.forward(CollectionsRichTextDetailActivity.this, mFavorite);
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
                    NDToastManager.showToast(CollectionsRichTextDetailActivity.this, getString(R.string.collections_tips_null));
                }else {
                    mPresenter.delete(mFavorite);
                }
            }

            @Override
            public void open() {

            }

            @Override
            public void refresh() {

            }
        });

    }

    /**
     * 此类用来加载富文本当中的小图片
     */
    public static class HtmlImageGetter implements Html.ImageGetter {

        /**
         * Held by reference, so it is the same list the activity and the tag handler use.
         */
        private List<Content> mContentList;
        private Context mContext;

        public HtmlImageGetter(Context context, List<Content> contentList) {
            this.mContentList = contentList;
            this.mContext = context;
        }

        /**
         * Finds the first content whose image equals source and loads its URL through
         * ImageUtils.load. Without a match it returns null. mContentList must not be null, or the
         * loop throws.
         */
        @Override
        public Drawable getDrawable(String source) {
            final Drawable[] drawable = {null};
            for (Content content : mContentList) {
                if (content.image.equals(source)) {
                    String url = CsUrlUtils.getImageNormalUrl(source);
                    drawable[0] = generateDrawable(ImageUtils.load(mContext, url),
                            content);
                    break;
                }
            }
            return drawable[0];
        }

        /**
         * 当没有宽度，无高度时候的处理
         */
        private Drawable generateDrawable(Bitmap bitmap, Content content) {
            // A width or height of 0 falls back to the drawable's own size for that side only. For
            // example, width 0 and height 300 gives the bitmap's intrinsic width by 300.
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0,
                    0,
                    content.width == 0 ? drawable.getIntrinsicWidth() : content.width,
                    content.height == 0 ? drawable.getIntrinsicHeight() : content.height);
            return drawable;
        }

    }

    /**
     * 自定义富文本处理者，当前主要用来处理点击图片打开图片，以及解析表情
     */
    public static class HtmlTagHandler implements Html.TagHandler {

        private Context mContext;
        /**
         * Passed to EmotionManager as both size arguments when emotions are decoded.
         */
        private int mTextSize;
        private List<Content> mImageContentList;

        public HtmlTagHandler(Context context, List<Content> contentList, int textSize) {
            this.mTextSize = textSize;
            this.mContext = context;
            this.mImageContentList = contentList;
        }

        @Override
        public void handleTag(boolean opening, String tag, final Editable output, XMLReader xmlReader) {
            // On the closing html tag, puts a ClickableSpan over each image's ImageSpan so the
            // image can be tapped.
            if (mContext != null) {
                // html 结束标签：处理所有图片元素
                if (!opening && tag.toLowerCase(Locale.getDefault()).equals("html")) {
                    int len = output.length();
                    // 获取 ImageSpan
                    ImageSpan[] imageSpans = output.getSpans(0, len, ImageSpan.class);
                    for (ImageSpan imageSpan : imageSpans) {
                    // 获取source
                    final String imgURL = imageSpan.getSource();
                    // The ClickableSpan covers exactly the ImageSpan's range with exclusive flags,
                    // so text typed at the edges is not included.
                    output.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Every content whose image equals the tapped source opens the viewer,
                            // because the loop has no break. A duplicated source therefore opens
                            // it once per match.
                            if (!TextUtils.isEmpty(imgURL)
                                    && mImageContentList != null) {
                                for (Content content : mImageContentList) {
                                    if (content.image.equals(imgURL)) {
                                        // Builds an ImageFavorite from the matched content's
                                        // fields, with null as the last argument, for the
                                        // full-screen viewer.
                                        ImageFavorite mFavorite = new ImageFavorite(
                                                content.image,
                                                content.alt,
                                                content.mime,
                                                content.width,
                                                content.height,
                                                content.md5,
                                                content.size,
                                                null);
                                        CollectionShowImgActivity.start(
                                                mContext,
                                                imgURL, mFavorite);

                                    }
                                }
                            }

                        }
                    }, output.getSpanStart(imageSpan), output.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Unlike the image step, this runs for both the opening and the closing html tag and
            // does not need mContext. The closing call sees all the parsed text.
            if (tag.toLowerCase(Locale.getDefault()).equals("html")) {// 获取表情
                EmotionManager.getInstance().decode(output, mTextSize, mTextSize);
            }

        }
    }
}
