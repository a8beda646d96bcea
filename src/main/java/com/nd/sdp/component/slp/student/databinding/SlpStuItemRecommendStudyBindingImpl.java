/*
 * Binds one recommended classmate row. The root and three tagged text views are located once;
 * setVariable stores the model and the adapter; each binding pass copies the model's name, school
 * and class name into the texts. A tap on the row hands the view and the current model to the
 * adapter. A synchronized dirty flag records whether a pass is pending.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.adapter.SlpStuSelectRecommendAdapter;
import com.nd.sdp.component.slp.student.model.RecommendStudyItemModel;

/**
 * Binds a recommended classmate: name, school and class; a tap goes to the adapter's onClickItem.
 */
public class SlpStuItemRecommendStudyBindingImpl extends ViewDataBinding {

  /**
   * Slot i holds the view tagged i + 1: 0 for the name, 1 for the school and 2 for the class name,
   * matching executeBindings.
   */
  @NonNull
  private final TextView[] mTexts = new TextView[3];
  private SlpStuSelectRecommendAdapter mAdapter;
  private RecommendStudyItemModel mModel;

  public SlpStuItemRecommendStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map: the four slots, root plus three texts, are filled from the views' binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private SlpStuItemRecommendStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is passed to the base class. onFieldChange returns false, so no field
    // change triggers a rebind.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    for (int i = 0; i < mTexts.length; i++) {
      mTexts[i] = (TextView) bindings[i + 1];
      mTexts[i].setTag(null);
    }
    ((View) bindings[0]).setOnClickListener(view -> {
      // Both values are read at tap time. If an adapter is set but no model is, onClickItem
      // receives a null model.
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
      // Only a new model changes the texts, so only this branch schedules a rebind. The adapter is
      // read on each tap.
      mModel = (RecommendStudyItemModel) variable;
      invalidateAll();
    } else if (BR.adapter == variableId) {
      mAdapter = (SlpStuSelectRecommendAdapter) variable;
    } else {
      // Unknown ids return false without a change notice.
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
    // With no model set, the pass writes nothing and the texts keep whatever they showed before.
    if (mModel == null) {
      return;
    }
    mTexts[0].setText(mModel.getName());
    mTexts[1].setText(mModel.getSchool());
    mTexts[2].setText(mModel.getClassName());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
