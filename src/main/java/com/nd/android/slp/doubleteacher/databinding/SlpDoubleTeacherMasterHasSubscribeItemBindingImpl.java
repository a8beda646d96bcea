/*
 * Binds one booked day in the list: the month-day, week-day and range texts, the delete icon's
 * visibility and its tap. Unlike the other rows here, the views are held in private fields of this
 * class, and none are passed to the base class. setHasSubscribeItemModel and setAdapter each set
 * one dirty bit and schedule a rebind. executeBindings then rebuilds all four views from the
 * model, while the adapter decides whether the icon responds to taps.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.HasSubscribeAdapter;
import com.nd.android.slp.doubleteacher.model.HasSubscribeItemModel;

/**
 * Binding of slp_double_teacher_master_has_subscribe_item: a booked day, its week day and time
 * range, and the delete icon, whose tap goes to the adapter.
 */
public class SlpDoubleTeacherMasterHasSubscribeItemBindingImpl extends SlpDoubleTeacherMasterHasSubscribeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the four child views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_month_day, 1);
        sViewsWithIds.put(R.id.tv_week_day, 2);
        sViewsWithIds.put(R.id.tv_range, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvMonthDay;
    @NonNull
    private final TextView tvWeekDay;
    @NonNull
    private final TextView tvRange;
    @NonNull
    private final ImageView ivDelete;

    public SlpDoubleTeacherMasterHasSubscribeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherMasterHasSubscribeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up; they are cast into the private fields below in slot order.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMonthDay = (TextView) bindings[1];
        this.tvWeekDay = (TextView) bindings[2];
        this.tvRange = (TextView) bindings[3];
        this.ivDelete = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the model bit and 0x2 the adapter bit.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the model and adapter ids; any other id returns false.
        if (BR.hasSubscribeItemModel == variableId) {
            setHasSubscribeItemModel((HasSubscribeItemModel) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            setAdapter((HasSubscribeAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHasSubscribeItemModel(@Nullable HasSubscribeItemModel hasSubscribeItemModel) {
        this.mHasSubscribeItemModel = hasSubscribeItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasSubscribeItemModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable HasSubscribeAdapter adapter) {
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
        HasSubscribeItemModel model = mHasSubscribeItemModel;
        HasSubscribeAdapter adapter = mAdapter;
        // Without a model nothing is touched, so a recycled row keeps its earlier texts and
        // listener; an adapter alone is not enough to bind.
        if (model == null) {
            return;
        }
        tvMonthDay.setText(model.getMonthDay());
        tvWeekDay.setText(model.getWeekDay());
        tvRange.setText(model.getRangeText());
        // GONE rather than INVISIBLE, so a row without the icon gives up the icon's space.
        ivDelete.setVisibility(model.isShowDeleteIcon() ? View.VISIBLE : View.GONE);
        // The adapter is captured at bind time. With no adapter the listener is cleared, so taps
        // do nothing; a later setAdapter schedules a rebind that installs the listener.
        ivDelete.setOnClickListener(adapter == null ? null : v -> adapter.onClickDelete(v, model));
    }

    /**
     * Starts with all bits set; the constructor resets it to 0x3.
     */
    private long mDirtyFlags = -1L;
}
