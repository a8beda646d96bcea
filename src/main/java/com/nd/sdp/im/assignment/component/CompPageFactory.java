/*
 * Holds a single, lazily created registry that maps lower-cased page names to ICompPage handlers.
 * It is seeded with the detail and list pages when first built. Routes goPage, getPage and
 * goPageForResult to the matching handler. When no handler matches, it shows a "not supported"
 * toast or returns null.
 */
package com.nd.sdp.im.assignment.component;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.component.goPage.ComPageShowDetail;
import com.nd.sdp.im.assignment.component.goPage.ComPageShowList;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompPageFactory {
    /**
     * The field is volatile, so the double-checked lock in getInstance hands out a fully built
     * instance.
     */
    private static volatile CompPageFactory sInstance;
    /**
     * Keys are always stored lower-cased, so lookups are case-insensitive.
     */
    private Map<String, ICompPage> mCompPages = new ConcurrentHashMap<>();

    public static CompPageFactory getInstance() {
        if (sInstance == null) {
            synchronized (CompPageFactory.class) {
                if (sInstance == null) {
                    sInstance = new CompPageFactory();
                }
            }
        }

        return sInstance;
    }

    private CompPageFactory() {
        initCompPage();
    }

    private void initCompPage() {
        addCompPage(new ComPageShowDetail());
        addCompPage(new ComPageShowList());
    }

    /**
     * A null page is ignored. If a second page reports the same lower-cased name, it is dropped
     * and the first one stays.
     */
    public void addCompPage(ICompPage compPage) {
        if (compPage == null) {
            return;
        }

        if (mCompPages.containsKey(compPage.getPageName().toLowerCase())) {
            return;
        }

        mCompPages.put(compPage.getPageName().toLowerCase(), compPage);
    }

    public void goPage(Context context, PageUri pageUri) {
        // The incoming name is lower-cased before lookup, so "Task" and "task" both reach the page
        // named "task".
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            compPage.goPage(context, pageUri);
        } else {
            // An unknown page name shows a toast to the user and logs the full URL.
            Toast.makeText(context, R.string.im_assignment_not_support_check_version, Toast.LENGTH_SHORT).show();
            Logger.w("CompPageFactory", "goPage is not valid uri:" + pageUri.getPageUrl());
        }
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            return compPage.getPage(context, pageUri);
        }

        // An unknown page name yields null.
        return null;
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener cb) {
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            compPage.goPageForResult(pageUri, cb);
        } else {
            // There is no Context parameter here, so the toast uses the callback's activity
            // context.
            Toast.makeText(cb.getActivityContext(), R.string.im_assignment_not_support_check_version, Toast.LENGTH_SHORT).show();
        }
    }
}
