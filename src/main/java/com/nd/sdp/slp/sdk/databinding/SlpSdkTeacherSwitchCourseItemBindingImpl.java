/*
 * Binds one course row. The adapter and the model arrive through setVariable or their setters, and
 * both setters set dirty bit 0x1. executeBindings loads the model's course image into the
 * ImageView, sets the name and its color on the TextView, and puts a click listener on the row
 * root that hands the model to the adapter. The listener is present only while both values are
 * set.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.adapter.TeacherSwitchCourseAdapter;
import com.nd.sdp.slp.sdk.vm.TeacherSwitchCourseItemModel;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkTeacherSwitchCourseItemBindingImpl extends SlpSdkTeacherSwitchCourseItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Image at slot 1, name at slot 2, matching the constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_image, 1);
        sViewsWithIds.put(R.id.tv_course_name, 2);
    }
    /**
     * All bits are set so a pass is pending until the first one runs.
     */
    private long mDirtyFlags = -1;

    public SlpSdkTeacherSwitchCourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 2, so the array has 3 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SlpSdkTeacherSwitchCourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // No stubs here, so only the root tag is set before the first pass is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes BR.adapter and BR.model to their setters; other ids return false.
        if (false) {
        } else if (BR.adapter == variableId) {
            setAdapter((TeacherSwitchCourseAdapter) variable);
        } else if (BR.model == variableId) {
            setModel((TeacherSwitchCourseItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable TeacherSwitchCourseAdapter adapter) {
        this.mAdapter = adapter;
        // The adapter and the model share this bit, so setting both before a pass produces a
        // single rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable TeacherSwitchCourseItemModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before any view work, so a setter called during the
        // pass schedules another one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Read once into finals so the click lambda keeps the pair from this pass.
        final TeacherSwitchCourseAdapter adapter = mAdapter;
        final TeacherSwitchCourseItemModel model = mModel;
        // A null model skips the view updates, so a recycled row keeps its old image, name and
        // color until a model is set.
        if (model != null) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(ivCourseImage, model.getCourseImage(), 0);
            tvCourseName.setText(model.getCourseName());
            // Applied after the text, and only from the model's color value.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(tvCourseName, model.getCourseNameColor());
        }
        // Unlike the questionnaire row, the click passes only the model, not the view; the
        // listener is null unless both adapter and model are set.
        getRoot().setOnClickListener(adapter == null || model == null ? null : v -> adapter.onClickCourseItem(model));
    }
}
