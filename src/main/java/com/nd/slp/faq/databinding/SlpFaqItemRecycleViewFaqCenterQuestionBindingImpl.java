package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Binds the slp_faq_item_recycle_view_faq_center_question layout: resolves its views by id; the screen's code fills them.
 */
public class SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl extends SlpFaqItemRecycleViewFaqCenterQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slp_faq_flow_layout, 1);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img1, 2);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img2, 3);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img3, 4);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img4, 5);
        sViewsWithIds.put(R.id.slp_faq_tea_question_img5, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
