// Stands in for the maker's censor SDK (com.nd.android.censorsdk): checks a text against the censor service's words
// (SensitiveWordManager) and marks each word found: with mode 1 every character becomes the tag ("*"), else the word
// is wrapped in <tag>...</tag>.
package com.nd.android.censorsdk;

import android.content.Context;

import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.bean.SensitiveWordBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class CensorFilter {
    private static CensorFilter sInstance;

    private CensorFilter() {
    }

    public static synchronized CensorFilter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CensorFilter();
        }
        return sInstance;
    }

    public Observable<SensitiveWordBean> getCensorWordObservable(final String text, final String scene, final int mode,
                                                                final String tag, final String attr) {
        return Observable.fromCallable(() -> {
            SensitiveCheckResult result = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                    .checkSensitiveWord(scene, null, text);
            List<CensorWordListAndIndex> found = result.getCensorWordAndIndexList() == null
                    ? new ArrayList<CensorWordListAndIndex>() : result.getCensorWordAndIndexList();
            return new SensitiveWordBean(result.isSensitive(), "REPLACE", mark(text, found, mode, tag), found);
        });
    }

    private static String mark(String text, List<CensorWordListAndIndex> found, int mode, String tag) {
        String marked = text == null ? "" : text;
        for (CensorWordListAndIndex word : found) {
            String w = word.getCensorWord();
            if (w.isEmpty()) {
                continue;
            }
            StringBuilder replacement = new StringBuilder();
            if (mode == 1) {
                for (int i = 0; i < w.length(); i++) {
                    replacement.append(tag);
                }
            } else {
                replacement.append('<').append(tag).append('>').append(w).append("</").append(tag).append('>');
            }
            marked = marked.replace(w, replacement.toString());
        }
        return marked;
    }
}
