/*
 * Gives the teacher picture row layout a typed binding with no view fields and no variables, plus
 * factories that inflate the layout or bind an inflated view. The factories use the default
 * binding component and the slp_faq_item_recycle_view_faq_center_teacher_pic layout id, and bind
 * casts its result to this type, so it suits views of that layout only.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Binding of the slp_faq_item_recycle_view_faq_center_teacher_pic layout.
 */
public abstract class SlpFaqItemRecycleViewFaqCenterTeacherPicBinding extends ViewDataBinding {
    protected SlpFaqItemRecycleViewFaqCenterTeacherPicBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SlpFaqItemRecycleViewFaqCenterTeacherPicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterTeacherPicBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycle_view_faq_center_teacher_pic, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpFaqItemRecycleViewFaqCenterTeacherPicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null root and false give a detached tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlpFaqItemRecycleViewFaqCenterTeacherPicBinding bind(@NonNull View view) {
        return (SlpFaqItemRecycleViewFaqCenterTeacherPicBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.slp_faq_item_recycle_view_faq_center_teacher_pic);
    }
}
