// Stand-in for the maker's content-service image loader (com.nd.smartcan.selfimageloader): its display options are
// those of Universal Image Loader, which it builds on.
package com.nd.smartcan.selfimageloader.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class CsDisplayImageOptions {
    private CsDisplayImageOptions() {
    }

    public static class Builder extends DisplayImageOptions.Builder {
    }
}
