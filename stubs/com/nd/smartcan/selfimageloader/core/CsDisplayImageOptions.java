// Stand-in for the maker's content-service image loader (com.nd.smartcan.selfimageloader): its display options, those of
// the image loader it builds on.
package com.nd.smartcan.selfimageloader.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class CsDisplayImageOptions extends DisplayImageOptions {
    private CsDisplayImageOptions(DisplayImageOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends DisplayImageOptions.Builder {
        @Override
        public CsDisplayImageOptions build() {
            return new CsDisplayImageOptions(this);
        }
    }
}
