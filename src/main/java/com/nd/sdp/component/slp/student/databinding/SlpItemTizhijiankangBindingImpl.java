/*
 * Shows one physical health exam row from a TiZhiJianKangItemModel: four texts plus the standard's
 * background. A tap on the row calls the adapter's onClickItem with the current model. Unlike a
 * registered model, this model is not observed. Only setVariable with a new model, or
 * invalidateAll, makes executeBindings copy it again, and a change inside the model after binding
 * is not shown until then.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.adapter.TiZhiJianKangAdapter;
import com.nd.sdp.component.slp.student.view.vm.TiZhiJianKangItemModel;

/**
 * Binds a physical health exam row: its name, grade, score and standard (on the standard's background); a tap goes to the adapter's onClickItem.
 */
public class SlpItemTizhijiankangBindingImpl extends ViewDataBinding {

  /**
   * Slots 1 to 4, written in this order: name, grade, score and standard.
   */
  @NonNull
  private final TextView[] mTexts = new TextView[4];
  private TiZhiJianKangAdapter mAdapter;
  private TiZhiJianKangItemModel mModel;

  public SlpItemTizhijiankangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, then the four texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private SlpItemTizhijiankangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is declared, but setVariable registers nothing in it, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    for (int i = 0; i < mTexts.length; i++) {
      mTexts[i] = (TextView) bindings[i + 1];
      mTexts[i].setTag(null);
    }
    ((View) bindings[0]).setOnClickListener(view -> {
      if (mAdapter != null) {
        mAdapter.onClickItem(view, mModel);
      }
    });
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
    if (BR.model == variableId) {
      // Without registration, the model's own property changes do not rebind this row.
      mModel = (TiZhiJianKangItemModel) variable;
      invalidateAll();
    } else if (BR.adapter == variableId) {
      // The adapter only affects taps, so no rebind is scheduled.
      mAdapter = (TiZhiJianKangAdapter) variable;
    } else {
      return false;
    }
    notifyPropertyChanged(variableId);
    return true;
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
    // With no model the texts and background are left as they were.
    if (mModel == null) {
      return;
    }
    mTexts[0].setText(mModel.getName());
    mTexts[1].setText(mModel.getGrade());
    mTexts[2].setText(mModel.getScore());
    mTexts[3].setText(mModel.getUtsName());
    // The background is set on every bind, so a reused row takes this model's background, and a
    // null from the model clears it.
    mTexts[3].setBackground(mModel.getUtsBackground());
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows them to one.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
