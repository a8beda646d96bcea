/*
 * Base type that callers hold for the report-comment view. It exposes the recommend row container
 * as a public final field and keeps the activity in a @Bindable field, whose setter the
 * implementation supplies.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the slp_view_report_comment layout.
 */
public abstract class SlpViewReportCommentBinding extends ViewDataBinding {
    /**
     * Passed in by the implementation's constructor from the view with id
     * slp_res_report_commend_recommend_ll.
     */
    public final android.widget.LinearLayout slpResReportCommendRecommendLl;
    @Bindable
    protected com.nd.slp.res.ResourceDetailActivity mActivity;

    protected SlpViewReportCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout slpResReportCommendRecommendLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slpResReportCommendRecommendLl = slpResReportCommendRecommendLl;
    }

    public abstract void setActivity(com.nd.slp.res.ResourceDetailActivity activity);
}
