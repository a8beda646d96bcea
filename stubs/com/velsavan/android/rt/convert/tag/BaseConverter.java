// Stand-in for the maker's rich text library (com.velsavan.android.rt): the converter of one tag of the rich text,
// with its mark object; it processes the content only when it gives a tag processor.
package com.velsavan.android.rt.convert.tag;

import com.velsavan.android.rt.convert.process.ITagProcessor;

public abstract class BaseConverter<H extends ITagHolder> {
    private final String tagName;
    private final Class<H> holderClass;

    protected BaseConverter(String tagName, Class<H> holderClass) {
        this.tagName = tagName;
        this.holderClass = holderClass;
    }

    public String getTagName() {
        return tagName;
    }

    public Class<H> getHolderClass() {
        return holderClass;
    }

    protected abstract H createMarkObject();

    public ITagProcessor getTagProcessor() {
        return null;
    }
}
