/*
 * A rich-text view that prepares question HTML before the parent RichTextView parses it, and trims
 * trailing blank lines after. beforehandHtml first reformats spans with SpanConvert using the
 * view's default text color, then rewrites latex tags into the dollar-brace form, and hands the
 * result to the parent. The class names "dot" and "wave" are read by OptionItemView's span
 * generator.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nd.sdp.slp.sdk.view.htmlview.SpanConvert;
import com.velsavan.android.rt.RichTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlpRichTextView extends RichTextView {

  private static String TAG = "SlpRichTextView";
  public static final String SPAN_CLASS_DOT = "dot";
  public static final String SPAN_CLASS_WAVE = "wave";

  public SlpRichTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SlpRichTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SlpRichTextView(final Context context) {
    super(context);
  }

  @Override
  public void onCreateSpanned(Spanned spanned) {
    super.onCreateSpanned(spanned);
  }

  @Override
  public void afterCreateSpanned(Spanned spanned) {
    // The StringBuilder only tests the ending; the SpannableStringBuilder keeps the spans. Exactly
    // one trailing pair of newlines is removed, so text ending in three newlines keeps one.
    StringBuilder stringBuilder = new StringBuilder(spanned);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
    if (stringBuilder.toString().endsWith("\n\n")) {
      stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
      spannableStringBuilder.delete(spannableStringBuilder.length() - 2, spannableStringBuilder.length());
    }
    super.afterCreateSpanned(spannableStringBuilder);
  }

  @Override
  public void setHtmlFromString(final String s) {
    super.setHtmlFromString(s);
  }

  @Override
  protected String beforehandHtml(String html) {
    html = transferHtml(html);
    String tmp = replaceLatexTag(html);
    return super.beforehandHtml(tmp);
  }

  private String transferHtml(String html) {
    String transferHtml = SpanConvert.format(html, getTextColors().getDefaultColor());
    return transferHtml;
  }

  /**
   * Tags match in any letter case and the opening tag may carry attributes, so <LaTeX
   * class="a">x^2</latex> becomes ${x^2}$. Each match is replaced everywhere by String.replace and
   * the scan restarts on the new string, ending when no tag is left. Null or empty input is
   * returned unchanged.
   */
  private static String replaceLatexTag(final String html) {
    String tmp = html;
    if (TextUtils.isEmpty(html)) {
      return html;
    }
    Log.d(TAG, "公式替换前：" + html);
    Pattern pattern = Pattern.compile("<[lL][aA][tT][eE][xX][^>]*>");
    Matcher matcher = pattern.matcher(tmp);
    String start = "${";
    while (matcher.find()) {
      String str = tmp.substring(matcher.start(), matcher.end());
      tmp = tmp.replace(str, start);
      matcher = pattern.matcher(tmp);
    }

    pattern = Pattern.compile("</[lL][aA][tT][eE][xX]>");
    matcher = pattern.matcher(tmp);
    String end = "}$";
    while (matcher.find()) {
      String str = tmp.substring(matcher.start(), matcher.end());
      tmp = tmp.replace(str, end);
      matcher = pattern.matcher(tmp);
    }
    Log.d(TAG, "公式替换后：" + tmp);
    return tmp;
  }
}
