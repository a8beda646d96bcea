// Stand-in for the maker's rich text library (com.velsavan.android.rt): the spans that a tag with a class gets.
package com.velsavan.android.rt.convert.style;

import java.util.List;

public interface ISpanGenerator {
    List<Object> gen(String tagName, String clsAttr);
}
