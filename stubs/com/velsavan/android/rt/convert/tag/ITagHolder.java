// Stand-in for the maker's rich text library (com.velsavan.android.rt): the mark object that a tag converter
// leaves in the text while its tag is open.
package com.velsavan.android.rt.convert.tag;

public interface ITagHolder {
}
