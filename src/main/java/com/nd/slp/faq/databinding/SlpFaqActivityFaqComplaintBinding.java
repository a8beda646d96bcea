/*
 * Base type for the slp_faq_activity_faq_complaint binding, with static factories that inflate the
 * layout or bind a view already inflated from it; SlpFaqActivityFaqComplaintBindingImpl supplies
 * the body.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Binding of the slp_faq_activity_faq_complaint layout.
 */
public abstract class SlpFaqActivityFaqComplaintBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observables the subclass can watch; the subclass shown
     * passes 2.
     */
    protected SlpFaqActivityFaqComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SlpFaqActivityFaqComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return ViewDataBinding.<SlpFaqActivityFaqComplaintBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_complaint, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpFaqActivityFaqComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlpFaqActivityFaqComplaintBinding bind(@NonNull View view) {
        // The view must be the root of this layout for the cast to hold.
        return (SlpFaqActivityFaqComplaintBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.slp_faq_activity_faq_complaint);
    }
}
