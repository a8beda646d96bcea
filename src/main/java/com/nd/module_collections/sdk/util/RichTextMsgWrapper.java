/*
 * Turns rich-text HTML into plain text through regex tag stripping and jsoup entity unescaping.
 */
package com.nd.module_collections.sdk.util;

import android.text.TextUtils;

import org.jsoup.parser.Parser;

import java.util.regex.Pattern;

public class RichTextMsgWrapper {
	private RichTextMsgWrapper(){
		
	}

	/**
	 * Strips newlines, every tag including img, then unescapes entities. "a<b>b</b>&amp;" gives
	 * "ab&".
	 */
	public final static String wrap(String text){
		if (TextUtils.isEmpty(text))
			return text;

		// Newlines go first because '.' does not match them, so tags split across lines would
		// otherwise survive the next patterns.
		text = Pattern.compile("\n").matcher(text).replaceAll("");
		text = Pattern.compile("<(?!img).*?>").matcher(text).replaceAll("");
        text = Pattern.compile("<img.*?>").matcher(text).replaceAll("");
		text = Parser.unescapeEntities(text, false).trim();
		return text;
	}
}
