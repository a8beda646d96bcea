// Stand-in for the maker's rich text library (com.velsavan.android.rt): the spans that a class of the rich text
// (class="...") gives to the text of its element.
package com.velsavan.android.rt.convert.style;

import java.util.List;

public interface ISpanGenerator {
    List<Object> gen(String tagName, String classAttr);
}
