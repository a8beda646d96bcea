/*
 * Turns an HTML fragment into either flat text or re-serialized markup, and collects the images it
 * contains. decode runs realDecode through RxUtil.applySchedulers and reports the result to a
 * ParseCallback. realDecode parses the fragment with jsoup, takes the first div and walks its
 * child elements recursively through parse. parse gathers text, replaces each img with a label
 * string, puts <br/> around images and records each img's attributes as a Content in imageList.
 * Subscriptions are kept in a CompositeSubscription that destroy cancels.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Xml解析工具类
 */

public class XmlParse {
    private static final String TAG = "XmlParse";
    public static final String TAG_DIV = "div";
    public static final String TAG_IMG = "img";
    public static final String ATTRIBUTE_MIME = "mime";
    public static final String ATTRIBUTE_SRC = "src";
    public static final String ATTRIBUTE_MD5 = "md5";
    public static final String ATTRIBUTE_ALT = "alt";
    public static final String ATTRIBUTE_WIDTH = "width";
    public static final String ATTRIBUTE_HEIGHT = "height";
    public static final String ATTRIBUTE_SIZE = "size";
    private Context mContext;
    /**
     * Passed through RxUtil.getNewCompositeSubIfUnsubscribed before each add; destroy unsubscribes
     * whatever it holds.
     */
    private CompositeSubscription mCompositeSubscription = null;
    /**
     * Scratch list that parseImageContent fills during one realDecode; decode and destroy touch it
     * only while holding its lock.
     */
    private List<Content> imageList = new ArrayList<>();
    private final int mLinkColor;

    public XmlParse(Context context) {
        this.mContext = context;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        mLinkColor = mContext.getResources().getColor(R.color.collections_link_num_color);
    }

    public interface ParseCallback {
        void onSuccess(String html, List<Content> images);

        void onError(Throwable e);
    }


    /**
     * Runs realDecode on the schedulers from RxUtil. onSuccess receives its own list with the
     * images found by this decode. The subscription is tracked so destroy can
     * cancel it.
     */
    public void decode(final String html, final boolean isConvertImage, final ParseCallback callback) {
        // Per-call copy of the images, so each callback gets only the images of its own decode
        // even when several decodes run.
        final List<Content> images = new ArrayList<>();
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        String decode;
                        // Clearing, decoding and copying happen under one lock, so two decodes
                        // cannot mix their images in the shared list.
                        synchronized (imageList) {
                            imageList.clear();
                            decode = realDecode(html, isConvertImage);
                            images.addAll(imageList);
                        }
                        // An empty result goes to onError; it comes from empty html, a null
                        // context, or, in converted mode, a div with no text and no images.
                        if (TextUtils.isEmpty(decode)) {
                            subscriber.onError(new Throwable("realDecode失败,原始html为" + html + "decode 为" + decode));
                        }
                        subscriber.onNext(decode);
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(String decode) {
                        if (callback != null) {
                            callback.onSuccess(decode, images);
                        }
                    }
                });
        // Added after subscribing so destroy can cancel it.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        mCompositeSubscription.add(subscription);
    }


    /**
     * 将html转成原始字符串
     */
    private String realDecode(final String html, boolean isConvertImage) {
        if (TextUtils.isEmpty(html) || mContext == null) {
            return "";
        }

        Document doc = Jsoup.parse(html);
        Element divElement = doc.getElementsByTag(TAG_DIV).get(0);
        if (divElement != null) {
            StringBuilder parseStr = new StringBuilder();
            // Only the first div is used, and text written directly inside it, outside any child
            // element, is not collected because the walk starts at its children.
            List<Element> elementList = divElement.children();
            for (Element element : elementList) {
                parse(element, parseStr);
            }
            // Converted mode returns the flat text; otherwise the whole document is serialized,
            // including the <br/> tags that addBrTag inserted. Example: '<div><p>Hi<img
            // src="a"></p></div>' gives 'Hi' followed by the image label in converted mode.
            if (isConvertImage) {
                return parseStr.toString();
            } else {
                return doc.toString();
            }
        }
        return "";
    }

    private void parse(Element element, StringBuilder parseStr) {
        // hasText also counts descendant text, but only ownText is appended, so nested text is
        // added once, when its own element is visited.
        if (element.hasText()) {
            parseStr.append(element.ownText());
        }

        String tagName = element.tagName();
        if (tagName.equals(TAG_IMG)) {
            parseStr.append(mContext.getResources().getString(R.string.collections_rich_text_img_label));
            addBrTag(element);
            //item类型为图片，添加到图片集合
            parseImageContent(element);
        }

        for (Element e : element.children()) {
            parse(e, parseStr);
        }
    }

    /**
     * 图片前后的相邻元素不是<br>时，补上<br/>
     */
    private void addBrTag(Element element) {
        // An image that is the first or last element child gets no break on that side, and an
        // existing br neighbour is left alone.
        Element previousElement = element.previousElementSibling();
        if (previousElement != null && !previousElement.tagName().equals("br")) {
            element.before("" + "<br/>");
        }
        Element nextElement = element.nextElementSibling();
        if (nextElement != null && !nextElement.tagName().equals("br")) {
            element.after("" + "<br/>");
        }
    }

    /**
     * 获取图片详情并添加到集合
     */
    private void parseImageContent(Element element) {
        Content content = new Content();
        content.image = element.attr(ATTRIBUTE_SRC);
        content.md5 = element.attr(ATTRIBUTE_MD5);
        content.mime = element.attr(ATTRIBUTE_MIME);
        content.alt = element.attr(ATTRIBUTE_ALT);
        // Size, width and height are parsed in that order, and jsoup's attr gives an empty string
        // for a missing attribute. So if size is missing, width and height are not set here even
        // when they are present.
        try {
            content.size = Long.parseLong(element.attr(ATTRIBUTE_SIZE));
            content.width = Integer.parseInt(element.attr(ATTRIBUTE_WIDTH));
            content.height = Integer.parseInt(element.attr(ATTRIBUTE_HEIGHT));
        } catch (NumberFormatException e) {
            Log.w(TAG, "img标签未带width或height或size属性,默认设置0", e);
        }

        // The Content is added even when parsing failed, so each img visited yields one entry.
        imageList.add(content);
    }


    private CountDownLatch mCountDownLatch;

    /**
     * 获取图片下载地址 并替换img标签中的src
     */
    private void downloadImgUrl(int size, final Element imgElement) {
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(CsUrlUtils.getImageNormalUrl(imgElement.attr(ATTRIBUTE_SRC)));
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.immediate())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mCountDownLatch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        imgElement.attr("src", s);
                    }
                });
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        mCompositeSubscription.add(subscription);
    }


    /**
     * Cancels the tracked subscriptions and empties the shared image list under the same lock that
     * decode uses.
     */
    public void destroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
        synchronized (imageList) {
            imageList.clear();
        }

    }

}
