// Stands in for the maker's shared text helper utils.ContentUtils: counts the length of a text the way its posts are
// limited (a CJK character counts one, two other characters count one); makes a text's mention tags (see
// utils.wbAtUtils.WbRegexUtils) and web addresses into links that call the given listener; draws a view (a name) as the
// image of a span.
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

import utils.wbAtUtils.WbRegexUtils;

public final class ContentUtils {
    private ContentUtils() {
    }

    /**
     * [0]: the text's length in such words (rounded up); [1]: how many characters of the text fit in maxCount words.
     * The flag asks to count every character as one.
     */
    public static int[] getWordCount(String content, boolean countEachAsOne, int maxCount) {
        if (content == null) {
            return new int[]{0, 0};
        }
        int halves = 0;
        int fit = -1;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            halves += countEachAsOne || c > 0xFF ? 2 : 1;
            if (fit < 0 && (halves + 1) / 2 > maxCount) {
                fit = i;
            }
        }
        return new int[]{(halves + 1) / 2, fit < 0 ? content.length() : fit};
    }

    /** What a tap on a link of a resolved text does. */
    public interface IClickContentListener {
        void clickTag(Context context, String content);

        void clickAt(Context context, long uid);

        void clickUrl(Context context, String url);
    }

    /** A link drawn without an underline: a mention (its uid) or a web address. */
    public static class URLSpanNoUnderline extends URLSpan {
        public enum SpanType {
            AT, URL
        }

        private final SpanType mType;
        private final IClickContentListener mListener;

        public URLSpanNoUnderline(String url, SpanType type, IClickContentListener listener) {
            super(url);
            mType = type;
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (mListener == null) {
                return;
            }
            if (mType == SpanType.AT) {
                mListener.clickAt(widget.getContext(), Long.parseLong(getURL()));
            } else {
                mListener.clickUrl(widget.getContext(), getURL());
            }
        }
    }

    /** The link of an image (a picture in a text). */
    public static class URLImageClickSpan extends URLSpanNoUnderline {
        public URLImageClickSpan(String url, IClickContentListener listener) {
            super(url, SpanType.URL, listener);
        }
    }

    /** An image in a text that shows whether it is pressed. */
    public static class UrlImageSpan extends ImageSpan {
        private final String mUrl;
        private boolean mSelected;

        public UrlImageSpan(Drawable drawable, String url) {
            super(drawable);
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public boolean isSelected() {
            return mSelected;
        }
    }

    /** Marks the image span pressed or not (its image dims while pressed) and redraws the text. */
    public static UrlImageSpan setUrlImageSpan(TextView widget, UrlImageSpan span, Spannable buffer, boolean selected,
                                               Drawable drawable) {
        if (span == null) {
            return null;
        }
        span.mSelected = selected;
        span.getDrawable().setAlpha(selected ? 128 : 255);
        widget.invalidate();
        return span;
    }

    /** The text with each mention tag shown as "@NAME" and linked to the user, and each web address linked. */
    public static SpannableString resolveAll(Context context, String content, int textSize, int drawSize,
                                             IClickContentListener listener) {
        if (content == null) {
            return new SpannableString("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(content);
        int last = 0;
        while (m.find()) {
            builder.append(content, last, m.start());
            int start = builder.length();
            builder.append("@").append(m.group(2));
            builder.setSpan(new URLSpanNoUnderline(m.group(1), URLSpanNoUnderline.SpanType.AT, listener), start,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        builder.append(content, last, content.length());
        Matcher url = Patterns.WEB_URL.matcher(builder);
        while (url.find()) {
            if (builder.getSpans(url.start(), url.end(), URLSpanNoUnderline.class).length == 0) {
                builder.setSpan(new URLSpanNoUnderline(url.group(), URLSpanNoUnderline.SpanType.URL, listener),
                        url.start(), url.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return new SpannableString(builder);
    }

    /** The view (a name) drawn as an image, to stand for a text in a span. */
    public static Drawable getImageSpanDrawble(Context context, TextView view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
