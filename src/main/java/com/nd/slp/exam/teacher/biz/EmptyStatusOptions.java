/*
 * Carries three string resource ids for the loading, failed and no-data states, defaulting to the
 * module's own prompts; the set methods return this so options can be chained.
 */
package com.nd.slp.exam.teacher.biz;

import com.nd.slp.teacher.exam.R;

public class EmptyStatusOptions {
    private int loadingText;
    private int failedText;
    private int nodataText;

    public EmptyStatusOptions() {
        loadingText = R.string.slp_te_loading_data;
        failedText = R.string.slp_te_prompt_failed;
        nodataText = R.string.slp_te_prompt_no_data;
    }

    public EmptyStatusOptions setLoadingText(int loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public EmptyStatusOptions setFailedText(int failedText) {
        this.failedText = failedText;
        return this;
    }

    public EmptyStatusOptions setNoDataText(int nodataText) {
        this.nodataText = nodataText;
        return this;
    }

    public int getLoadingText() {
        return loadingText;
    }

    public int getFailedText() {
        return failedText;
    }

    public int getNodataText() {
        return nodataText;
    }

    /**
     * Sets the same field as setNoDataText but returns nothing, so it cannot be chained.
     */
    public void setNodataText(int nodataText) {
        this.nodataText = nodataText;
    }
}
