/*
 * Binds a rich-text favorite into a list row: after the shared header, the stored rich text is
 * parsed by XmlParse, whose callback fills the preview image, the span text and the source label.
 * The first parsed content item supplies an image id, which loadImage turns into a URL through an
 * Rx chain whose subscription is kept for cancellation. Each bind replaces the parser, and
 * onViewRecycled destroys the parser and unsubscribes pending image loads when the row is
 * recycled.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Content;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.faq.FAQExtraDataKeys;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.module_collections.ui.utils.XmlParse;
import com.nd.module_collections.ui.utils.img.ImageUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RvItemRichText extends RvItemBase implements FAQExtraDataKeys{

    private CompositeSubscription mSubscriptions;
    private XmlParse mXmlParse;

    public ImageView ivLinkImage;
    public TextView tvContent;
    public TextView tvSrc;
    private TextView mTvExtra;

    public RvItemRichText(Context context, View convertView) {
        super(context, convertView);
        initView(context);
    }

    public void initView(Context context) {
        ivLinkImage = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_linkimage);
        tvContent = (TextView) mConvertView.findViewById(R.id.tv_collections_item_content);
        tvSrc = (TextView) mConvertView.findViewById(R.id.tv_collections_item_src);
        mTvExtra = (TextView) mConvertView.findViewById(R.id.tv_collections_extra);
    }

    @Override
    public void setData(final Favorite favorite, String keyword) {
        super.setData(favorite, keyword);
        if (favorite.content == null) {
            return;
        }
        // The parser from the previous bind of this reused row is destroyed before a new one is
        // created for this favorite.
        if (mXmlParse != null) {
            mXmlParse.destroy();
        }
        mXmlParse = new XmlParse(mContext);
        // With no rich text the image is hidden, the text cleared and the source bound directly.
        if (!TextUtils.isEmpty(favorite.content.rich_text)) {
            mXmlParse.decode(favorite.content.rich_text, true, new XmlParse.ParseCallback() {
                @Override
                public void onSuccess(String s, List<Content> list) {
                    // Only the first parsed item is used for the preview image; an empty list
                    // hides it.
                    if (!list.isEmpty()) {
                        Content content = list.get(0);
                        ivLinkImage.setVisibility(View.VISIBLE);
                        loadImage(content.image);
                    } else {
                        ivLinkImage.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(s)) {
                        int textLinkColor = mContext.getResources().getColor(R.color.collections_link_num_color);
                        // The parsed text is converted to spans at the view's font size, with
                        // collections_link_num_color passed as the link color argument.
                        tvContent.setText(CommonUtils.changeToSpan(mContext, s, (int) (tvContent.getTextSize()), textLinkColor));
                    } else {
                        tvContent.setText("");
                    }
                    // The source is bound here after a successful parse and in onError after a
                    // failed one.
                    bindFavoriteSource(tvSrc, favorite);
                }

                @Override
                public void onError(Throwable throwable) {
                    // On parse failure the row falls back to no image and no text, but the source
                    // is still shown.
                    Log.w("ListItemRichText", "xmlParse.decode onError", throwable);
                    ivLinkImage.setVisibility(View.GONE);
                    tvContent.setText("");
                    bindFavoriteSource(tvSrc, favorite);
                }
            });
        } else {
            ivLinkImage.setVisibility(View.GONE);
            tvContent.setText("");
            bindFavoriteSource(tvSrc, favorite);
        }
    }

    private void loadImage(final String dentryId) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The URL is built inside the Observable so the work runs on whatever schedulers
                // RxUtil.applySchedulers sets up.
                String url = CsUrlUtils.getImageNormalUrl(dentryId);
                subscriber.onNext(url);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure puts the error placeholder into the image view.
                        ivLinkImage.setImageResource(R.drawable.general_picture_place_error);
                    }

                    @Override
                    public void onNext(String url) {
                        ImageUtils.showImage(ivLinkImage, url);
                    }
                });
        // Created lazily because onViewRecycled sets it to null after unsubscribing, so the first
        // load after a recycle starts a fresh set.
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * This overload takes a fragment and position and is not the View handler, so a tap on the row
     * reaches the base's empty setClickListener(View) instead.
     */
    public void setClickListener(Fragment fragment, int itemPosition) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (mXmlParse != null) {
            mXmlParse.destroy();
        }
        // Unsubscribes every image load added since the last recycle; the null lets loadImage
        // start a new composite on the next bind.
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
        mSubscriptions = null;
    }
}
