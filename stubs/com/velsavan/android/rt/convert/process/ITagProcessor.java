// Stand-in for the maker's rich text library (com.velsavan.android.rt): a tag's processing of the content, before
// it is parsed and after it has become spans.
package com.velsavan.android.rt.convert.process;

import android.text.Spanned;

public interface ITagProcessor {
    String onPreProcess(String originalContent);

    Spanned onSufProcess(Spanned priSpanned);
}
