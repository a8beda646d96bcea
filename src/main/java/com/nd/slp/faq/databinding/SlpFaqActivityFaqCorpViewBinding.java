/*
 * Base type for the slp_faq_activity_faq_corp_view binding: it exposes the layout's CorpView,
 * holds the activity variable and offers static factories that inflate the layout or bind a view
 * already inflated from it. SlpFaqActivityFaqCorpViewBindingImpl implements setActivity.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Binding of the slp_faq_activity_faq_corp_view layout.
 */
public abstract class SlpFaqActivityFaqCorpViewBinding extends ViewDataBinding {
    @NonNull
    public final com.nd.slp.faq.weiget.CorpView slpFaqCorpView;

    @Bindable
    protected com.nd.slp.faq.SlpFaqCorpViewActivity mActivity;

    protected SlpFaqActivityFaqCorpViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nd.slp.faq.weiget.CorpView slpFaqCorpView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slpFaqCorpView = slpFaqCorpView;
    }

    public abstract void setActivity(@Nullable com.nd.slp.faq.SlpFaqCorpViewActivity activity);

    @Nullable
    public com.nd.slp.faq.SlpFaqCorpViewActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static SlpFaqActivityFaqCorpViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return ViewDataBinding.<SlpFaqActivityFaqCorpViewBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_corp_view, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpFaqActivityFaqCorpViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlpFaqActivityFaqCorpViewBinding bind(@NonNull View view) {
        // The view must be the root of this layout for the cast to hold.
        return (SlpFaqActivityFaqCorpViewBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.slp_faq_activity_faq_corp_view);
    }
}
