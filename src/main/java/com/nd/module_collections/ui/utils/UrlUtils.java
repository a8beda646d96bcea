/*
 * Recognizes phone numbers, web and cmp links, and inline microblog mentions in text through
 * precompiled regular expressions. It also splits URLs into a page part and query parameters. The
 * is* checks use find(), so a match anywhere in the string counts unless the pattern itself is
 * anchored. ALL_PATTERN_URL joins the four patterns so text can be scanned in one pass. makeUrl
 * normalizes a scheme, and URLRequest builds its key-value map from TruncateUrlPage.
 */
package com.nd.module_collections.ui.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL处理业务类
 */
public class UrlUtils {

	/**
	 * 匹配电话和url模式 。
	 * 手机号码 : 13XX,15XX,17XX,18XX均为手机号;
	 * 固定电话: 固定电话目前的升位有一部分包含了区号，所以编写正则表示时，若包含区号的固定电话，区号与号码之间用横杠【-】分隔。
	 * 特殊电话: 特殊电话必须事先经过定义才会匹配得到。
	 */
	public static final String PHONE_URL_STR = "((((\\+86)|(86))?(1[3|5|7|8|][0-9]{9}))|(1[3|5|7|8|][0-9]{9})|((400|800)([0-9\\-]{7,10})|(9[0-9]{4})|(100[0-9]{2})|\\d{3,4}(\\s*-\\s*)?[0-9]{6,8}(\\s*转\\s*)?\\d{1,4}))";
	/** 匹配网址模式 */
	public static final String WEB_URL_STR = "^([a-zA-z]+)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
	/** 匹配公共平台模式 */
	public static final String CMP_URL_STR = "cmp://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
	/** 匹配消息盒子微博模式 */
	public static final String MICROBLOG_URL_STR = "(?:\\<M\\s(\\d+)\\>)(\\@[\\p{N}\\p{L}\\p{S}\\s\\S]+)(?:\\<\\/M\\>)";
	/** 匹配微博组帐号 */
	public static final int MICROBLOG_GROUP_ACCOUNT = 1;
	/** 匹配微博组账号名称 */
	public static final int MICROBLOG_GROUP_NAME = 2;

	/** 正则表达式* */
	/** 电话号段匹配 */
	public final static Pattern TEL_PHONE_URL = Pattern.compile("^0\\d{3,4}(\\s*-\\s*)?[0-9]{6,8}$");
	/**
	 * The phone pattern accepts mobile numbers with an optional +86 or 86, 400 and 800 numbers,
	 * short service numbers, and area-code landlines with an optional "转" extension.
	 */
	public final static Pattern PHONE_URL = Pattern.compile(PHONE_URL_STR);
	/** 网址匹配 */
	public final static Pattern WEB_URL = Pattern.compile(WEB_URL_STR);
	/** 公共平台匹配 */
	public final static Pattern CMP_URL = Pattern.compile(CMP_URL_STR);
	/** 消息盒子微博匹配 */
	public final static Pattern MICROBLOG_URL = Pattern.compile(MICROBLOG_URL_STR);
	/**
	 * The web alternative keeps its ^ anchor inside the combined pattern, so a link only matches
	 * there at the start of the input.
	 */
	public static final Pattern ALL_PATTERN_URL = Pattern.compile(PHONE_URL_STR + "|" + WEB_URL_STR + "|" + CMP_URL_STR + "|" + MICROBLOG_URL_STR);

	/**
	 * Phone number 判断
	 *
	 * @param string CharSequence
	 * @return true 不是空白并且是电话号码
	 */
	public static boolean isPhone(final String string) {
		if (TextUtils.isEmpty(string)) {
			return false;
		}
		// Because find() is used, "call 13812345678 today" returns true.
		return PHONE_URL.matcher(string).find();
	}

	public static boolean isTelPhone(final String string) {
		if (TextUtils.isEmpty(string)) {
			return false;
		}
		// The tel pattern is anchored at both ends and needs a leading 0; e.g. "0755-1234567"
		// matches but "tel 0755-1234567" does not.
		return TEL_PHONE_URL.matcher(string).find();
	}

	/**
	 * CMP: 公共平台Scheme判断
	 *
	 * @param string CharSequence
	 * @return true 不是空白并且是公共平台Scheme
	 */
	public static boolean isComponent(final String string) {
		if (TextUtils.isEmpty(string)) {
			return false;
		}
		return CMP_URL.matcher(string).find();
	}

	/**
	 * 微博
	 * @param value
	 * @return
	 */
	public static boolean isMicroblog(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		return MICROBLOG_URL.matcher(value).find();
	}

	/**
	 * 获取名称字符串
	 * @return 名称字符串
	 */
	public static String getMicroblogName(String value) {

		if (TextUtils.isEmpty(value)) {
			return null;
		}

		Matcher m = MICROBLOG_URL.matcher(value);
		if (m.find()) {
			// Group 2 is the name with its "@", and group 1 is the digits in the opening tag; e.g.
			// "<M 42>@team</M>" gives name "@team" and account "42".
			return m.group(MICROBLOG_GROUP_NAME);
		}

		return null;
	}

	/**
	 * 微博组账号格式
	 * @return 微博组账号
	 */
	public static String getMicroblogAccount(String value) {

		if (TextUtils.isEmpty(value)) {
			return null;
		}

		Matcher m = MICROBLOG_URL.matcher(value);
		if (m.find()) {
			return m.group(MICROBLOG_GROUP_ACCOUNT);
		}

		return null;
	}

	/**
	 * 网址判断
	 * @param string CharSequence
	 * @return true 不是空白并且是网址
	 */
	public static boolean isUrl(final String string) {
		if (TextUtils.isEmpty(string)) {
			return false;
		}
		return WEB_URL.matcher(string).find();
	}

	/**
	 * 构造Url(https:// , http:// , rtsp:// ) 判断，ftp开头的原样返回
	 * @param Url CharSequence
	 * @return result CharSequence
	 */
	public static final String makeUrl(String Url) {
		String[] allowedProtocols = {"http://", "https://", "rtsp://"};
		// The ftp check is case-sensitive and covers only "ftp" and "Ftp".
		if (Url.startsWith("ftp") || Url.startsWith("Ftp")) {
			return Url;
		}
		boolean protocolMatch = false;
		int i = 0;
		while (!protocolMatch && i < allowedProtocols.length) {
			if (Url.regionMatches(true, 0, allowedProtocols[i], 0, allowedProtocols[i].length())) {

				protocolMatch = true;
				if (!Url.regionMatches(false, 0, allowedProtocols[i], 0, allowedProtocols[i].length())) {

					Url = allowedProtocols[i] + Url.substring(allowedProtocols[i].length());
				}
			} else {
				i++;
			}
		}
		if (!protocolMatch) {
			Url = allowedProtocols[0] + Url;
		}
		return Url;
	}

	/**
	 * Url, 逻辑分开词语：比如URL在"Explain?kiss=love&animal=dog"
	 * 提取URL-pate(解析)功能的核心：分离出URL的"域名"和"参数"
	 * 当传入"htttp://www.google.com/Explain?kiss=love"，方法返回小写的"htttp://www.google.com/explain"（如果最前面或者最后面有空格，方法会自动去除掉）；不带参数时返回null
	 *
	 * @param Url URL
	 * @return UrlPate(不带参数的URL).
	 */
	public static String UrlPage(String Url) {

		String strPage = null;
		String strURL = Url.trim().toLowerCase();
		// Returns the lowercased part before the first "?" only when a query exists. E.g. "
		// a.com/X?k=v " gives "a.com/x", while "a.com/x" gives null. A null argument throws.
		String[] arrSplit = strURL.split("[?]");
		if (strURL.length() > 0) {
			if (arrSplit.length > 1) {
				if (arrSplit[0] != null) {
					strPage = arrSplit[0];
				}
			}
		}
		return strPage;
	}

	/**
	 * 截取URL的参数功能
	 * 当传入"htttp://www.google.com/Explain?kiss=love&animal=dog"，这里只返回"kiss=love&animal=dog"
	 *
	 * @param Url URL
	 * @return TruncateUrlPage（带有参数的URL）.
	 */
	public static String TruncateUrlPage(String Url) {

		String strAllParam = null;
		String strPage = Url.trim();
		// Returns the text after the first "?", up to any second "?", in its original case. No
		// "?", or an empty query such as "a?", gives null.
		String[] arrSplit = strPage.split("[?]");
		if (strPage.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}

	/**
	 * 请求参数
	 *
	 * @param Url URL
	 * @return KEY(关键字)、VAL(结果).
	 */
	public static Map<String, String> URLRequest(String Url) {

		Map<String, String> mapRequest = new HashMap<>();
		String strParam = TruncateUrlPage(Url);
		if (strParam == null) {
			return mapRequest;
		}
		// Each pair is split on "=" and only the first two pieces are kept; e.g. "a=1&b&c=2=3&&k="
		// gives a→1, b→"", c→2 and k→"", and the empty piece is skipped. A repeated key keeps its
		// last value.
		String[] arrSplit = strParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = strSplit.split("[=]");
			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}
}
