/*
 * Turns a rich tip message written as HTML into styled, clickable text and a background for a host
 * view. setContent first releases the image loads from the previous call and skips all work if the
 * HTML has not changed. It then picks the background: a colour from the outer div's style, else a
 * theme attribute, else grey. buildContent walks the children of the body's first element. img
 * tags become placeholder ImageSpans whose pictures are fetched through Monet into ImageSpanTarget
 * objects. Links and other tags become text with optional link and colour spans. Call release when
 * the view goes away so that pending image targets are freed.
 */
package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.nd.smartcan.commons.util.logger.Logger;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichItemPresenter {

    /**
     * The host view receives the text and background, and it provides the TextView that every
     * image target draws into.
     */
    private RichItemView view;
    /**
     * The last HTML applied; a later call with the same string returns before rebuilding anything.
     */
    private String html;
    /**
     * The image targets from the most recent build that contained images; releaseImages frees them
     * on the next setContent or on release.
     */
    private List<ImageSpanTarget> links;
    private Context context;

    public RichItemPresenter(Context context, RichItemView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * imgHeight is the pixel height at which every inline image is drawn, and each width follows
     * the image's aspect ratio. Null or empty HTML leaves the view untouched.
     */
    public void setContent(final String html, final int imgHeight) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // Earlier image targets are released before the equality check, so a repeated call also
        // frees them.
        releaseImages();
        if(html.equals(this.html)) {
            return;
        }
        this.html = html;

        Drawable bgDrawable = null;
        // -2 means the outer div has no usable background-color; any other value is used directly
        // as an ARGB int.
        int bgColor = parseBackgroundColor();
        if(bgColor != -2) {
            bgDrawable = new ColorDrawable(bgColor);
        }

        if(bgDrawable == null) {
            bgDrawable = getBackgroundDrawable();
        }

        view.setBgDrawable(bgDrawable);

        Pair<SpannableStringBuilder, List<ImageSpanTarget>> pair = buildContent(imgHeight);
        SpannableStringBuilder builder = pair.first;
        view.setMessage(builder);
        List<ImageSpanTarget> imageTargets = pair.second;
        if (imageTargets.isEmpty()) {
            return;
        }
        // These targets are kept so their loads can be released later. Each load goes into a
        // target that holds its span, its text position and the TextView.
        this.links = imageTargets;
        for (ImageSpanTarget imageSpanTarget : imageTargets) {
            Monet.with(context)
                    .load(imageSpanTarget.getUrl())
                    .placeHolder(R.drawable.general_picture_normal)
                    .into(imageSpanTarget);
        }
    }

    public void release() {
        releaseImages();
    }

    private void releaseImages() {
        if (null != links) {
            for (ImageSpanTarget imageSpanTarget : links) {
                imageSpanTarget.release();
            }
        }
    }

    /**
     * Returns the styled text and one ImageSpanTarget per img element, in document order. Only the
     * children of the body's first element are read, so text placed directly in body or in later
     * top-level elements is dropped. Any exception yields empty text and an empty list.
     */
    private Pair<SpannableStringBuilder, List<ImageSpanTarget>> buildContent(int imgHeight) {

        List<ImageSpanTarget> list = new ArrayList<>();
        try {
            // Carriage-return entities become line breaks before parsing, so Html.fromHtml later
            // renders them as new lines.
            Document doc = Jsoup.parse(this.html.replaceAll("&#x0D;", "<br>"));
            Elements divElement = doc.body().child(0).children();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0, size= divElement.size(); i < size; i++) {
                Element e = divElement.get(i);
                String name = e.tagName();
                if ("img".equals(name)) {
                    int start = builder.length();
                    // A single space stands in for the picture, and the ImageSpan covers exactly
                    // that one character, from start to start + 1.
                    builder.append(" ");
                    String url = e.attr("src");
                    if (url.startsWith("dentry://")) {
                        url = url.replace("dentry://", "");
                    }
                    // The defaults of 1 give a square image when height or width is missing or not
                    // a number. mime stays null unless both width and height parse.
                    int height = 1;
                    int width = 1;
                    String mime = null;
                    try {
                        Long.parseLong(e.attr("size"));
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    try {
                        height = Integer.parseInt(e.attr("height"));
                        width = Integer.parseInt(e.attr("width"));
                        mime = e.attr("mime");
                    } catch (NumberFormatException nfe) {
                        Logger.w(getClass().getName(), "wrong height");
                    }
                    // The width scales with the aspect ratio: width 200, height 100 and imgHeight
                    // 40 give wt = (200 / 100) * 40 = 80.
                    int wt = (int) ((float) width / height * imgHeight);
                    // The error drawable is given the final size, so the text reserves the image's
                    // full space from the start.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.general_picture_error);
                    drawable.setBounds(0, 0, wt, imgHeight);
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    builder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    list.add(new ImageSpanTarget(imageSpan, view.getTextView(), wt, imgHeight, url, start, start + 1, mime));
                } else if ("a".equals(name)) {
                    String addHtml = e.html();
                    int spanStart = builder.length();
                    // The link's inner HTML is rendered, which keeps nested formatting, and the
                    // click span then covers all of the appended text.
                    builder.append(Html.fromHtml(addHtml));
                    String urlStr = e.attr("href");
                    if (TextUtils.isEmpty(urlStr)) {
                        // A link without an href is shown as plain text, with no click span and no
                        // colour.
                        continue;
                    }
                    UrlClickableSpan urlClickableSpan = new UrlClickableSpan(urlStr);
                    builder.setSpan(urlClickableSpan, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The colour comes only from the element's own style attribute, for example
                    // style="color:#FF0000FF".
                    int color = parseColor(e);
                    if(color != -2) {
                        builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    String addHtml = e.html();
                    int spanStart = builder.length();
                    // Any other tag, such as span or p, contributes its rendered inner HTML with
                    // an optional colour.
                    builder.append(Html.fromHtml(addHtml));
                    int color = parseColor(e);
                    if(color != -2) {
                        builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return Pair.create(builder, list);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("RichItemPresenter", e.getMessage());
        }
        // On failure the partly filled image list is cleared, so no load starts for text that was
        // never shown.
        list.clear();
        return Pair.create(new SpannableStringBuilder(), list);
    }

    /**
     * Fallback background: the drawable behind the im_chat_tip_bg_color theme attribute. Opaque
     * grey 0xFFCCCCCC is used when that attribute is not defined in the app package or resolves to
     * no drawable.
     */
    private Drawable getBackgroundDrawable() {
        String bgName = "im_chat_tip_bg_color";
        int bgId = context.getResources().getIdentifier(bgName, "attr", context.getPackageName());
        if(bgId == 0) {
            return new ColorDrawable(0xFFCCCCCC);
        }
        int resId = RichTipUtils.resolveAttribute(context, bgId);
        Drawable drawable = RichTipUtils.getDrawable(context, resId);
        if(drawable == null) {
            return new ColorDrawable(0xFFCCCCCC);
        }
        return drawable;
    }

    /**
     *
     * @return -2 for illegal
     */
    private int parseBackgroundColor() {
        // The HTML is parsed again here. It is accepted only when the body's first child is a div
        // whose style holds exactly one declaration, background-color:value.
        Document doc = Jsoup.parse(html.replaceAll("&#x0D;", "<br>"));
        if(doc == null) {
            return -2;
        }
        Element parent = doc.body();
        if(parent == null) {
            return -2;
        }

        Element ele = parent.children().first();
        if(ele == null) {
            return -2;
        }
        if(!"div".equals(ele.tagName())) {
            return -2;
        }
        String str = ele.attr("style");
        if(TextUtils.isEmpty(str)) {
            return -2;
        }

        // The split must give exactly two parts. A space before the colon fails the name check,
        // and a trailing semicolon makes the value unparsable.
        String[] arr = str.split(":");
        if(arr.length != 2) {
            return -2;
        }

        if(!"background-color".equals(arr[0])) {
            return -2;
        }

        String color = arr[1];
        // Hex digits after '#' are read as a long and then narrowed to int, so #FF336699 becomes
        // ARGB 0xFF336699. Six digits such as #336699 leave the alpha byte at 0.
        if(color.startsWith("#")) {
            color = color.substring(1);
            if(TextUtils.isEmpty(color)) {
                return -2;
            }
            try {
                long l = Long.parseLong(color, 16);
                return (int)l;
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Without '#', the value must be a decimal int, for example -16777216 for opaque
            // black.
            try {
                int l = Integer.parseInt(color);
                return l;
            } catch (Exception e) {
                e.printStackTrace();
                return -2;
            }
        }

        return -2;
    }

    /**
     * Follows the same rules as parseBackgroundColor, but applied to one element's style with the
     * property color. It returns -2 when the colour is absent or cannot be parsed.
     */
    private int parseColor(Element ele) {
        String str = ele.attr("style");
        if(TextUtils.isEmpty(str)) {
            return -2;
        }

        String[] arr = str.split(":");
        if(arr.length != 2) {
            return -2;
        }

        if(!"color".equals(arr[0])) {
            return -2;
        }

        String color = arr[1];
        if(color.startsWith("#")) {
            color = color.substring(1);
            if(TextUtils.isEmpty(color)) {
                return -2;
            }
            try {
                long l = Long.parseLong(color, 16);
                return (int)l;
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                int l = Integer.parseInt(color);
                return l;
            } catch (Exception e) {
                e.printStackTrace();
                return -2;
            }
        }

        return -2;
    }

    /**
     * Implemented by the host view. setMessage receives the built text, getTextView is passed to
     * every image target, and setBgDrawable receives the chosen background.
     */
    public interface RichItemView {

        void setMessage(Spanned message);

        TextView getTextView();

        void setBgDrawable(Drawable drawable);
    }

    /**
     * A link span that opens its href through RichTipUtils.openUrl and is drawn without an
     * underline.
     */
    public static class UrlClickableSpan extends ClickableSpan {

        private String url;

        public UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // A non-null tag on the clicked view swallows this one click and is then cleared, so
            // the next click opens the URL.
            if(widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            RichTipUtils.openUrl(widget.getContext(), url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the drawing state set by the parent class but turns off its default underline.
            ds.setUnderlineText(false);
        }
    }
}
