// Stand-in for the maker's rich text library (com.velsavan.android.rt): turns the formulas that a pattern finds
// (its group 1 between delimiters of the given lengths) into <latex> tags. A match that holds no LaTeX (none of
// \ ^ _ { } =) stays text, and the search goes on "fallback" characters after its start; a fallback of 0 takes
// every match as LaTeX.
package com.velsavan.android.rt.convert.tag.latex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LatexConverter {
    private static final Pattern LATEX = Pattern.compile("[\\\\^_{}=]");
    private final Pattern matcher;
    private final int fallback;
    private final int startOffset;
    private final int endOffset;

    private LatexConverter(Builder builder) {
        this.matcher = Pattern.compile(builder.regex);
        this.fallback = builder.fallback;
        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;
    }

    public String convert(String content) {
        if (content == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        Matcher m = matcher.matcher(content);
        int from = 0;
        while (from <= content.length() && m.find(from)) {
            String formula = content.substring(m.start() + startOffset, m.end() - endOffset);
            if (fallback > 0 && !LATEX.matcher(formula).find()) {
                out.append(content, from, m.start() + fallback);
                from = m.start() + fallback;
                continue;
            }
            out.append(content, from, m.start()).append("<latex>")
                    .append(formula.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</latex>");
            from = m.end();
        }
        return out.append(content.substring(Math.min(from, content.length()))).toString();
    }

    public static class Builder {
        private String regex;
        private int fallback;
        private int startOffset;
        private int endOffset;

        public Builder setRegexMatcher(String regex) {
            this.regex = regex;
            return this;
        }

        public Builder setFallbackIfNotLatex(int fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder setOffset(int startOffset, int endOffset) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            return this;
        }

        public LatexConverter createLatexConverter() {
            return new LatexConverter(this);
        }
    }
}
