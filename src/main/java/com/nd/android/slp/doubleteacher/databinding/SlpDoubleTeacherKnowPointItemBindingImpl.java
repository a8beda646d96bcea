/*
 * Binds one knowledge-point group row. The title text comes from the model's knowPoint, and the
 * model's display flag sets both the nested list's visibility and the expand icon. The model is
 * observed in slot 0, so a display property change sets only its own bit, and the next pass
 * updates just the visibility and the icon. Clicking the header layout hands the clicked view and
 * the current model to the adapter's onItemClick. Setting the adapter variable never triggers a
 * view write on its own.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointAdapter;
import com.nd.android.slp.doubleteacher.generated.callback.OnClickListener;

public class SlpDoubleTeacherKnowPointItemBindingImpl extends SlpDoubleTeacherKnowPointItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two views have ids but no binding expressions; the numbers place them at indices 5 and
    // 6 of the mapped array.
    sViewsWithIds.put(R.id.ot_ll_container, 5);
    sViewsWithIds.put(R.id.ot_group_divider, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback30;

  public SlpDoubleTeacherKnowPointItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: indices 0 to 4 hold views with expressions, and 5 and 6 hold the id-only views
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SlpDoubleTeacherKnowPointItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the model in onFieldChange case 0.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (android.view.View) bindings[6]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.myRecyclerViewExt.setTag(null);
    this.otIvExpandable.setTag(null);
    this.otTvGroupTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback30 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask tested in executeBindings (0xf, 0xd, 0x9, 0x8), so a full pass
        // attaches the listener and writes all views.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.model == variableId) {
         setModel((OnlineTeacherKnowPointAdapter.Model) variable);
      }
      else if (BR.adapter == variableId) {
         setAdapter((OnlineTeacherKnowPointAdapter) variable);
      }
      else {
         variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable OnlineTeacherKnowPointAdapter.Model Model) {
    // Unlike the adapter, the model is registered, so its property changes reach onChangeModel.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable OnlineTeacherKnowPointAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        // 0x2 is in none of the masks that guard a view write, so a new adapter alone updates no
        // views. Clicks still use it, because the callback reads mAdapter when it runs.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModel((OnlineTeacherKnowPointAdapter.Model) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(OnlineTeacherKnowPointAdapter.Model Model, int fieldId) {
    // A whole-model change sets 0x1, which refreshes both the title and the views driven by
    // display.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.display) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnlineTeacherKnowPointAdapter.Model model = mModel;
    OnlineTeacherKnowPointAdapter adapter = mAdapter;
    boolean modelDisplay = false;
    int myRecyclerViewExtAndroidVisibilityVISIBLEMyRecyclerViewExtAndroidVisibilityGONE = 0;
    android.graphics.drawable.Drawable modelDisplayOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupCloseStateSelectorOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupOpenStateSelector = null;
    String modelKnowPoint = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // Example: display true gives VISIBLE and the close-state selector, and false gives GONE
        // and the open-state selector. A null model leaves display false, so the list is hidden.
        if (((dirtyFlags & 0xdL) != 0)) {
                if (model != null) {
                    // read model.display
                    modelDisplay = model.isDisplay();
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if (modelDisplay) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read model.display ? View.VISIBLE : View.GONE
            myRecyclerViewExtAndroidVisibilityVISIBLEMyRecyclerViewExtAndroidVisibilityGONE = ((modelDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.display ? @drawable/slp_double_teacher_group_close_state_selector : @drawable/slp_double_teacher_group_open_state_selector
            modelDisplayOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupCloseStateSelectorOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupOpenStateSelector = modelDisplay ? getDrawableFromResource(otIvExpandable, R.drawable.slp_double_teacher_group_close_state_selector) : getDrawableFromResource(otIvExpandable, R.drawable.slp_double_teacher_group_open_state_selector);
        }
        // knowPoint is read only on a 0x1 or 0x8 pass, matching the setText guard below.
        if ((dirtyFlags & 0x9L) != 0) {
            if (model != null) {
                // read model.knowPoint
                modelKnowPoint = model.getKnowPoint();
            }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Attached once per full pass; the callback looks up the model and the adapter at click
        // time.
        this.mboundView1.setOnClickListener(mCallback30);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.myRecyclerViewExt.setVisibility(myRecyclerViewExtAndroidVisibilityVISIBLEMyRecyclerViewExtAndroidVisibilityGONE);
        ImageViewBindingAdapter.setImageDrawable(this.otIvExpandable, modelDisplayOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupCloseStateSelectorOtIvExpandableAndroidDrawableSlpDoubleTeacherGroupOpenStateSelector);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        TextViewBindingAdapter.setText(this.otTvGroupTitle, modelKnowPoint);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // model
    OnlineTeacherKnowPointAdapter.Model model = mModel;
    // adapter
    OnlineTeacherKnowPointAdapter adapter = mAdapter;
    // adapter != null
    boolean adapterJavaLangObjectNull = false;



    adapterJavaLangObjectNull = (adapter) != (null);
    // Without an adapter the click is ignored. The model is passed as is, even when it is null.
    if (adapterJavaLangObjectNull) {




        adapter.onItemClick(callbackArg_0, model);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): adapter
      flag 2 (0x4L): model.display
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): branches of model.display
    flag mapping end*/
}
