/*
 * Rewrites span tags that carry an inline style in an HTML string, turning some declarations into
 * nested tags. Each match becomes a Span; declarations listed in ConvertCss are taken out of its
 * style, the rest stay on the span, and the result is wrapped in one tag per removed declaration.
 * Every occurrence of the original span text is then replaced by the converted markup.
 */
package com.nd.sdp.slp.sdk.view.htmlview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanConvert {
    /**
     * Each constant maps one exact property and value pair to the tag that replaces it.
     */
    enum ConvertCss {
        SUP("vertical-align", "super", "sup"),
        SUB("vertical-align", "sub", "sub"),
        BOLD("font-weight", "bold", "strong"),
        ITALIC("font-style", "italic", "i"),
        UNDERLINE("text-decoration", "underline", "u");

        String property;
        String value;
        String tag;

        ConvertCss(String property, String value, String tag) {
            this.property = property;
            this.value = value;
            this.tag = tag;
        }
    }

    public static String format(String html, int version) {
        List<Span> spans = findSpan(html);
        for (Span li : spans) {
            String convertResult = convert(li, version);
            // Quoting makes both texts literal, so characters such as $ or ( are not read as regex
            // syntax.
            html = html.replaceAll(Pattern.quote(li.getCharacter()), Matcher.quoteReplacement(convertResult));
        }
        return html;
    }

    private static List<Span> findSpan(String html) {
        // Lazy groups end at the first closing quote and the first closing span tag; without
        // DOTALL a span across lines is not matched.
        Pattern pattern = Pattern.compile("<span\\s+style\\s*=\\s*\"(.*?)\"\\s*>(.*?)</span>");
        Matcher matcher = pattern.matcher(html);
        List<Span> spans = new ArrayList<Span>();
        while (matcher.find()) {
            Span span = new Span(matcher.group());
            span.setValue(new Value(matcher.group(2)));
            span.setSelector(new Selector(matcher.group(1)));
            spans.add(span);
        }
        return spans;
    }

    private static String convert(Span span, int version) {
        Selector selector = span.getSelector();
        List<Css> css = selector.getCss();
        List<Css> assembleCss = new ArrayList<Css>();
        List<ConvertCss> convertCsses = new ArrayList<ConvertCss>();
        for (Css li : css) {
            ConvertCss convertCss = inConvert(li.getProperty(), li.getValue());
            if (convertCss != null) {
                convertCsses.add(convertCss);
            } else {
                assembleCss.add(li);
            }
        }
        // assemble style to span
        selector.setCss(assembleCss);
        // wrapping
        String result = "";
        result += span.getHtml();
        // Wrapping follows declaration order with the first innermost: bold then italic gives
        // <i><strong>...</strong></i>.
        for (ConvertCss li : convertCsses) {
            result = wrapping(result, li, version);
        }
        return result;
    }

    private static String wrapping(String content, ConvertCss convertCss, int version) {
        String tag = convertCss.tag;
        return "<" + tag + ">" + content + "</" + tag + ">";
    }

    private static ConvertCss inConvert(String property, String value) {
        for (ConvertCss li : ConvertCss.values()) {
            // Matching is exact and case-sensitive, so Bold stays in the style.
            if (li.property.equals(property) && li.value.equals(value)) {
                return li;
            }
        }
        return null;
    }
}
