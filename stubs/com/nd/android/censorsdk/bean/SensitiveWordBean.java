// Stands in for the maker's censor SDK (com.nd.android.censorsdk): what a check found in a text, the text with the
// words marked, and what the app is to do (REPLACE: the marked text may be posted).
package com.nd.android.censorsdk.bean;

import java.util.List;

public class SensitiveWordBean {
    private final boolean containSensitive;
    private final String wordMode;
    private final String tagText;
    private final List<CensorWordListAndIndex> censorWordListAndIndexList;

    public SensitiveWordBean(boolean containSensitive, String wordMode, String tagText,
                             List<CensorWordListAndIndex> censorWordListAndIndexList) {
        this.containSensitive = containSensitive;
        this.wordMode = wordMode;
        this.tagText = tagText;
        this.censorWordListAndIndexList = censorWordListAndIndexList;
    }

    public boolean isContainSensitive() {
        return containSensitive;
    }

    public String getWordMode() {
        return wordMode;
    }

    public String getTagText() {
        return tagText;
    }

    public List<CensorWordListAndIndex> getCensorWordListAndIndexList() {
        return censorWordListAndIndexList;
    }
}
