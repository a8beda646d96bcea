// Stands in for the maker's shared text helper utils.ContentUtils: counts the length of a text the way its posts are
// limited (a CJK character counts one, two other characters count one); shows a text's mentions (utils.wbAtUtils) as
// "@name" links and its web addresses as links, which run a listener's clickAt and clickUrl; emotions are shown as
// their text; draws a view (a name) as the image of a span, and marks an image span pressed.
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

import utils.wbAtUtils.WbAtView;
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

    /** Runs a tapped mention or web address. */
    public interface IClickContentListener {
        void clickAt(Context context, long uid);

        void clickUrl(Context context, String url);

        void clickTag(Context context, String topic);
    }

    /** A link without underline: a mention of a user, or a web address. */
    public static class URLSpanNoUnderline extends ClickableSpan {
        public enum SpanType {
            AT, URL
        }

        private final String text;
        private final SpanType type;
        private final long uid;
        private final IClickContentListener listener;

        public URLSpanNoUnderline(String text, SpanType type, long uid, IClickContentListener listener) {
            this.text = text;
            this.type = type;
            this.uid = uid;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener == null) {
                return;
            }
            if (type == SpanType.AT) {
                listener.clickAt(widget.getContext(), uid);
            } else {
                listener.clickUrl(widget.getContext(), text);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
        }
    }

    /** The text with each stored mention shown as its "@name". */
    public static String getOnlyAtContent(String content) {
        if (content == null) {
            return null;
        }
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(WbAtView.getOnlyAtContent(m.group())));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The text of an input as it is sent: its mentions already stand in their stored form, so it is kept whole. */
    public static String replaceAllInputAt(String content) {
        return content == null ? "" : content;
    }

    /** The text with its emotions, which are shown as their text. */
    public static SpannableString resolveSmiley(String content, int textSize, int textHeight) {
        return new SpannableString(content == null ? "" : content);
    }

    /** The text with its mentions as "@name" links and its web addresses as links, which run the listener. */
    public static SpannableString resolveSmileyAtUrl(Context context, String content, int width, int textSize,
                                                     IClickContentListener listener) {
        String text = content == null ? "" : content;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(text);
        int last = 0;
        while (m.find()) {
            builder.append(text, last, m.start());
            String tag = m.group();
            String name = WbAtView.getOnlyAtContent(tag);
            long uid = Long.parseLong(tag.substring(tag.indexOf('"') + 1, tag.indexOf('"', tag.indexOf('"') + 1)));
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new URLSpanNoUnderline(name, URLSpanNoUnderline.SpanType.AT, uid, listener), start,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        builder.append(text, last, text.length());
        Matcher url = UrlUtils.WEB_URL.matcher(builder.toString());
        while (url.find()) {
            builder.setSpan(new URLSpanNoUnderline(url.group(), URLSpanNoUnderline.SpanType.URL, 0, listener),
                    url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableString(builder);
    }

    /** The link of an image (a picture in a text). */
    public static class URLImageClickSpan extends URLSpanNoUnderline {
        public URLImageClickSpan(String url, IClickContentListener listener) {
            super(url, SpanType.URL, 0, listener);
        }
    }

    /** An image in a text that shows whether it is pressed. */
    public static class UrlImageSpan extends ImageSpan {
        private final String mUrl;

        public UrlImageSpan(Drawable drawable, String url) {
            super(drawable);
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /** Marks the image span pressed or not (its image dims while pressed) and redraws the text. */
    public static UrlImageSpan setUrlImageSpan(TextView widget, UrlImageSpan span, Spannable buffer, boolean selected,
                                               Drawable drawable) {
        if (span == null) {
            return null;
        }
        span.getDrawable().setAlpha(selected ? 128 : 255);
        widget.invalidate();
        return span;
    }

    /** As resolveSmileyAtUrl, with the emotions' size. */
    public static SpannableString resolveAll(Context context, String content, int textSize, int drawSize,
                                             IClickContentListener listener) {
        return resolveSmileyAtUrl(context, content, drawSize, textSize, listener);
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
