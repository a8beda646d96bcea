/*
 * Registers a tag processor named "latex" that rewrites raw text before span conversion. It first
 * deletes LaTeX line breaks (two backslashes, optional whitespace, then a newline) and then passes
 * the text through each configured LatexConverter in list order. getTagProcessor returns this
 * instance only when LatexSupport.HAS_SUPPORT is true and otherwise returns the base class's
 * processor. The post-processing step returns the Spanned unchanged.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Spanned;

import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.tag.latex.LatexConverter;
import com.velsavan.android.rt.module.LatexSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TLatex extends BaseConverter<TLatex.Holder> implements ITagProcessor {

    static final String REGEX_LINE_FEED = "\\\\\\\\\\s*\\n";

    static final String REGEX_MATCHER_0 = "\\$(.*?)\\$";
    static final String REGEX_MATCHER_1 = "\\$\\$(.*?)\\$\\$";
    static final String REGEX_MATCHER_2 = "\\$\\{(.*?)\\}\\$";

    /**
     * Each offset pair matches the delimiter length on each side: 2 for $$ and for ${ }$, and 1
     * for a single $.
     */
    public static final LatexConverter CONVERTER_$$ = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_1).setFallbackIfNotLatex(2).setOffset(2, 2).createLatexConverter();
    public static final LatexConverter CONVERTER_$ = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_0).setFallbackIfNotLatex(1).setOffset(1, 1).createLatexConverter();
    public static final LatexConverter CONVERTER_$_BRACE = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_2).setFallbackIfNotLatex(0).setOffset(2, 2).createLatexConverter();

    List<LatexConverter> converters;

    public TLatex(LatexConverter... converters) {
        super("latex", Holder.class);

        this.converters = new ArrayList<>();
        // The varargs are copied into a new ArrayList, so later changes to the converter list do
        // not touch the caller's array.
        this.converters.addAll(Arrays.asList(converters));
    }

    public TLatex() {
        // The brace form runs before the single-dollar form because REGEX_MATCHER_0 would also
        // match text such as ${x}$.
        this(new LatexConverter[]{CONVERTER_$_BRACE, CONVERTER_$});
    }

    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    public ITagProcessor getTagProcessor() {
        return LatexSupport.HAS_SUPPORT ? this : super.getTagProcessor();
    }

    @Override
    public String onPreProcess(String originalContent) {
        // Line breaks are removed before any converter runs, so a formula split across such breaks
        // reaches the matchers as one line.
        String newContent = originalContent.replaceAll(REGEX_LINE_FEED, "");
        for (LatexConverter converter : converters) {
            newContent = converter.convert(newContent);
        }
        return newContent;
    }

    @Override
    public Spanned onSufProcess(Spanned priSpanned) {
        return priSpanned;
    }

    static class Holder implements ITagHolder {
    }
}
