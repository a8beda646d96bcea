/*
 * Base type for the slp_faq_activity_faq_center_answer binding, with static factories that either
 * inflate the layout or bind a view already inflated from it;
 * SlpFaqActivityFaqCenterAnswerBindingImpl supplies the body.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Binding of the slp_faq_activity_faq_center_answer layout.
 */
public abstract class SlpFaqActivityFaqCenterAnswerBinding extends ViewDataBinding {
    /**
     * _localFieldCount is how many observables the subclass can watch; the subclass shown passes
     * 2.
     */
    protected SlpFaqActivityFaqCenterAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SlpFaqActivityFaqCenterAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Binds with the default component held by DataBindingUtil, which may be null.
        return ViewDataBinding.<SlpFaqActivityFaqCenterAnswerBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_center_answer, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpFaqActivityFaqCenterAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlpFaqActivityFaqCenterAnswerBinding bind(@NonNull View view) {
        // The view must be the root of this layout; the cast assumes the binding made for it has
        // this type.
        return (SlpFaqActivityFaqCenterAnswerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.slp_faq_activity_faq_center_answer);
    }
}
