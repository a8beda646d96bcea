/*
 * Helpers for forum post text. They measure text width, where a character in 0x00–0xff counts 0.5
 * and any other counts 1, and cut content to a width budget while keeping @mentions, [..] smileys
 * and URLs whole. The cut text is then turned into a clickable spannable. Other helpers format
 * counts and file sizes, and put a thread at the front of a post's thread list. They also
 * rate-limit post creation using the current user's last post time, cached in static fields and
 * stored in PreferenceStore. Picked GIF sizes are checked against 5242880 bytes on an io thread,
 * with the result handled on the main thread.
 */
package com.nd.schoollife.ui.common.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;

import com.common.android.utils.StringUtils;
import com.nd.android.file.IMFileUtils;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.bean.structure.TagPosition;
import com.nd.schoollife.common.data.PreferenceStore;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.AfWebViewUtils;
import utils.ContentUtils;
import utils.UrlUtils;
import utils.urlParam.UrlMacroparameterUtils;
import utils.wbAtUtils.WbRegexUtils;

public final class PostTextUtils {

    // 计算文本宽度: 0x00-0xff 的字符记 0.5, 其余记 1; 返回 [总宽度, 宽度不超过 countLen 的字符数]
    public static float [] measureCharWidth(String input, boolean _containsChinese, int countLen) {
        // rst[0] adds up the width. rst[1] counts characters while the running width is still
        // within countLen, so it can be used directly as a substring end. Since the width only
        // grows, counting stops at the first overflow. Example: "ab中" with countLen 1 gives
        // running widths 0.5, 1.0 and 2.0, so the result is [2.0, 2].
        int len = 0;
        float[] rst = new float[2];
        for (int i = 0; i < input.length(); i++) {
            int codePoint = Character.codePointAt(input, i);
            if (codePoint >= 0x00 && codePoint <= 0xff) {
                rst[0] += 0.5;
            } else {
                rst[0] ++;
            }
            if (rst[0] <= countLen) {
                len++;
            }
        }
        rst[1] = len;
        return rst;
    }

    public static int countCodePoints(String input) {
        int count = 0;
        for (int i = 0; i < input.length(); i++) {
            // Skips the second char of a surrogate pair so each code point is counted once. A
            // string holding one supplementary character (length 2) returns 1.
            i += Character.charCount(Character.codePointAt(input, i)) - 1;
            count ++;
        }
        return count;
    }

    // 按屏幕可用宽度截断内容后再解析表情、@和链接
    public static SpannableString resolveTruncatedContent(Context context, String content, int marginDp, float charWidth,
            int lineCount, int width, int textSize) {
        // Budget = (screen px − margin px) / charWidth × lineCount − 3, truncated to int. Example:
        // screen 1080, margin 60 px, charWidth 40 and 2 lines gives 1020/40 = 25.5, × 2 = 51, − 3
        // = 48.
        return resolveContentSpannable(context,
                truncateText(content,
                        (int) ((DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dpToPx(context, marginDp)) / charWidth
                                * lineCount - 3.0F)), width, textSize);
    }

    public static SpannableString resolveContentSpannable(Context context, String content, int width, int textSize) {
        // Null or empty content returns an empty spannable without calling ContentUtils.
        if (TextUtils.isEmpty(content)) {
            return SpannableString.valueOf("");
        }

        // An @ click opens that user's avatar page, and a tag click does nothing. A URL click
        // first loads the current user, then opens the URL in a web view.
        return ContentUtils.resolveSmileyAtUrl(context, content, width, textSize, new ContentUtils.IClickContentListener() {
            @Override
            public void clickAt(Context context, long uid) {
                ForumComponent.goAvatarPage(context, uid);
            }

            @Override
            public void clickUrl(final Context context, final String url) {
                // The weak reference keeps the pending user lookup from holding the context
                // strongly. If the context has been collected by the time the user arrives, no web
                // view opens.
                final WeakReference<Context> weakContext = new WeakReference<>(context);
                // The lookup runs on an io thread and delivers on the main thread. onError is
                // empty, so a failed lookup opens nothing.
                UserAdapterHelper.getUserObservable(SchoolLifeUtil.getCurrentUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleUserInfo((UserInfo) o);
                            }

                            public void handleUserInfo(UserInfo userInfo) {
                                if (userInfo != null) {
                                    UrlMacroparameterUtils.UrlParamValue urlParamValue = new UrlMacroparameterUtils.UrlParamValue();
                                    // The URL's macro parameters are filled with the current uid
                                    // and the user's display name before the web view starts.
                                    urlParamValue.toUid = SchoolLifeUtil.getCurrentUid();
                                    String name = UserAdapterHelper.getDisplayName(userInfo);
                                    urlParamValue.displayName = name;
                                    Context context = weakContext.get();
                                    if (context != null) {
                                        AfWebViewUtils.startAfWebView(context, UrlMacroparameterUtils.replaceUrlParam(url, urlParamValue));
                                    }
                                }
                            }
                        });
            }

            @Override
            public void clickTag(Context context, String topic) {

            }
        });
    }

    // 按最大宽度截断文本, @、表情与链接按整体计算, 超出时追加...
    private static String truncateText(String content,int maxWidth){
        // Every character measures at most 1, so text with fewer chars than maxWidth cannot exceed
        // the budget and is returned unchanged, as is null or empty text.
        if(TextUtils.isEmpty(content)||content.length()<maxWidth){
            return content;
        }
        StringBuilder rst = new StringBuilder();

        List<TagPosition> tags = new ArrayList<>();
        List<TagPosition> urlList = findUrlTags(content);
        
        // 如果长度已经超过限制,则分析url链接中是否包含此限制,如果包含则扩展此url的范围
        for(TagPosition pos:urlList){
            // If a URL straddles the cut offset, the budget is raised to that URL's end offset so
            // the URL is not split. Only the first such URL is used.
            if(pos.getEnd()>=maxWidth&&pos.getStart()<=maxWidth){
            	maxWidth = pos.getEnd();
            	break;
            }
        }
        tags.addAll(urlList);
        tags.addAll(findAtTags(content));
        tags.addAll(findSmileyTags(content));
        
        // The tags are sorted with TagPosition's natural order. The loop below reads the gap
        // between each tag and the previous tag's end as plain text.
        Collections.sort(tags);
        if(tags.isEmpty()){
            // With no tags, the text is cut where the width budget runs out. "..." is added only
            // when the full width is over budget.
            float []wordLengthInfo = measureCharWidth(content, true, maxWidth);
            float totalLen = wordLengthInfo[0];
            rst.append(content.substring(0,(int)wordLengthInfo[1]));
            if(totalLen>maxWidth){
                 rst.append("...");
            }
            return rst.toString();
        }
        
        //有@或表情or链接
        float totalWidth = 0;
        // totalWidth is the width used so far. normalTextCount is the char offset reached in
        // content, covering both text and whole tags, and becomes the final substring end.
        int start = 0;
        int end = 0;
        int normalTextCount = 0;
        float[] wordLengthInfo;
        for (int i = 0; i < tags.size(); i++) {
        	TagPosition tag = tags.get(i);
        	start = tag.getStart();
        	end = tag.getEnd();
        	TagPosition lastOne = i > 0? tags.get(i-1) : null;
        	if (i == 0) {
        		if (start > 0) { // 第一个标签前有普通文字
        			wordLengthInfo = measureCharWidth(content.substring(0, start), true, maxWidth);
        			totalWidth = wordLengthInfo[0];
        			normalTextCount = (int) wordLengthInfo[1];
        			if (totalWidth > maxWidth) {// 如果第一个文字已不够，则后面不变文字直接不显示了
        				rst.append(content.substring(0, normalTextCount));
        				rst.append("...");
        				return rst.toString();
        			}
        		}
        	} else {// 如果不是第一个
        		int deltaWordCount = start - lastOne.getEnd();// @前面有多少个文字
        		if (deltaWordCount > 0) {
        			// 取@前一个@末尾到当前@开始的所有文字
        			String midStr = content.substring(start -deltaWordCount, start);
        			wordLengthInfo = measureCharWidth(midStr, true, (int)(maxWidth - totalWidth));
        			totalWidth += wordLengthInfo[0];
        			// 中间占位字符数
        			if (totalWidth > maxWidth) { // 若宽度已不够(中间字符会与@/链接一起进行计算)
        				// The added count is the width that was still free before this gap.
        				// Example: maxWidth 10, 8 used and a gap of width 4 makes totalWidth 12,
        				// so 10 + 4 − 12 = 2 chars are kept.
        				normalTextCount += (maxWidth + wordLengthInfo[0] - totalWidth);
        				break;
        			} else if (new Float(totalWidth).intValue() == maxWidth) { // 如果算足够，则直接退出循环输出
        				normalTextCount += wordLengthInfo[1];
        				break;
        			} else {
        				normalTextCount += wordLengthInfo[1];
        			}
        		}
        	}
        	// The width a tag adds does not depend on its char length: an @ adds the length of its
        	// user part, a smiley 1.2 and a URL 5.5. The offset always advances past the whole
        	// tag, so tags are never split.
        	switch (tag.getType()) {
        	case AT:
        		normalTextCount += (end - start);
				totalWidth += tag.getAtContent().length();
				break;
			case SMILEY:
				normalTextCount += (end - start);
				totalWidth += 1.2;
				break;
			case URL:
				normalTextCount += (end - start);
				totalWidth += 5.5;
				break;
        	}
			if (totalWidth >= maxWidth) {
				normalTextCount -= (end - start); // 由于这个@不够或者正好，所以对应这个字符串，在输出的时候不予考虑，这样省了不少麻烦
				break;
			}
        }
        // 如果还未超出，则最后拼上最后一段文字
        if (totalWidth < maxWidth) {
        	// The text after the last tag is measured against the leftover budget, and the chars
        	// that fit are appended.
        	wordLengthInfo = measureCharWidth(content.substring(normalTextCount), true, (int)(maxWidth - totalWidth));
        	totalWidth += wordLengthInfo[0];
        	normalTextCount += wordLengthInfo[1];
        }
        // 最后输出字符串
        rst.append(content.substring(0, normalTextCount));
        // 如果超出，则添加...
        if (totalWidth > maxWidth) {
        	rst.append("...");
        }
        return rst.toString();
    }
    
    /**
     * 将指定文本中的URL找出
     * @param text 要处理的文本
     * @return 返回文本中符合URL规则的字符列表
     */
    private static List<TagPosition> findUrlTags(String text) {
		// Each WEB_URL match becomes a URL tag with its start offset and its exclusive end offset.
		Matcher m = UrlUtils.WEB_URL.matcher(text);
		List<TagPosition> rst = new ArrayList<>();
		while (m.find()) {
			TagPosition tagPos = new TagPosition();
			tagPos.setStart(m.start());
			tagPos.setEnd(m.end());
			tagPos.setType(TagPosition.TAG_TYPE.URL);
			rst.add(tagPos);
		}
		return rst;
	}

    /**
     * 将指定文本中的@查出
     * @param text 要处理的文本
     * @return 返回文本中符合@规则的字符列表
     */
	private static List<TagPosition> findAtTags(String text) {
		// An @ match is kept only when AT_USER_PATTERN finds a user part inside it. That part is
		// stored as atContent and later sets the tag's width.
		Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(text);
		List<TagPosition> rst = new ArrayList<>();
		while (m.find()) {
			String atUser = m.group();
			Matcher matcher = WbRegexUtils.AT_USER_PATTERN.matcher(atUser);
			if (matcher.find()) {
				TagPosition tagPos = new TagPosition();
				tagPos.setAtContent(matcher.group());
				tagPos.setStart(m.start());
				tagPos.setEnd(m.end());
				tagPos.setType(TagPosition.TAG_TYPE.AT);
				rst.add(tagPos);
			}
		}
		return rst;
	}

	/**
	 * 找出以[XXX]形式的中括号标签
	 * @param text text
	 * @return List
	 */
	private static List<TagPosition> findSmileyTags(String text) {
		// Matches square brackets around nothing but ideographs in 一–龥 and digits. This includes
		// empty "[]".
		String regex = "\\[[一-龥\\d]*\\]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);
		List<TagPosition> rst = new ArrayList<>();
		while (matcher.find()) {
			TagPosition tagPos = new TagPosition();
			tagPos.setStart(matcher.start());
			tagPos.setEnd(matcher.end());
			tagPos.setType(TagPosition.TAG_TYPE.SMILEY);
			rst.add(tagPos);
		}
		return rst;
	}
	
	/**
	 * 确保返回的 PostInfoBean 中至少含有一个讨论
	 * @param postInfoBean postInfoBean
	 * @param threadInfoBean threadInfoBean
	 * @return PostInfoBean
	 */
	public static PostInfoBean ensureThreadPost(PostInfoBean postInfoBean, ThreadInfoBean threadInfoBean) {
		try {
			// Only a non-null, valid bean is changed, and it is changed in place. A null thread
			// list is replaced by a new list. The thread goes to index 0 only when the list has
			// fewer than 2 entries and the thread is not null. Any exception is printed, and the
			// bean is still returned.
			if(postInfoBean != null && postInfoBean.isValidObject()) {
				if(postInfoBean.getThreadPost() == null) {
					postInfoBean.setThreadPost(new ArrayList<ThreadInfoBean>());
				}
				if(postInfoBean.getThreadPost().size() < 2 && threadInfoBean != null) {
					postInfoBean.getThreadPost().add(0, threadInfoBean);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return postInfoBean;
	}
	
    /**
     * 用...来代替剩余的字符
     * @param rawContent 原始内容
     * @param maxLength 限制长度
     */
    public static final String truncateWithEllipsis(String rawContent, int maxLength) {
        // Counts chars, not width. "abcdef" with limit 3 gives "abc...", while an empty text or a
        // limit ≤ 0 gives "".
        if (StringUtils.isEmpty(rawContent) || maxLength <= 0) {
            return "";
        }
        if (rawContent.length() > maxLength) {
            StringBuilder builder = new StringBuilder(rawContent.substring(0, maxLength));
            builder.append("...");
            return builder.toString();
        }
        return rawContent;
    }

    public static String formatCount(Context context, long count) {
        String res;
        try {
            // From 100000000 up, the count is divided by 1e9 in an English locale and by 1e8
            // otherwise, then formatted with the forum_billion pattern. From 10000 up, it is
            // divided by 1000 or 10000 and formatted with forum_ten_thousand. Example: 25000
            // becomes 25 in English and 2.5 otherwise before formatting. Any exception falls back
            // to the plain digits.
            float v = Float.parseFloat(String.valueOf(count));
            if (v >= 100000000) {
                DecimalFormat format = new DecimalFormat(context.getString(R.string.forum_billion));
                res = format.format(isEnglishLocale(context) ? (v / 1000000000) : (v / 100000000));
            } else if (v >= 10000) {
                DecimalFormat format = new DecimalFormat(context.getString(R.string.forum_ten_thousand));
                res = format.format(isEnglishLocale(context) ? (v / 1000) : (v / 10000));
            } else {
                res = String.valueOf((int)v);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = String.valueOf(count);
        }
        return res;
    }

    public static boolean isEnglishLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String languageCode = locale.getLanguage();
        if (languageCode == null) return false;
        // Any language code whose lower-case form contains "en" counts as English.
        return languageCode.toLowerCase().contains("en");
    }

    /**
     * 0 means the value has not been loaded yet. This in-memory value holds one user at a time;
     * lastPostKey names the stored key it was taken from.
     */
    private static long lastPostTime = 0;
    private static String lastPostKey;

    public static void recordPostTime(Context context) {
        // The cache and the stored value are set together under the current user's key, so
        // canCreatePost can use the cache without reading storage.
        lastPostTime = System.currentTimeMillis();
        lastPostKey = getCreatePostSuccessKey();
        PreferenceStore.getInstance(context).putLong2(lastPostKey, lastPostTime);
    }

    public static boolean canCreatePost(Context context){
        String key = getCreatePostSuccessKey();
        if (lastPostTime == 0 || !key.equals(lastPostKey)) {
            // The stored time is loaded while the cached value is still 0 or belongs to another user.
            lastPostTime = PreferenceStore.getInstance(context).getLong(key, 0);
            lastPostKey = key;
        }
        long interval = System.currentTimeMillis() - lastPostTime;
        // Posting is allowed only when the elapsed milliseconds are strictly greater than
        // PROPERTY_CREATE_POST_SPACING_INTERVAL. With no stored time, the time loads as 0 and the
        // interval is very large.
        return interval > ForumComponent.PROPERTY_CREATE_POST_SPACING_INTERVAL;
    }

    public static String getCreatePostSuccessKey() {
        // The current uid is part of the key, so each user has a separate last-post time.
        return "forumCreatePostSuccessKey" + " -- "+SchoolLifeUtil.getCurrentUid();
    }

    public static String formatFileSize(long byteNumber) {
        if (byteNumber <= 0) return "";

        float mbs = (float)byteNumber / (1024 * 1024);
        // kbs is the byte count minus 104857.6, which is 0.1 MiB, so any smaller file reports "0.1
        // M".
        double kbs = byteNumber - 104857.6;
        if (kbs < 0) {
            return "0.1 M";
        }
        double gbs = mbs - (1024.0);
        // From 1024 MiB up, the size is given in G with one decimal, for example 1610612736 bytes
        // gives "1.5 G". Below that it is given in M, for example 3145728 bytes gives "3.0 M".
        if (gbs >= 0) {
            return String.format("%.1f%s", (mbs / 1024), " G");
        }
        return String.format("%.1f%s", mbs, " M");
    }

    /**
     * 检查发布图片列表大小，大于5M提示
     *
     * @param urls 选择的路径
     */
    public static void checkGifSizeLimit(final ArrayList<String> urls, final Activity activity, final CompositeSubscription subscription) {
        // The scan runs on an io thread, skips files that are not GIFs and stops at the first GIF
        // over 5242880 bytes. The subscription goes into the caller's composite so the caller can
        // cancel it.
        subscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean res = false;
                for (String path : urls) {
                    if (IMFileUtils.isGifFile(activity, path)) {
                        long size = IMFileUtils.getFileSize(activity, Uri.parse(path));
                        if (size > 5242880L) {
                            res = true;
                            break;
                        }
                    }
                }

                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so no toast is shown.
                Logger.e("PostUtils", e.getMessage());
            }

            @Override
            public void onNext(Boolean exceed) {
                // A toast is shown only when some GIF exceeded the limit.
                notifyResult(exceed);
            }

            public void notifyResult(boolean exceed) {
                if (exceed) {
                    ToastUtil2.showToast(activity, R.string.forum_gif_file_exceed_limit);
                }
            }
        }));
    }

    /**
     * 检查发布GifUri大小，大于5M提示
     *
     * @param cameraHelper 相机帮助类
     * @param uri 选中的Iamge Uri
     */
    public static void checkGifUriSize(final Uri uri, final Activity activity, final CompositeSubscription subscription, final CameraHelper cameraHelper) {
        subscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Here true means the file is acceptable, which is the reverse of
                // checkGifSizeLimit. A file that is not a GIF is always acceptable.
                boolean res = true;
                if (IMFileUtils.isGifFile(activity, uri.toString())) {
                    long size = IMFileUtils.getFileSize(activity, uri);
                    if (size > 5242880L) {
                        res = false;
                    }
                }

                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("PostUtils", e.getMessage());
            }

            @Override
            public void onNext(Boolean exceed) {
                // The value received is true when the file passed, so the URI goes to
                // cameraHelper. Otherwise the size toast is shown.
                notifyResult(exceed);
            }

            public void notifyResult(boolean res) {
                if (res) {
                    cameraHelper.handleImageUri(uri);
                } else {
                    ToastUtil2.showToast(activity, R.string.forum_gif_file_exceed_limit);
                }
            }
        }));
    }
}
