/*
 * Static helpers for the collections UI. They turn message text into styled spans: emoticon
 * decoding plus clickable web links, microblog mentions, phone numbers and component links. Other
 * helpers highlight keywords, format byte sizes and millisecond durations, and convert dp to px.
 * The rest handle URL, HTML and hex-colour strings, drive the soft keyboard and query network
 * state and locale. Numeric helpers route through divide, which rounds to two decimals before any
 * floor or format, so that rounding shapes their results.
 */
package com.nd.module_collections.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.module_collections.ui.widget.ComponentClickableSpan;
import com.nd.module_collections.ui.widget.microblog_click.MicroblogAtClickableSpan;
import com.nd.module_collections.ui.widget.num_click.MsgNumClick_Phone;
import com.nd.module_collections.ui.widget.num_click.NumClickableSpan;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static File mBasePath;
    public static final float DURA = 1000.0f;

    private static final long KB_SIZE = 1024;
    private static final long MB_SIZE = 1024 * 1024;
    private static final long GB_SIZE = 1024 * 1024 * 1024;

    /**
     * Quotient is kept to two decimal places with half-even rounding, e.g. 1536 / 1024 gives 1.50;
     * a zero divisor throws ArithmeticException.
     */
    public static BigDecimal divide(BigDecimal value1, BigDecimal value2) {
        return value1.divide(value2, 2, BigDecimal.ROUND_HALF_EVEN);
    }

    private static final String PATH_UNDERLINE = "_";
    private static final String REGEX_HTML = "<[^>]+>";// 定义HTML标签的正则表达式


    /**
     * Emoticons are decoded over the whole text, then UrlUtils.ALL_PATTERN_URL matches are found
     * in the raw text. Text between matches is copied from the decoded sequence using raw-text
     * offsets, so decode must keep the text's length. Each match is replaced by its own styled
     * span.
     */
    public static SpannableStringBuilder changeToSpan(Context context, String text, int emotionSize, int flagColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        CharSequence emotionCs = EmotionManager.getInstance().decode(text, emotionSize, emotionSize);
        Pattern pattern = UrlUtils.ALL_PATTERN_URL;
        Matcher matcher = pattern.matcher(text);
        int emotionBegin = 0;
        while (matcher.find()) {
            int begin = matcher.start();
            int end = matcher.end();
            String span = text.substring(begin, end);
            SpannableString ss = new SpannableString(span);

            // Web links get URL spans and colour. Microblog links show the resolved name with a
            // mention span, or the raw text coloured if no name resolves. Phone numbers get a dial
            // span and component links a component span. A match fitting none of these is appended
            // with no styling.
            if (UrlUtils.isUrl(span) && !UrlUtils.isMicroblog(span)) {
                ss = getHtml(ss, span);
                ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (UrlUtils.isMicroblog(span)) {
                String name = UrlUtils.getMicroblogName(span);
                if (name != null) {
                    ss = new SpannableString(name);
                    int nameLen = ss.length();
                    ss.setSpan(new MicroblogAtClickableSpan(context, span), 0, nameLen,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(flagColor), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (UrlUtils.isPhone(span)) {
                // Every phone branch attaches the same click and colour spans, whatever the
                // length, the presence of a dash or the isTelPhone result.
                if (span.length() == 10 && span.indexOf("-") == -1) {
                    if (UrlUtils.isTelPhone(span)) {
                        ss.setSpan(new NumClickableSpan(new MsgNumClick_Phone(context, span)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(new NumClickableSpan(new MsgNumClick_Phone(context, span)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    ss.setSpan(new NumClickableSpan(new MsgNumClick_Phone(context, span)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (UrlUtils.isComponent(span)) {
                ss.setSpan(new ComponentClickableSpan(context, span), 0,
                        span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(flagColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Copies the unmatched text before this match from the emotion-decoded sequence, so
            // emoticons outside links still render.
            if (emotionBegin < begin) {
                ssb.append(emotionCs.subSequence(emotionBegin, begin));
            }
            ssb.append(ss);
            emotionBegin = end;
        }

        // Appends the tail after the last match; with no matches at all, the whole decoded text is
        // returned.
        if (emotionBegin < emotionCs.length()) {
            ssb.append(emotionCs.subSequence(emotionBegin, emotionCs.length()));
        }
        return ssb;
    }

    /**
     * Marks every WEB_URL match in urlAcc with a MyUrlSpan whose target is normalised by
     * UrlUtils.makeUrl. Offsets come from urlAcc but apply to ss, and the end is clamped to
     * ss.length() so no span runs past the text. An empty urlAcc returns ss untouched.
     */
    public static SpannableString getHtml(SpannableString ss, String urlAcc) {
        if (TextUtils.isEmpty(urlAcc)) {
            return ss;
        }
        String src = null;
        Pattern p = UrlUtils.WEB_URL;
        Matcher m = p.matcher(urlAcc);
        final int last = ss.length();
        while (m.find()) {
            int begin = m.start();
            int end = m.end();
            src = m.group();
            String url = UrlUtils.makeUrl(src);
            ss.setSpan(new MyUrlSpan(url), begin, Math.min(end, last), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * A non-null tag on the clicked view uses up one click: the tag is cleared and nothing opens,
     * and only the next click opens the URL through WebViewManager.
     */
    static class MyUrlSpan extends URLSpan {

        public MyUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            WebViewManager.openUrl(widget.getContext(), getURL());
        }
    }

    /**
     * Milliseconds to whole seconds, then formatted. Example: 3723500 gives 3723.50, floored to
     * 3723, shown as 1h2'3". Because of the two-decimal rounding, 59999 becomes 60.00 and is shown
     * as 1'0", not 59".
     */
    public static String getDuration(int duration) {
        BigDecimal dec1 = BigDecimal.valueOf(duration);
        BigDecimal dec2 = BigDecimal.valueOf(DURA);
        int time = (int) Math.floor(divide(dec1, dec2).doubleValue());
        if (time < 60) {
            return time + "\"";
        } else if (time < 60 * 60) {
            return (time / 60) + "'" + (time % 60) + "\"";
        } else {
            int hour = time / (60 * 60);
            time = time % (60 * 60);
            return hour + "h" + (time / 60) + "'" + (time % 60) + "\"";
        }
    }

    /**
     * 根据大小进行对应的处理
     */
    public static String getSize(long size) {
        // Picks the largest unit the size reaches and formats one decimal: 1536 becomes 1.50 and
        // is shown as "1.5K". For 2048, "2.0K" loses ".0" and becomes "2K". Anything under 1024
        // shows raw bytes, e.g. "1023B".
        String reuslt = ((size >= GB_SIZE) ? (String.format("%.1fG", divide(BigDecimal.valueOf(size), BigDecimal.valueOf(GB_SIZE)).floatValue()))
                : (size >= MB_SIZE) ? (String.format("%.1fM", divide(BigDecimal.valueOf(size), BigDecimal.valueOf(MB_SIZE)).floatValue()))
                : (size >= KB_SIZE) ? (String.format("%.1fK", divide(BigDecimal.valueOf(size), BigDecimal.valueOf(KB_SIZE)).floatValue()))
                : size + "B");
        return reuslt.replace(".0", "");
    }

    public static String getDisplayDura(long duration) {
        // Milliseconds to m:ss with a zero-padded seconds field: 65000 gives "1:05". Minutes are
        // not wrapped into hours, so 3700000 gives "61:40".
        int duraInt = (int) Math.floor(divide(BigDecimal.valueOf(duration), BigDecimal.valueOf(1000L)).floatValue());
        int duraMin = duraInt / 60;

        StringBuilder displayDuraBuilder = new StringBuilder();
        displayDuraBuilder.append(duraMin)
                .append(":");
        duraInt %= 60;
        if (duraInt < 10) {
            displayDuraBuilder.append("0");
        }
        displayDuraBuilder.append(duraInt);
        return displayDuraBuilder.toString();
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvaiable() {
        // Uses the application context from AppFactory; returns false when that context is null or
        // there is no active network.
        Context context = AppFactory.instance().getApplicationContext();
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * @param url:服务器发过来的dentry_id字符串
     * @return 通过CSClient转换后的下载地址，失败时返回原字符串
     */
    public static String makeDownloadModuleIdFromUrl(String url) {

        try {
            String result = CSClient.getDownloadUrlByDentryId(CollectionsConfig.INSTANCE.getCsServerName(),
                    url,
                    0,
                    null,
                    null);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;

    }


    //检测当前是否合并im
    public static boolean isContainsIm() {
        return AppFactory.instance().getComponent("com.nd.social.im") != null;
    }

    /**
     * spanable 高亮处理
     */
    public static SpannableStringBuilder highlight(String originString, String keyword, int resId) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originString);
        // LITERAL makes the keyword plain text, so regex characters in it are not special; every
        // match is coloured. resId goes straight to ForegroundColorSpan, so it must be a colour
        // value.
        Pattern pattern = Pattern.compile(keyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(resId), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * spanable 高亮处理
     */
    public static SpannableStringBuilder highlightWithEmoji(CharSequence originString, String keyword, int resId) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originString);

        Pattern pattern = Pattern.compile(keyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(resId), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableStringBuilder highlightTextWithEmoji(CharSequence originString, String keyword, int resId) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originString);

        Pattern pattern = Pattern.compile(keyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originString);
        // Only the first case-insensitive match is coloured, unlike the two methods above.
        if (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(resId), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    //检测tag是否包含keyword（忽略大小写）
    public static boolean isContainkeyword(CharSequence tag, String keyword) {
        Pattern pattern = Pattern.compile(keyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(tag);
        return matcher.find();
    }

    public static SpannableStringBuilder stringToEmoji(String oldString, TextView tx) {
        // Emoticons are sized to the TextView's text size in pixels.
        CharSequence emotionCs = EmotionManager.getInstance().decode(oldString, (int) tx.getTextSize(),
                (int) tx.getTextSize());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(emotionCs);
        return spannableString;
    }

    /**
     * Joins with commas; a null list gives null, an empty list gives "", and a single element is
     * returned as is.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        if (list.size() == 1) {
            return list.get(0);
        } else {
            StringBuilder builder = new StringBuilder();
            boolean flag = false;
            for (String string : list) {
                if (flag) {
                    builder.append(",");
                } else {
                    flag = true;
                }
                builder.append(string);
            }
            return builder.toString();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest int for positive values: 5dp at
        // density 2.625 is 13.125, plus 0.5 gives 13.
        return BigDecimal.valueOf(dpValue)
                .multiply(BigDecimal.valueOf(scale))
                .add(BigDecimal.valueOf(0.5))
                .intValue();
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // divide rounds to two decimals first: 100px at density 3 gives 33.33, plus 0.5 gives 33.
        return divide(BigDecimal.valueOf(pxValue), BigDecimal.valueOf(scale))
                .add(BigDecimal.valueOf(0.5))
                .intValue();
    }

    public static String encodeString(String mStr27) {
        if (TextUtils.isEmpty(mStr27)) {
            return "";
        }
        // Uri.encode always encodes as UTF-8; its second argument lists extra characters to leave
        // unescaped.
        return Uri.encode(mStr27, "utf-8");
    }

    public static String encodeStringOf27(String mStr27) {
        if (TextUtils.isEmpty(mStr27)) {
            return "";
        }
        String mStr27Encode = Uri.encode(mStr27, "utf-8");
        // Uri.encode leaves the apostrophe unescaped, so it is replaced with %27 afterwards.
        if (mStr27Encode.trim().equals("'") || mStr27Encode.trim().contains("'")) {
            mStr27Encode = mStr27Encode.replaceAll("'", "%27");
        }
        return mStr27Encode;
    }

    public static void toggleSoftInput(final Context context) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 比较List是否相同（会对两个列表排序）
     */
    public static <T extends Comparable<T>> boolean compare(List<T> list1, List<T> list2) {
        // Sorts both lists in place, so the callers' order changes. Lists with the same elements
        // and counts in any order, e.g. [b, a] and [a, b], compare equal; null lists throw.
        if (list1.size() != list2.size()) {
            return false;
        }
        Collections.sort(list1);
        Collections.sort(list2);
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前系统语言zh-CN,id,en, th
     */
    public static String getCurrSysLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Locale.getLanguage reports Indonesian as the legacy code "in", which is mapped to "id";
        // any language not listed falls back to "en".
        switch (language) {
            case "zh":
                return "zh-CN";
            case "in":
                return "id";
            case "th":
                return "th";
            default:
                return "en";
        }
    }

    public static void hideSoftInput(final Context context, final View view) {
        if (view == null) {
            return;
        }
        // Runs 30 ms later on the view's queue, so the window token is read at that time, not at
        // the call.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 30);
    }

    public static void showSoftInput(final Activity activity, final EditText editText) {
        // Deferred 100 ms through the EditText's queue rather than called at once.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(editText, 0);
            }
        }, 100);
    }

    /**
     * 判断是不是中文
     */
    public static boolean isChineseByREG(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Latin letters are stripped first, so "abc中文" passes. A string made only of Latin letters
        // becomes empty, which the "*" pattern also accepts, so "ab" returns true.
        str = str.replaceAll("[A-Za-z]", "");
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5]*$");
        return pattern.matcher(str.trim()).find();

    }

    public static String getSupTagContent(String textContent) {

        // Greedy, so the match runs from the first <sup> to the last </sup> on the same line,
        // including anything between them; "" when there is none.
        String p = "<sup>(.)*</sup>";
        Pattern pattern = Pattern.compile(p);
        Matcher matcher = pattern.matcher(textContent);
        if (!matcher.find()) {
            return "";
        }
        return matcher.group();
    }

    /**
     * 删除文本中的HTML标签
     */
    public static String delHTMLTag(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }

        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        // Only tags are removed; entities such as &nbsp; stay in the text.
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        return htmlStr.trim(); // 返回文本字符串
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static List<String> match(String src, String tagName, String param) {
        List<String> strs = new ArrayList<>();
        if (TextUtils.isEmpty(src)) {
            return strs;
        }
        // tagName and param are spliced in as regex syntax. Group 1 is the attribute value:
        // match("<img src=\"a.png\">", "img", "src") gives ["a.png"].
        Pattern pattern = Pattern.compile("<" + tagName + "[^<>]*?\\s" + param + "=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            strs.add(matcher.group(1));
        }
        return strs;
    }


    public static String toHexEncoding(int color) {
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));


        // Alpha is dropped and each channel is padded to two lowercase hex digits: 0xFF0A0B0C
        // gives "0a0b0c".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

    public static String generarteColorContent(Context context, String textContent) {
        if (!TextUtils.isEmpty(textContent) && textContent.contains("<a")) {
            // Every "<a" gets a font tag in the theme primary colour, and every "</a>" closes it:
            // <a href=x>t</a> becomes <font color="#rrggbb"><a href=x>t</a></font>.
            textContent = textContent.replace("<a", "<font color=\"#" + CommonUtils.toHexEncoding(context.getResources().getColor(R.color.collections_dict_theme_primary_color)) + "\"><a");
            textContent = textContent.replace("</a>", "</a>" + "</font>");
        }
        return textContent;
    }

    private static String parseString(Object object) {
        if (object == null) {
            return null;
        }

        return object instanceof String ? (String) object : String.valueOf(object);
    }

    public static String decodeUtf8(String addressAlias) {
        if (TextUtils.isEmpty(addressAlias)) {
            return "";
        }
        try {
            // Malformed percent sequences throw IllegalArgumentException, and the input is then
            // returned unchanged; '+' decodes to a space.
            return URLDecoder.decode(addressAlias, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return addressAlias;
    }
}
