/*
 * Shared UI helpers for the comment module: avatar loading, user-name display, comment-count
 * formatting, component checks, font-style switching and toasts from worker threads. Name display
 * first shows a cached or default name at once. It then refines the name asynchronously through an
 * Rx stream that runs on the io scheduler and delivers on the main thread. A plain display name
 * updates both the text and a nick-name tag, while a business-decorated span updates only the
 * text. The view's default tag holds the user id, and late results are dropped when that tag has
 * changed.
 */
package com.nd.sdp.android.commentui.utils.common;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.tumblr.remember.Remember;

import java.lang.ref.WeakReference;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.SocialCommonToastUtil;
import utils.UserInfoDisplayManager;

public class CommonUtils {

    /**
     * Tag key under which the last plain display name shown in a TextView is stored, kept apart
     * from the default tag that holds the uid string.
     */
    public static final int TAG_KEY_NICK_NAME = R.id.comment_async_name_loader_nick;

    public static void avatarLoader(final Context context, long uid, ImageView imgAvatar) {
        NDAvatarLoader.with(context)
                .uid(uid)
                .clickListener(new NDAvatarDisplay.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(View view, String uid, UrlFactory urlFactory) {
                        // The uid arrives as a String and is parsed back to a long; a non-numeric
                        // value would throw NumberFormatException.
                        CommentActivityUtils.onAvatarClickGoPage(context, Long.valueOf(uid));
                    }
                })
                .into(imgAvatar);
    }

    /**
     * For example, uid 42 with a null or empty default gives "42".
     */
    public static String getDefaultDisplay(long uid, String defaultContent) {
        if (TextUtils.isEmpty(defaultContent)) {
            return String.valueOf(uid);
        }
        return defaultContent;
    }

    public static void userNameShowDealWith(TextView textView, long userId,
                                            String defaultCont, boolean showVip) {
        if (showVip) {
            userNameShowDealWithAndVip(textView, userId, defaultCont);
        } else {
            userNameShowDealWith(textView, userId, defaultCont);
        }
    }

    public static void userNameShowDealWith(TextView textView, long userId, String defaultCont) {
        // Stores the uid as the view's default tag so callers can tell which user the view
        // currently shows.
        textView.setTag("" + userId);
        UserInfoDisplayManager.getInstance().displayUserName(textView, userId, defaultCont);
    }

    public static void userNameShowDealWithAndVip(final TextView textView, final long userId, String defaultCont) {
        textView.setTag("" + userId);
        // Fills the view synchronously from the in-memory cache, or with the default text, so
        // something is visible before the async lookup finishes.
        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(userId);

        if (user != null) {
            String userDisplayName = UserHelper.getUserDisplayName(user);
            textView.setText(userDisplayName);
            textView.setTag(TAG_KEY_NICK_NAME, userDisplayName);
        } else {
            textView.setText(defaultCont);
            textView.setTag(TAG_KEY_NICK_NAME, defaultCont);
        }

        // A weak reference keeps the pending subscription from holding the view alive after its
        // screen is gone.
        final WeakReference<TextView> textViewRef = new WeakReference<>(textView);
        // Captured right after the uid tag is set, so it equals the uid string. If the view is
        // reused for another user before results arrive, the tags differ and the result is
        // dropped.
        final Object tag = textView.getTag();
        // The onError handler is empty, so a failed lookup leaves the name set synchronously
        // above.
        getUserInfoObservableAndVip(userId, textView).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object userDisplayName) {
                TextView thisTextView = textViewRef.get();
                if (thisTextView == null) {
                    return;
                }
                // 以下判断的用意是，防止textView被回收利用了，会导致名称错乱
                if (tag != null
                        && (thisTextView.getTag() == null || !thisTextView.getTag().equals(tag)))
                    return;
                // SpannableString is also a CharSequence, so it must be tested first. Span results
                // change only the text, leaving the nick-name tag as the plain name. A null
                // emission matches neither branch and is ignored.
                if (userDisplayName instanceof SpannableString) {
                    thisTextView.setText((SpannableString) userDisplayName);
                } else if (userDisplayName instanceof CharSequence) {
                    thisTextView.setText((CharSequence) userDisplayName);
                    thisTextView.setTag(TAG_KEY_NICK_NAME, userDisplayName);
                }
            }
        });
    }

    /**
     * Emits the plain display name, then the business-decorated span, then completes. On a cache
     * miss it first emits null, then fetches synchronously; a DaoException from that fetch becomes
     * onError. Callers run it on a background scheduler because of the blocking fetch.
     */
    public static Observable<Object> getUserInfoObservableAndVip(final long uid, final TextView tvName) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);

                if (user != null) {
                    String userDisplayName = UserHelper.getUserDisplayName(user);
                    subscriber.onNext(userDisplayName);

                    SpannableString businessName = getBusinessNameById(uid, userDisplayName, tvName);
                    subscriber.onNext(businessName);

                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(null);
                    try {
                        user = UCUserCacheManager.getInstance().userInfoSyncWithUid(uid);
                        String userDisplayName = UserHelper.getUserDisplayName(user);
                        subscriber.onNext(userDisplayName);

                        SpannableString businessName = getBusinessNameById(uid, userDisplayName, tvName);
                        subscriber.onNext(businessName);

                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    private static SpannableString getBusinessNameById(long id, String baseName, TextView textView) {
        // Appends the business nickname for this id directly after the base name before building
        // the span.
        return CommonUtils.getBusinessName(textView, baseName + BusinessNickNameHelper.getBusinessNickName("" + id));
    }

    private static SpannableString getBusinessName(TextView textView, String businessName) {

        final int hSpanSpace = textView.getContext().getResources().getDimensionPixelSize(R.dimen.comment_vip_margin);
        // The span's size is 80% of the view's text size; for example, 40 px text gives
        // Math.round(32.0) = 32.
        final int bounds = Math.round(textView.getTextSize() * 0.80F);

        return BusinessNickNameHelper.getBusinessNickNameSpannableString(textView.getContext(), businessName, hSpanSpace, bounds);

    }

    /**
     * Counts up to 9999 are shown as-is. Above that, integer division truncates. For example,
     * 12345 becomes 12 with the default format, or 1 with the Chinese format when the language
     * contains "zh".
     */
    public static String getCmtCountString(long cmtCount) {
        if (cmtCount > 9999) {
            String language = AppFactory.instance().getAppLanguageType();
            // An app language of "default" defers to the device locale's language code.
            if ("default".equalsIgnoreCase(language)) {
                language = Locale.getDefault().getLanguage();
            }

            if (TextUtils.isEmpty(language) || !language.contains("zh")) {
                cmtCount /= 1000;
                return AppFactory.instance().getApplicationContext()
                        .getString(R.string.comment_cmt_count_format_default, cmtCount);
            } else {
                cmtCount /= 10000;
                return AppFactory.instance().getApplicationContext()
                        .getString(R.string.comment_cmt_count_format_zh, cmtCount);
            }
        } else {
            return Long.toString(cmtCount);
        }
    }

    public static boolean isCmpRegister(String cmpName) {
        if (TextUtils.isEmpty(cmpName)) {
            return false;
        } else {
            // True only when AppFactory returns a component for this name.
            return AppFactory.instance().getComponent(cmpName) != null;
        }
    }

    /**
     * 根据兼容模式来，进行字体大小变换
     */
    public static void changeStyle(Context context, boolean isNeedChange) {
        if (isNeedChange) {
            // Remember is initialised with the application context before the font style is read.
            // applyStyle with force=true overrides attributes the theme already sets.
            Remember.init(context.getApplicationContext(), context.getApplicationContext().getPackageName());
            context.getTheme().applyStyle(FontPref.getFontStyle(), true);
        }
    }

    public static void childThreadToastTips(final Context context, final int resId) {
        // The context is unwrapped to its Activity so the toast can be posted to the UI thread.
        // The resource string is resolved inside the posted Runnable.
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(context);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SocialCommonToastUtil.display(context, context.getResources().getString(resId));
            }
        });
    }

    public static void childThreadToastTips(final Context context, final String string) {
        // Same as the resource-id variant, but shows a ready-made string.
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(context);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SocialCommonToastUtil.display(context, string);
            }
        });
    }
}
