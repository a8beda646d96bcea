// Stand-in for the maker's rich text library (com.velsavan.android.rt): whether <latex> tags are rendered; the
// stand-in shows a formula as its source text.
package com.velsavan.android.rt.module;

public final class LatexSupport {
    public static final boolean HAS_SUPPORT = true;

    private LatexSupport() {
    }
}
