/*
 * Renders a rich-text favorite as a list row. setData parses content.rich_text asynchronously with
 * an XmlParse. From the result it uses the returned href as the body text and the image of the
 * first parsed Content as the thumbnail. Each bind destroys the previous parser and cancels
 * earlier image loads, so late results for an old favorite go nowhere; onDetachedFromWindow does
 * the same cleanup. Image URLs are resolved from an id in a subscription collected in
 * mCompositeSubscription, and taps open the rich-text detail activity.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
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
import com.nd.module_collections.ui.activity.CollectionsRichTextDetailActivity;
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

/**
 * 富文本类型的收藏item处理
 */
public class ListItemRichText extends ListItemBase implements FAQExtraDataKeys {
    public ImageView ivLinkImage;
    public TextView tvContent;
    public TextView tvSrc;
    /**
     * Parser of the current bind; it is replaced on every setData and destroyed before a new one
     * is made.
     */
    private XmlParse mXmlParse;
    /**
     * Holds the image-load subscriptions of the current bind. It is null after each cleanup until
     * loadImage creates a new one.
     */
    private CompositeSubscription mCompositeSubscription;// 用于处理多个事件的管理
    private TextView mTvExtra;

    public ListItemRichText(Context context) {
        super(context);
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_rich_text, this, true);
        ivLinkImage = (ImageView) findViewById(R.id.iv_collections_item_linkimage);
        tvContent = (TextView) findViewById(R.id.tv_collections_item_content);
        tvSrc = (TextView) findViewById(R.id.tv_collections_item_src);
        mTvExtra = (TextView) findViewById(R.id.tv_collections_extra);

        super.initView(context);
    }

    @Override
    public void setData(final Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);
        // Destroying the old parser and cancelling old loads comes before the new bind, so
        // callbacks from the previous favorite cannot overwrite this row.
        if (mXmlParse != null) {
            mXmlParse.destroy();
        }
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
        mCompositeSubscription = null;
        if (favorite.content != null) {
            mXmlParse = new XmlParse(getContext());
            // With empty rich_text, no parse runs, so this bind leaves the thumbnail, body and
            // source label untouched.
            if (!TextUtils.isEmpty(favorite.content.rich_text)) {
                mXmlParse.decode(favorite.content.rich_text, true, new XmlParse.ParseCallback() {
                    @Override
                    public void onSuccess(String href, List<Content> contents) {
                        // Only the first parsed Content supplies the thumbnail; an empty list
                        // hides the image.
                        if (!contents.isEmpty()) {
                            Content content = contents.get(0);

                            if (ivLinkImage.getVisibility() != View.VISIBLE) {
                                ivLinkImage.setVisibility(View.VISIBLE);
                            }

                            loadImage(content.image);
                        } else {
                            ivLinkImage.setVisibility(View.GONE);
                        }

                        // An empty href clears the body, so text from an earlier bind does not
                        // stay.
                        if (!TextUtils.isEmpty(href)) {
                            int color = getResources().getColor(R.color.collections_link_num_color);
                            tvContent.setText(CommonUtils.changeToSpan(getContext(), href, (int) tvContent.getTextSize(), color));
                        } else {
                            tvContent.setText("");
                        }
                        // The source label is set only after a successful parse.
                        bindFavoriteSource(tvSrc, favorite);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a parse failure, the error is only logged, and the views keep their
                        // current contents.
                        Log.w("ListItemRichText", "xmlParse.decode onError", e);
                    }

                });
            }
        }
    }

    /**
     * 加载图片
     *
     * @param dentryId 图片的dentryId
     */
    private void loadImage(final String dentryId) {
        // Emits exactly one value: the URL that CsUrlUtils.getImageNormalUrl builds from the id.
        // Unlike the image and link rows, it uses the variant without a size and has no http
        // check.
        Subscription s = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String imageNormalUrl = CsUrlUtils.getImageNormalUrl(dentryId);
                subscriber.onNext(imageNormalUrl);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<String>applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed URL lookup shows the error placeholder instead of the thumbnail.
                ivLinkImage.setImageResource(R.drawable.general_picture_place_error);
            }

            @Override
            public void onNext(String imageNormalUrl) {
                ImageUtils.showImage(ivLinkImage, imageNormalUrl);
            }
        });
        // Created here because setData and onDetachedFromWindow set the field to null.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops parsing and image loads once the view leaves the window, so no callback updates a
        // detached row.
        if (mXmlParse != null) {
            mXmlParse.destroy();
        }
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
        mCompositeSubscription = null;
    }

    @Override
    public void setClickListener(Fragment fragment, int position) {
        Favorite favorite = getData();
        Intent intent = CollectionsRichTextDetailActivity.getStartIntent(getContext(), position, favorite);
        // Request code 1000 sends the result back to the fragment.
        fragment.startActivityForResult(intent, 1000);
    }

}
