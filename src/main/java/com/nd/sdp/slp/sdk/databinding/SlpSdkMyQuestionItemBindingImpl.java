/*
 * Binds one questionnaire row. The adapter and the item each arrive through setVariable or their
 * setters, and both setters set the same dirty bit. executeBindings copies the item's name,
 * status, date and answer count into the four TextViews. It then installs click and long-click
 * listeners on the row root that call back into the adapter with the view and item. Both fields
 * must be set before the listeners exist.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.adapter.SlpSdkQuestionnaireAdapter;
import com.nd.sdp.slp.sdk.vm.SlpSdkQuestionnaireItemModel;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkMyQuestionItemBindingImpl extends SlpSdkMyQuestionItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Name, status, date and answer count take slots 1 to 4 in that order; the constructor
        // casts in the same order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_name, 1);
        sViewsWithIds.put(R.id.tv_question_status, 2);
        sViewsWithIds.put(R.id.tv_question_date, 3);
        sViewsWithIds.put(R.id.tv_question_answer_num, 4);
    }
    /**
     * All bits are set initially, so the row reports pending bindings before its first pass.
     */
    private long mDirtyFlags = -1;

    public SlpSdkMyQuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped views at slots 1 to 4 need a 5-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SlpSdkMyQuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The row has no stubs, so no view is linked back to this binding.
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
        // Dispatches BR.adapter and BR.myQuestionItem to their setters; any other id returns
        // false.
        if (false) {
        } else if (BR.adapter == variableId) {
            setAdapter((SlpSdkQuestionnaireAdapter) variable);
        } else if (BR.myQuestionItem == variableId) {
            setMyQuestionItem((SlpSdkQuestionnaireItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable SlpSdkQuestionnaireAdapter adapter) {
        this.mAdapter = adapter;
        // Both setters share bit 0x1, so setting the adapter and the item together before a pass
        // yields one rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setMyQuestionItem(@Nullable SlpSdkQuestionnaireItemModel myQuestionItem) {
        this.mMyQuestionItem = myQuestionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myQuestionItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both are read once into finals so the lambdas below keep the pair seen in this pass.
        final SlpSdkQuestionnaireAdapter adapter = mAdapter;
        final SlpSdkQuestionnaireItemModel item = mMyQuestionItem;
        // A null item skips the text updates, so a reused row keeps its old texts until a non-null
        // item arrives.
        if (item != null) {
            tvQuestionName.setText(item.getName());
            tvQuestionStatus.setText(item.getStatus());
            tvQuestionDate.setText(item.getCreateDate());
            tvQuestionAnswerNum.setText(item.getAnswerNum());
        }
        // The listener is cleared unless both adapter and item are present; for example, an item
        // set before its adapter gives a row that ignores taps until the adapter is set.
        getRoot().setOnClickListener(adapter == null || item == null ? null : v -> adapter.onClickMyQuestionItem(v, item));
        // The adapter's boolean result is returned to the view and decides whether the long press
        // is consumed.
        getRoot().setOnLongClickListener(adapter == null || item == null ? null : v -> adapter.onLongClickMyQuestionItem(v, item));
    }
}
