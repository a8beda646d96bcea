/*
 * Binds one subscribe-date filter item. The outer LinearLayout's background, and the RadioButton's
 * checked state and right drawable, follow whether the view model's selectedSubscribeDates list
 * contains this item's bean, and the button text comes from the bean's name. Setters and observed
 * changes OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and writes only the affected views. Both click listeners go through
 * _internalCallbackOnClick to the view model's activity and pass it the current bean.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherResearchActivity;
import com.nd.android.slp.doubleteacher.generated.callback.OnClickListener;
import com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel;
import com.nd.android.slp.doubleteacher.model.SubscribeDateBean;

public class SlpDoubleTeacherItemSubscribeFilterBindingImpl extends SlpDoubleTeacherItemSubscribeFilterBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no included layouts and no extra id lookups, mapBindings fills only the three bound
    // views at indices 0 to 2.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.RadioButton mboundView2;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback28;
  @Nullable
  private final android.view.View.OnClickListener mCallback29;

  public SlpDoubleTeacherItemSubscribeFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the size of the bindings array, with one slot per bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SlpDoubleTeacherItemSubscribeFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: slot 0 for the selectedSubscribeDates list and slot 1 for the view
    // model, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.RadioButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback28 = new OnClickListener(this, 1);
    mCallback29 = new OnClickListener(this, 2);
    // Runs last so that the first pass sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x8, yet this still refreshes everything, because every mask tested in
        // executeBindings (0xf, 0xc, 0x8) includes 0x8.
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
         setModel((SubscribeDateBean) variable);
      }
      else if (BR.viewModel == variableId) {
         setViewModel((SeachTeacherSubscribeViewModel) variable);
      }
      else {
         // An unknown id leaves both variables untouched and returns false, telling the caller the
         // variable does not belong to this layout.
         variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SubscribeDateBean Model) {
    // The bean is not registered for change callbacks. Changes inside it show only when setModel
    // is called again or another flag triggers a pass.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SeachTeacherSubscribeViewModel ViewModel) {
    // Registering slot 1 drops the listener on the previous view model and observes the new one;
    // passing null only unregisters.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered observable reports a change. Returning true marks the binding dirty
    // so that a rebind is scheduled.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSelectedSubscribeDates((ObservableList<SubscribeDateBean>) object, fieldId);
        case 1 :
            return onChangeViewModel((SeachTeacherSubscribeViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedSubscribeDates(ObservableList<SubscribeDateBean> ViewModelSelectedSubscribeDates, int fieldId) {
    // Example: adding the bean to selectedSubscribeDates sets 0x1. In the next pass 0x1 & 0xf is
    // nonzero, so contains(model) is recomputed and the background, check and drawable update. 0x1
    // & 0xc is 0, so the text is not rewritten.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(SeachTeacherSubscribeViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Uses the same bit as setViewModel, so the list field is read again and re-registered.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set by another thread after this point go
      // into a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubscribeDateBean model = mModel;
    SeachTeacherSubscribeViewModel viewModel = mViewModel;
    boolean ViewModelSelectedSubscribeDatesContains = false;
    String modelGetName = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedSubscribeDates = false;
    android.graphics.drawable.Drawable ViewModelSelectedSubscribeDatesContainsMboundView2AndroidDrawableSlpDoubleTeacherIconSelectedJavaLangObjectNull = null;
    ObservableList<SubscribeDateBean> ViewModelSelectedSubscribeDates = null;
    android.graphics.drawable.Drawable ViewModelSelectedSubscribeDatesContainsMboundView1AndroidDrawableSlpDoubleTeacherItemSearchTeacherSelectedMboundView1AndroidDrawableSlpDoubleTeacherBgSearchTeacherSelect = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // The name is read only on a model (0x4) or full (0x8) pass, the same mask that guards
        // setText below.
        if (((dirtyFlags & 0xcL) != 0)) {
                if (model != null) {
                    // read model.name
                    modelGetName = model.getName();
                }
        }
        if (viewModel != null) {
            // read viewModel.selectedSubscribeDates
            ViewModelSelectedSubscribeDates = viewModel.selectedSubscribeDates;
        }
        // Re-registering slot 0 on each pass makes the binding follow whichever list the view
        // model currently holds; a null list unregisters it.
        updateRegistration(0, ViewModelSelectedSubscribeDates);


        // With a null view model or list, contains stays false and the item is shown as
        // unselected.
        if (ViewModelSelectedSubscribeDates != null) {
            // read viewModel.selectedSubscribeDates.contains(model)
            ViewModelSelectedSubscribeDatesContains = ViewModelSelectedSubscribeDates.contains(model);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (ViewModelSelectedSubscribeDatesContains) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedSubscribeDates.contains(model))
        androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedSubscribeDates = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSelectedSubscribeDatesContains);
        // read viewModel.selectedSubscribeDates.contains(model) ? @drawable/slp_double_teacher_icon_selected : null
        ViewModelSelectedSubscribeDatesContainsMboundView2AndroidDrawableSlpDoubleTeacherIconSelectedJavaLangObjectNull = ViewModelSelectedSubscribeDatesContains ? getDrawableFromResource(mboundView2, R.drawable.slp_double_teacher_icon_selected) : null;
        // read viewModel.selectedSubscribeDates.contains(model) ? @drawable/slp_double_teacher_item_search_teacher_selected : @drawable/slp_double_teacher_bg_search_teacher_select
        ViewModelSelectedSubscribeDatesContainsMboundView1AndroidDrawableSlpDoubleTeacherItemSearchTeacherSelectedMboundView1AndroidDrawableSlpDoubleTeacherBgSearchTeacherSelect = ViewModelSelectedSubscribeDatesContains ? getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_item_search_teacher_selected) : getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_bg_search_teacher_select);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // All three writes use the same contains result. A bean in the list gives the selected
        // background, a checked button and the selected icon on the right. Otherwise the item gets
        // the plain select background, an unchecked button and no right drawable.
        ViewBindingAdapter.setBackground(this.mboundView1, ViewModelSelectedSubscribeDatesContainsMboundView1AndroidDrawableSlpDoubleTeacherItemSearchTeacherSelectedMboundView1AndroidDrawableSlpDoubleTeacherBgSearchTeacherSelect);
        CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedSubscribeDates);
        TextViewBindingAdapter.setDrawableRight(this.mboundView2, ViewModelSelectedSubscribeDatesContainsMboundView2AndroidDrawableSlpDoubleTeacherIconSelectedJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Listeners are attached only on a full (0x8) pass. They read mModel and mViewModel at
        // click time, so changing the variables needs no re-attachment.
        this.mboundView1.setOnClickListener(mCallback28);
        this.mboundView2.setOnClickListener(mCallback29);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Runs only on a 0x4 or 0x8 pass.
        TextViewBindingAdapter.setText(this.mboundView2, modelGetName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 1 is the LinearLayout's listener and 2 is the RadioButton's; both cases call
    // onSubscribeItemClick with the current bean.
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // model
            SubscribeDateBean model = mModel;
            // viewModel
            SeachTeacherSubscribeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.view != null
            boolean viewModelGetViewJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its activity is null, the click does nothing, so clicks before
            // the variables are set are ignored.
            if (viewModelJavaLangObjectNull) {

                TeacherResearchActivity viewModelGetView = null;

                viewModelGetView = viewModel.getView();

                viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
                if (viewModelGetViewJavaLangObjectNull) {

                    viewModelGetView.onSubscribeItemClick(model);
                }
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // model
            SubscribeDateBean model = mModel;
            // viewModel
            SeachTeacherSubscribeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.view != null
            boolean viewModelGetViewJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                TeacherResearchActivity viewModelGetView = null;

                viewModelGetView = viewModel.getView();

                viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
                if (viewModelGetViewJavaLangObjectNull) {

                    viewModelGetView.onSubscribeItemClick(model);
                }
            }
            break;
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selectedSubscribeDates
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): model
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): branches of viewModel.selectedSubscribeDates.contains(model)
    flag mapping end*/
}
