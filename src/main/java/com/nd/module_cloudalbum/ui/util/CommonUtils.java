/*
 * Static helpers shared by the album screens. They cover server/SQL timestamp conversion and
 * relative "time ago" text, mapping locales to language codes, and network type checks. They also
 * classify image sources and build download URLs, read image bounds from local files, and handle
 * edit-field text and emoticon rendering. All fields are constants, so the class keeps no state
 * between calls. Both getImageNormalUrl overloads route the input through getImageSrcType first.
 * The time helpers create their own formatters, except formatServerTime, which changes the time
 * zone on the formatter the caller passes in.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.contentService.ContentService;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.time.FastDateFormat;

public class CommonUtils {

    /**
     * Codes returned by getNetworkType: 0 means no active network, and the two mobile codes are
     * told apart only by the APN name.
     */
    public static final int NETTYPE_NO = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_CMWAP = 2;
    public static final int NETTYPE_CMNET = 3;

    /**
     * Codes returned by getImageSrcType; getImageNormalUrl switches on them to choose how a URL is
     * built.
     */
    public final static int IMAGE_SRCTYPE_ERROR = -1;
    public final static int IMAGE_SRCTYPE_DENTRYID = 0; // 图片来源是DentryID
    public final static int IMAGE_SRCTYPE_NORMALURL = 1; // 图片来源是普通的URL
    public final static int IMAGE_SRCTYPE_PATH = 2; // 图片地址是本地文件，一般自己做地址协议,path://xxxxx
    public final static int IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD = 3; // 图片来源是DentryID,但是没有dentry://头
    public final static int IMAGE_SRCTYPE_DRAWABLE = 4; // drawable

    /**
     * Pixel sizes taken from the content-service size enum, so they stay aligned with the sizes
     * that service offers.
     */
    public final static int TIMELINE_THUMB_SIZE = CS_FILE_SIZE.SIZE_240.getSize();
    public final static int DEFAULT_THUMB_SIZE = CS_FILE_SIZE.SIZE_480.getSize();
    public final static int DEFAULT_BIG_SIZE = CS_FILE_SIZE.SIZE_960.getSize();

    /**
     * 服务端时间格式
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private CommonUtils() {
        // empty constructor
    }

    /**
     * Converts server format (for example a value ending in +0800) to SQL format in the device's
     * default time zone. When DateUtil cannot parse the text, the input is returned unchanged
     * instead of failing.
     */
    public static String convertServerTimeToSQLTime(String serverTime) {
        final SimpleDateFormat serverDataFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
        final SimpleDateFormat sqlDateFormat = new SimpleDateFormat(SQL_DATE_FORMAT);
        Date date = DateUtil.stringToDate(serverTime, serverDataFormat);
        if (date == null) {
            return serverTime;
        }
        return sqlDateFormat.format(date);
    }

    /**
     * Null or empty input gives "". Otherwise the text is URL-decoded as UTF-8, so "%20" and "+"
     * both become a space. If the charset is rejected, the original text is kept.
     */
    public static String decodeUtf8(String str) {
        String value = "";
        if (TextUtils.isEmpty(str)) {
            return value;
        }
        value = str;
        try {
            value = URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 相册列表数据按照片ID去重，保留原有顺序
     */
    public static List<PhotoExt> duplicateRemoval(List<PhotoExt> src) {
        // A null or empty list is returned as the same object, not a new list.
        if ((src == null) || (src.size() <= 0)) {
            return src;
        }

        try {
            // LinkedHashMap keeps each ID at the position of its first occurrence, but a later
            // duplicate replaces the stored value. So [A1, B, A2] becomes [A2, B]. A null photo ID
            // is a legal key, so all photos without an ID collapse into one entry.
            Map<String, PhotoExt> map = new LinkedHashMap<String, PhotoExt>();
            for (PhotoExt photoExt : src) {
                map.put(photoExt.getPhoto().getPhotoId(), photoExt);
            }
            List<PhotoExt> photoExtList = new ArrayList<PhotoExt>(map.values());
            return photoExtList;
        } catch(Exception e) {
            e.printStackTrace();
            return src;
        }
    }

    /**
     * 自定义float占用常量
     */
    private static final double FLOATMINIMUM = 0.000001;

    /**
     * True only when the two values differ by less than 1e-6; at a difference of 1e-6 or more the
     * first or second check returns false. For example, 1.0 and 1.0000005 are equal.
     */
    public static boolean equalDouble(double source, double dest) {

        if (source >= (dest + FLOATMINIMUM)) {
            return false;
        }

        if (source <= (dest - FLOATMINIMUM)) {
            return false;
        }

        return true;
    }

    /**
     * The floats are widened to double and compared against the same 1e-6 tolerance. Near 100000f
     * adjacent floats are about 0.0078 apart, so at that size only identical values compare equal.
     */
    public static boolean equalFloat(float source, float dest) {

        if (source >= (dest + FLOATMINIMUM)) {
            return false;
        }

        if (source <= (dest - FLOATMINIMUM)) {
            return false;
        }

        return true;
    }

    /**
     * 将数据库查询的time转换为long类型，格式为yyyy-MM-dd HH:mm:ss
     */
    public static long getTimeFromSQLTime(String sqlTime) throws ParseException {
        // Parses in the device's default time zone and returns epoch milliseconds. Text that does
        // not match throws ParseException to the caller.
        final SimpleDateFormat sqlDateFormat = new SimpleDateFormat(SQL_DATE_FORMAT);
        return sqlDateFormat.parse(sqlTime).getTime();
    }

    /**
     * Used by convertServerTimeToSQLTime and getTimeFromSQLTime; as a compile-time constant it is
     * usable above its declaration.
     */
    public static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将UnixTime格式化为“几分钟前/今天/昨天/日期”的形式<br>
     * 例如：02-21 11:00 / 2013-02-21 11:00 / 今天 / 昨天
     */
    public static String format2HumanTime(Context context, long unixTime) {
        String humanTime = "";
        // A time in the future gives a negative difference, which is clamped to 0 so it reads as
        // "just now" rather than a negative minute count.
        long disTime = System.currentTimeMillis() - unixTime;
        if (disTime <= 0) {
            disTime = 0L;
        }
        if (disTime < DateUtils.HOUR_IN_MILLIS) {
            // Integer division gives whole minutes; 150000 ms is 2 plus the minutes-ago suffix,
            // and anything under 60000 ms falls to the just-now text below.
            humanTime = disTime / DateUtils.MINUTE_IN_MILLIS + context.getString(R.string.cloudalbum_minutes_ago);
            if (disTime / DateUtils.MINUTE_IN_MILLIS == 0) {
                humanTime = context.getString(R.string.cloudalbum_just_now);
            }
            return humanTime;
        }
        String datePattern = "yyyy-MM-dd HH:mm";
        StringBuilder builder = new StringBuilder();

        Calendar now = Calendar.getInstance();
        Calendar you = Calendar.getInstance();
        you.setTimeInMillis(unixTime);
        // Reached only when at least an hour has passed. Any earlier calendar year shows the full
        // date, so a time late on the last day of one year, seen just after midnight, shows a date
        // rather than "yesterday".
        if ((now.get(Calendar.YEAR) - you.get(Calendar.YEAR)) > 0) {
            datePattern = "yyyy-MM-dd HH:mm";
        } else {
            // Within the same year the day-of-year difference picks the label: 0 gives "today" (at
            // least an hour ago), 1 gives "yesterday", and anything larger shows month, day and
            // time without the year.
            if ((now.get(Calendar.DAY_OF_YEAR) - you.get(Calendar.DAY_OF_YEAR)) == 0) {
                return context.getString(R.string.cloudalbum_today);
            } else if ((now.get(Calendar.DAY_OF_YEAR) - you.get(Calendar.DAY_OF_YEAR)) == 1) {
                return context.getString(R.string.cloudalbum_yesterday);
            } else {
                datePattern = "MM-dd HH:mm";
            }
        }
        // Null time zone and locale make FastDateFormat use the defaults, matching the Calendar
        // checks above.
        final FastDateFormat sdf = FastDateFormat.getInstance(datePattern, null, null);
        humanTime = builder.append(sdf.format(unixTime)).toString();

        return humanTime;
    }

    /**
     * Parses timeString with the caller's pattern in the default time zone, then reuses the
     * epoch-millis overload. A ParseException is logged and yields "".
     */
    public static String format2HumanTime(Context context, String timeString, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        try {
            Date d = f.parse(timeString);

            return format2HumanTime(context, d.getTime());
        } catch (ParseException e) {
            Log.e("CommonUtils", "Exception: ", e);
        }
        return "";
    }

    /**
     * 将服务端时间按指定格式输出，服务端时间为空时使用当前时间
     */
    public static String formatServerTime(String serverTime, SimpleDateFormat sdf) {
        Date date = null;
        try {
            // The empty-input path formats the current time with sdf exactly as passed, without
            // the time-zone change below.
            if (TextUtils.isEmpty(serverTime)) { // 服务器时间为空，则用手机时间
                return DateUtil.getDateStringFromMillisecond(System.currentTimeMillis(), sdf);
            }
            final SimpleDateFormat serverDataFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
            date = DateUtil.stringToDate(serverTime, serverDataFormat);
            // This sets the time zone on the caller's formatter, so the change persists for later
            // uses of that same instance, including a later empty-input call.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            return DateUtil.getDateString(date, sdf);
        } catch (IllegalArgumentException e) {
            Log.e("CommonUtils", "Exception: ", e);
            return "";
        }
    }

    /**
     * 获取应用配置中的语言
     */
    private static String getAppLanguage() {
        // Reads the language configured for the application; the value "default" tells
        // getDeviceLanguageWrap to fall back to the system locale.
        String language = AppFactory.instance().getIApfApplication().getAppLanguage();
        Log.i("David", "getAppLanguage-->" + language);
        return language;
    }

    /**
     * 获取系统设置的语言
     */
    public static String getCurrSysLanguage() {

        String language = "en";
        // Maps only the primary language code of the default locale. Java reports Indonesian as
        // the legacy code "in", which is rewritten to "id". Every unlisted language yields "en".
        switch (Locale.getDefault().getLanguage()) {
            case "zh":
                language = "zh-CN";
                break;
            case "in":
                language = "id";
                break;
            case "th":
                language = "th";
                break;
            default:
                break;
        }
        return language;
    }

    /**
     * Normalizes the app or system language to one short code used by this module. Matching uses
     * case-sensitive contains() in the order below, and the first hit wins. A value that matches
     * nothing, such as "EN", is returned as it came in.
     */
    public static String getDeviceLanguageWrap() {

        String language = CommonUtils.getAppLanguage();

        // 未配置语言时使用系统首选语言
        if ("default".equals(language)) {
            // Locale.toString() uses underscores, giving values such as "zh_TW" or "zh_CN_#Hans".
            // The Chinese checks below therefore test both underscore and hyphen forms.
            language = CommonUtils.getSystemPreferredLanguage().toString();
        }
        Log.i("David", "getDeviceLanguageWrap-->" + language);
        // 繁体: zh-TW zh-tw zh-HK zh-hk
        // 英语 ： en
        // 印尼 ： in
        // 中文：zh
        // 泰国：th
        // 阿拉伯语 ：ar
        // 马来 ms
        // 俄国 ru
        // 土耳其 tr
        // 德国 de
        // 法国 fr
        // 西班牙es
        // 藏文 bo
        if (language.contains("zh")) {// 中文
            // "zh_TW" becomes "zh_tw" and "zh-HK" becomes "zh_hk"; any other value containing
            // "zh", such as "zh_CN_#Hans", becomes plain "zh".
            if (language.contains("zh-TW") || language.contains("zh-tw")
                    || language.contains("zh_TW") || language.contains("zh_tw")) { // 繁体 台湾
                language = "zh_tw";
            } else if (language.contains("zh-HK") || language.contains("zh-hk")
                    || language.contains("zh_HK") || language.contains("zh_hk")) { // 繁体 香港
                language = "zh_hk";
            } else {
                language = "zh";
            }
        } else if (language.contains("en")) {// 英语
            language = "en";
        } else if (language.contains("in")) {// 印尼
            language = "in";
        } else if (language.contains("th")) {// 泰国语
            language = "th";
        } else if (language.contains("ar")) {// 阿拉伯
            language = "ar";
        } else if (language.contains("ms")) {// 马来
            language = "ms";
        } else if (language.contains("ru")) {// 俄国
            language = "ru";
        } else if (language.contains("tr")) {// 土耳其
            language = "tr";
        } else if (language.contains("de")) {// 德国
            language = "de";
        } else if (language.contains("fr")) {// 法国
            language = "fr";
        } else if (language.contains("es")) {// 西班牙
            language = "es";
        } else if (language.contains("bo")) {// 藏文
            language = "bo";
        }
        return language;
    }


    /**
     * From API 24 the first entry of the application context's locale list is the user's top
     * preference. Older releases only expose the single default locale.
     */
    public static Locale getSystemPreferredLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = AppContextUtils.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static String[] getFirstAndLastDatesOfLastMonth() {
        Calendar cal = Calendar.getInstance();
        // Setting the zone after getInstance makes the month arithmetic and the day count use
        // Shanghai calendar fields, independent of the device zone.
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Calendar.add rolls January back to December of the previous year, and clamps the day so
        // a 31st does not overflow. Only the year and month are used afterwards.
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        format.setTimeZone(cal.getTimeZone());
        String date = format.format(cal.getTime());
        // getActualMaximum gives the real length of the resulting month, so February of a leap
        // year returns "-29" and April returns "-30".
        int lastDate = cal.getActualMaximum(Calendar.DATE);
        return new String[] { date + "-01", date + "-" + lastDate };
    }

    /**
     * 获取网络类型
     * @return NETTYPE_NO(0)   NETTYPE_WIFI(1)
     * NETTYPE_CMWAP(2)
     * NETTYPE_CMNET(3)
     */
    public static int getNetworkType(Context context) {
        int netType = NETTYPE_NO;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network returns NETTYPE_NO straight away.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        // For mobile networks the APN name decides: "cmnet" in any case gives 3 and any other
        // non-empty name gives 2. An empty name leaves the result at NETTYPE_NO even though a
        // network is active.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

    /**
     * 判断一个图片地址属于哪一类<br>
     * -1：空地址<br>
     * 0：DentryID<br>
     * 1：普通网络图片连接<br>
     * 2：本地图片地址<br>
     * 3：没有dentry://头的DentryID<br>
     * 4：drawable<br>
     */
    public static int getImageSrcType(String url) {
        if (TextUtils.isEmpty(url)) {
            return IMAGE_SRCTYPE_ERROR;
        }

        if (url.startsWith("dentry://")) {
            return IMAGE_SRCTYPE_DENTRYID;
        }

        if (url.startsWith("path://")) {
            return IMAGE_SRCTYPE_PATH;
        }

        if (url.startsWith("drawable://")) {
            return IMAGE_SRCTYPE_DRAWABLE;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return IMAGE_SRCTYPE_NORMALURL;
        }

        return IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD; // DentryID
    }

    /**
     * Returns the text with surrounding whitespace trimmed, or "" when the editable is null;
     * callers use this to treat blank input as empty.
     */
    public static String getEditTextContent(EditText text) {
        if (text.getText() == null) {
            return "";
        }
        return text.getText().toString().trim();
    }

    public static void showSoftboard(View v) {
        if (v == null) {
            return;
        }
        // The view must be focusable and focused before showSoftInput; the input method only opens
        // for the view that has focus.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 检查是否连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // A network still in the connecting state already counts as connected here.
            return mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Builds a full-size download URL. Drawable and http(s) sources pass through unchanged, dentry
     * sources go to ContentService, path sources go to CsManager, and empty input gives "".
     */
    public static String getImageNormalUrl(String dentry) {
        String downloadUrl = "";
        if (TextUtils.isEmpty(dentry)) {
            return downloadUrl;
        }

        // 首先区分url类型
        int type = getImageSrcType(dentry);
        switch (type) {
            case IMAGE_SRCTYPE_DRAWABLE:
                if (dentry.indexOf("drawable://") >= 0) {
                    downloadUrl = dentry;
                }
                break;
            case IMAGE_SRCTYPE_ERROR:
                downloadUrl = "";
                break;
            case IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD:
            case IMAGE_SRCTYPE_DENTRYID:
                if (dentry.indexOf("dentry://") >= 0) {
                    // replace() removes every occurrence of the prefix text, not only the leading
                    // one.
                    dentry = dentry.replace("dentry://", "");
                }
                downloadUrl = ContentService.instance.getDownloadFileUrl(dentry);
                break;
            case IMAGE_SRCTYPE_PATH:
                if (dentry.indexOf("path://") >= 0) {
                    // Only the path argument is given; every other range or size option stays
                    // null, so no size variant is requested.
                    downloadUrl = CsManager.getDownCsUrlByRange(null, dentry.replace("path://", ""), null, null, null, null, null);
                }
                break;
            case IMAGE_SRCTYPE_NORMALURL:
                downloadUrl = dentry;
                break;
            default:
                break;
        }
        return downloadUrl;
    }

    /**
     * Like the one-argument overload, but with a size code that ContentService maps to a
     * CS_FILE_SIZE.
     */
    public static String getImageNormalUrl(String dentry, int type) {
        String downloadUrl = "";
        if (TextUtils.isEmpty(dentry)) {
            return downloadUrl;
        }
        CS_FILE_SIZE fileSize = ContentService.instance.getImageSizeEnum(type);
        String csizeStr = null;
        if (fileSize != null) {
            // The enum's text form is parsed as the numeric size for the dentry branch. If there
            // is no enum, or its text is not numeric, csize stays 0, while csizeStr stays null or
            // keeps that text for the path branch.
            csizeStr = fileSize.toString();
        }
        int csize = 0;
        if (fileSize != null) {
            try {
                csize = Integer.parseInt(csizeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 首先区分url类型
        int srcType = getImageSrcType(dentry);
        switch (srcType) {
            case IMAGE_SRCTYPE_DRAWABLE:
                if (dentry.indexOf("drawable://") >= 0) {
                    downloadUrl = dentry;
                }
                break;
            case IMAGE_SRCTYPE_ERROR:
                downloadUrl = "";
                break;
            case IMAGE_SRCTYPE_DENTRYID:
                if (dentry.indexOf("dentry://") >= 0) {
                    // There is no break here on purpose: the prefixed ID is stripped and then
                    // handled by the headless branch below.
                    dentry = dentry.replace("dentry://", "");
                }
                // 去掉头后按无头的DentryID继续处理
            case IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD:
                // A positive size code asks the CS client for a sized URL, in webp form when
                // GlobalParam.isEnabledSecond() is true. If that call throws, the exception is
                // printed and the result stays "".
                if (type > 0) {
                    try {
                        downloadUrl = CSClient.getDownloadUrlByDentryId(
                                CloudalbumConfig.INSTANCE.getCsServerName(), dentry, csize,
                                GlobalParam.isEnabledSecond() ? "webp" : null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A size code of 0 or below ignores the size and returns the plain download
                    // URL, as the one-argument overload does.
                    downloadUrl = ContentService.instance.getDownloadFileUrl(dentry);
                }
                break;
            case IMAGE_SRCTYPE_PATH:
                if (dentry.indexOf("path://") >= 0) {
                    // The path branch passes the size as text and the webp flag through CsManager
                    // instead of CSClient.
                    downloadUrl = CsManager.getDownCsUrlByRange(null, dentry.replace("path://", ""), null, csizeStr, null,
                            null, GlobalParam.isEnabledSecond() ? "webp" : null);
                }
                break;
            case IMAGE_SRCTYPE_NORMALURL:
                downloadUrl = dentry;
                break;
            default:
                break;
        }
        return downloadUrl;
    }

    public static int getImageWidth(String szImgFilePath) {
        // Returns 0 when LocalFileUtil.isExistFile reports no file at the path.
        if (!LocalFileUtil.isExistFile(szImgFilePath)) {
            return 0;
        }
        BitmapFactory.Options sOptions = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth is filled without allocating pixel memory.
        // BitmapFactory reports -1 when the file cannot be decoded.
        sOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(szImgFilePath, sOptions);
        return sOptions.outWidth;
    }

    public static int getImageHeight(String szImgFilePath) {
        if (!LocalFileUtil.isExistFile(szImgFilePath)) {
            return 0;
        }
        BitmapFactory.Options sOptions = new BitmapFactory.Options();
        sOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(szImgFilePath, sOptions);
        return sOptions.outHeight;
    }

    /**
     * Pixel count from two separate header decodes; 1920 by 1080 gives 2073600, and a missing file
     * gives 0.
     */
    public static int getImageSize(String filePath) {
        return getImageHeight(filePath) * getImageWidth(filePath);
    }

    /**
     * Null becomes "" instead of the "null" text that String.valueOf would give.
     */
    public static String valueOf(Object obj) {
        if (obj != null) {
            return obj.toString();
        }

        return "";
    }

    /**
     * Null or empty content clears the view. Otherwise emoticon codes in the string are decoded
     * into spans on a SpannableString before it is set.
     */
    public static void setTextWithEmotion(TextView textView, String decodeContent) {
        if (TextUtils.isEmpty(decodeContent)) {
            textView.setText("");
        } else {
            SpannableString content = new SpannableString(decodeContent);
            int textSize = (int) textView.getTextSize();
            // The view's text size, truncated to whole pixels, is passed as both size arguments to
            // the emoticon decoder.
            EmotionManager.getInstance().decode(content, textSize, textSize);
            textView.setText(content);
        }
    }
}
