/*
 * Implements the resource-center binding. It wires four click listeners and two spinner item
 * listeners to SlpResourceCenterActivity methods, and toggles one view's visibility from the
 * model's showExcellentButton flag. State lives in the mDirtyFlags bitmask: bit 1 model replaced,
 * 2 sort-type model changed, 4 activity replaced, 8 showExcellentButton changed, 16 full
 * invalidation. Setters and observable callbacks set bits under the object lock and request a
 * rebind. executeBindings then takes and clears the mask and applies only the work its bits
 * select. Each callback carries a numeric id, and the two _internalCallback methods route that id
 * to an activity method.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.SlpResourceCenterActivity;
import com.nd.slp.res.generated.callback.OnClickListener;
import com.nd.slp.res.generated.callback.OnItemSelected;
import com.nd.slp.res.vm.ResCenterSortTypeModel;

public class SlpActivityResCenterBindingImpl
  extends SlpActivityResCenterBinding
  implements OnClickListener.Listener, OnItemSelected.Listener
{
  /**
   * The layout includes no other binding layouts, so mapBindings gets no include table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids that carry no bindings to their slots in the array from mapBindings. Slots 0 to
   * 7 belong to bound views and slots 8 to 11 to these unbound ones, 12 in total.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 16 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;
  /**
   * Slots 0, 3, 4 and 6 are bound views with no public field: the root frame, the filter text
   * view, the view whose visibility follows showExcellentButton, and the excellent toggle.
   */
  private final FrameLayout mboundView0;
  private final TextView mboundView3;
  private final View mboundView4;
  private final CheckedTextView mboundView6;
  /**
   * Callback ids: 3 is filter, 4 is double teacher, 5 is excellent, 6 is select student;
   * item-selected ids 1 and 2 are the first and second spinner.
   */
  private final View.OnClickListener mCallback39;
  private final View.OnClickListener mCallback37;
  private final AdapterViewBindingAdapter.OnItemSelected mCallback35;
  private final View.OnClickListener mCallback40;
  private final View.OnClickListener mCallback38;
  private final AdapterViewBindingAdapter.OnItemSelected mCallback36;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.title_view_stub, 8);
    sViewsWithIds.put(R.id.search_view_stub, 9);
    sViewsWithIds.put(R.id.list_container, 10);
    sViewsWithIds.put(R.id.filter_container, 11);
  }
  
  public SlpActivityResCenterBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Walks the inflated tree once and collects the 12 views into an array indexed by their
    // binding slot.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 12, sIncludes, sViewsWithIds));
  }
  
  private SlpActivityResCenterBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots match the public fields: 11 filter frame, 10 list frame, 7 recommend button, 9 search
    // stub, 5 double-teacher button, 1 and 2 spinners, 8 title stub. The 2 is the number of
    // observable local fields.
    super(paramDataBindingComponent, paramView, 2, (FrameLayout)paramArrayOfObject[11], (FrameLayout)paramArrayOfObject[10], (CheckedTextView)paramArrayOfObject[7], new ViewStubProxy((ViewStub)paramArrayOfObject[9]), (CheckedTextView)paramArrayOfObject[5], (Spinner)paramArrayOfObject[1], (Spinner)paramArrayOfObject[2], new ViewStubProxy((ViewStub)paramArrayOfObject[8]));
    this.mboundView0 = ((FrameLayout)paramArrayOfObject[0]);
    // Clears the layout-time binding tag so the view is not matched again as an unbound tagged
    // view.
    this.mboundView0.setTag(null);
    this.mboundView3 = ((TextView)paramArrayOfObject[3]);
    this.mboundView3.setTag(null);
    this.mboundView4 = ((View)paramArrayOfObject[4]);
    this.mboundView4.setTag(null);
    this.mboundView6 = ((CheckedTextView)paramArrayOfObject[6]);
    this.mboundView6.setTag(null);
    this.recommendResBtn.setTag(null);
    // Links each stub proxy to this binding, so once a stub inflates, its own binding can be run
    // from executeBindings.
    this.searchViewStub.setContainingBinding(this);
    this.slpResCenterDoubleTeacherBtn.setTag(null);
    this.spinnerCategory.setTag(null);
    this.spinnerCategoryTwo.setTag(null);
    this.titleViewStub.setContainingBinding(this);
    setRootTag(paramView);
    this.mCallback39 = new OnClickListener(this, 5);
    this.mCallback37 = new OnClickListener(this, 3);
    this.mCallback35 = new OnItemSelected(this, 1);
    this.mCallback40 = new OnClickListener(this, 6);
    this.mCallback38 = new OnClickListener(this, 4);
    this.mCallback36 = new OnItemSelected(this, 2);
    // Marks everything dirty and schedules the first executeBindings, which attaches all
    // listeners.
    invalidateAll();
  }
  
  /**
   * Called for local field 0. A wholesale change sets bit 1 and a showExcellentButton change sets
   * bit 8; both trigger a visibility update. Any other property id returns false and causes no
   * rebind.
   */
  private boolean onChangeModel(SlpResourceCenterActivity.Model paramModel, int paramInt)
  {
    if (paramInt == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    if (paramInt == BR.showExcellentButton)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Called for local field 1. Only a wholesale change counts; it sets bit 2, and no binding
   * expression in executeBindings reads that bit.
   */
  private boolean onChangeSortTypeModel(ResCenterSortTypeModel paramResCenterSortTypeModel, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView)
  {
    boolean bool = true;
    SlpResourceCenterActivity localSlpResourceCenterActivity;
    if (paramInt != 3)
    {
      if (paramInt != 4)
      {
        if (paramInt != 5)
        {
          if (paramInt == 6)
          {
            localSlpResourceCenterActivity = this.mActivity;
            if (localSlpResourceCenterActivity == null) {
              bool = false;
            }
            if (bool) {
              localSlpResourceCenterActivity.onClickSelectStudent(paramView);
            }
          }
        }
        else
        {
          localSlpResourceCenterActivity = this.mActivity;
          if (localSlpResourceCenterActivity == null) {
            bool = false;
          }
          if (bool) {
            localSlpResourceCenterActivity.onClickExcellent(paramView);
          }
        }
      }
      else
      {
        localSlpResourceCenterActivity = this.mActivity;
        if (localSlpResourceCenterActivity == null) {
          bool = false;
        }
        if (bool) {
          localSlpResourceCenterActivity.onClickDoubleTeacher(paramView);
        }
      }
    }
    else
    {
      localSlpResourceCenterActivity = this.mActivity;
      if (localSlpResourceCenterActivity == null) {
        bool = false;
      }
      if (bool) {
        localSlpResourceCenterActivity.onClickFilter(paramView);
      }
    }
  }
  
  @Override
  public final void _internalCallbackOnItemSelected(int paramInt1, AdapterView paramAdapterView, View paramView, int paramInt2, long paramLong)
  {
    boolean bool = true;
    SlpResourceCenterActivity localSlpResourceCenterActivity;
    if (paramInt1 != 1)
    {
      if (paramInt1 == 2)
      {
        localSlpResourceCenterActivity = this.mActivity;
        if (localSlpResourceCenterActivity == null) {
          bool = false;
        }
        if (bool) {
          localSlpResourceCenterActivity.onCategorySkillsSelected(paramAdapterView, paramView, paramInt2);
        }
      }
    }
    else
    {
      localSlpResourceCenterActivity = this.mActivity;
      if (localSlpResourceCenterActivity == null) {
        bool = false;
      }
      if (bool) {
        localSlpResourceCenterActivity.onCategorySelected(paramAdapterView, paramView, paramInt2);
      }
    }
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    // Takes a snapshot of the mask and clears it under the lock. A change that arrives during this
    // pass sets new bits and gets its own rebind rather than being lost.
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Object localObject1 = this.mModel;
    Object localObject2 = this.mActivity;
    int j = 0;
    int i = 0;
    // 25 is bits 1, 8 and 16: the model was replaced, its flag changed, or everything was
    // invalidated. A null model leaves i at 0, so the view becomes invisible.
    if ((25L & l1) != 0L)
    {
      if (localObject1 != null) {
        i = ((SlpResourceCenterActivity.Model)localObject1).isShowExcellentButton() ? 1 : 0;
      }
      long l2;
      if ((l1 & 25L) != 0L)
      {
        if (i != 0) {
          l2 = 64L;
        } else {
          l2 = 32L;
        }
        l1 |= l2;
      }
      // true maps to View.VISIBLE (0); false maps to View.INVISIBLE (4).
      if (i != 0) {
        i = 0;
      } else {
        i = 4;
      }
    }
    else
    {
      i = j;
    }
    // Listeners are set only on a full invalidation. Replacing the activity (bit 4) needs no
    // reattachment, because the callbacks read mActivity when each event fires.
    if ((l1 & 16L) != 0L)
    {
      this.mboundView3.setOnClickListener(this.mCallback37);
      this.mboundView6.setOnClickListener(this.mCallback39);
      this.recommendResBtn.setOnClickListener(this.mCallback40);
      this.slpResCenterDoubleTeacherBtn.setOnClickListener(this.mCallback38);
      localObject1 = this.spinnerCategory;
      localObject2 = this.mCallback35;
      // Passing null for nothing-selected and for the inverse listener means only item selections
      // are forwarded; no two-way binding of the selected position is set up.
      AdapterViewBindingAdapter.OnNothingSelected localOnNothingSelected = (AdapterViewBindingAdapter.OnNothingSelected)null;
      InverseBindingListener localInverseBindingListener = (InverseBindingListener)null;
      AdapterViewBindingAdapter.setOnItemSelectedListener((AdapterView)localObject1, (AdapterViewBindingAdapter.OnItemSelected)localObject2, localOnNothingSelected, localInverseBindingListener);
      AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerCategoryTwo, this.mCallback36, localOnNothingSelected, localInverseBindingListener);
    }
    if ((l1 & 25L) != 0L) {
      // Example: a model whose isShowExcellentButton returns false gives i = 4, so mboundView4
      // becomes invisible but still takes up its layout space.
      this.mboundView4.setVisibility(i);
    }
    // A stub that has not been inflated yet has no binding, so it is skipped until it inflates.
    if (this.searchViewStub.getBinding() != null) {
      executeBindingsOn(this.searchViewStub.getBinding());
    }
    if (this.titleViewStub.getBinding() != null) {
      executeBindingsOn(this.titleViewStub.getBinding());
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = this.mDirtyFlags;
      if (l != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, leaving only bit 16; that bit alone already passes both the
      // listener check and the visibility check.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1) {
        return false;
      }
      return onChangeSortTypeModel((ResCenterSortTypeModel)paramObject, paramInt2);
    }
    return onChangeModel((SlpResourceCenterActivity.Model)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Returns true only for the model, sort-type model and activity ids, letting generic callers
    // detect a variable this layout does not declare.
    if (BR.model == paramInt)
    {
      setModel((SlpResourceCenterActivity.Model)paramObject);
    }
    else if (BR.sortTypeModel == paramInt)
    {
      setSortTypeModel((ResCenterSortTypeModel)paramObject);
    }
    else
    {
      if (BR.activity != paramInt) {
        return false;
      }
      setActivity((SlpResourceCenterActivity)paramObject);
    }
    return true;
  }
  
  @Override
  public void setActivity(SlpResourceCenterActivity paramSlpResourceCenterActivity)
  {
    this.mActivity = paramSlpResourceCenterActivity;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding itself, then schedules executeBindings to run with bit 4
    // set.
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }
  
  @Override
  public void setModel(SlpResourceCenterActivity.Model paramModel)
  {
    // Registers the new model as observable local field 0, so its property changes reach
    // onFieldChange and then onChangeModel.
    updateRegistration(0, paramModel);
    this.mModel = paramModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  
  @Override
  public void setSortTypeModel(ResCenterSortTypeModel paramResCenterSortTypeModel)
  {
    // Only stores the value. It sets no dirty bit, sends no notification and schedules no rebind.
    this.mSortTypeModel = paramResCenterSortTypeModel;
  }
}
