/*
 * Binds the upload demo layout to an ExamDemoUploadActivity variable and sends clicks on its
 * button to that activity's onClickUpload. The constructor fills three view slots: the container
 * and the button, whose tags it clears, and a public photo picker found by id. Dirty bit 0x1 marks
 * a new activity and bit 0x2 a full rebind. executeBindings clears both under the instance lock
 * and attaches the click listener only when bit 0x2 was set. Because the callback reads the
 * activity when the click happens, clicks made before any activity is set do nothing.
 */
package com.nd.slp.student.exam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.exam.demo.ExamDemoUploadActivity;
import com.nd.slp.student.exam.widget.view.PhotoPickerView;

public class ActivityExamDemoUploadBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The photo picker takes slot 2, after the container at 0 and the button at 1.
    sViewsWithIds.put(com.nd.slp.student.exam.R.id.exam_demo_photo_picker, 2);
  }
  // views
  @NonNull
  public final PhotoPickerView examDemoPhotoPicker;
  @NonNull
  private final LinearLayout mContainer;
  @NonNull
  private final Button mUploadButton;
  // variables
  private ExamDemoUploadActivity mActivity;
  // listeners
  private final android.view.View.OnClickListener mCallback;

  /**
   * Every bit set, so hasPendingBindings is true from the start; the constructor's invalidateAll
   * lowers it to 0x2.
   */
  private long mDirtyFlags = -1L;
  public ActivityExamDemoUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots cover the two tagged views and the one id-mapped picker.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.examDemoPhotoPicker = (PhotoPickerView) bindings[2];
    this.mContainer = (LinearLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mUploadButton = (Button) bindings[1];
    this.mUploadButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new OnClickListener(this, 1);
    invalidateAll();
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 is folded into this full rebind.
        mDirtyFlags = 0x2L;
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
    switch(variableId) {
      // Only id 4 is accepted. A value of the wrong type throws ClassCastException on the cast,
      // and any other id returns false.
      case 4 :
        setActivity((ExamDemoUploadActivity) variable);
        break;
      default :
        variableSet = false;
        break;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, notifies property 4 and requests a rebind. The listener is not reattached,
   * because the callback looks up mActivity itself.
   */
  public void setActivity(@Nullable ExamDemoUploadActivity activity) {
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Nullable
  public ExamDemoUploadActivity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock keeps a concurrent setActivity or invalidateAll from
    // being lost between the two steps.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ExamDemoUploadActivity activity = mActivity;
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: flags of 0x1 pass the outer test but fail this one, so only a rebind carrying
        // 0x2 attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mUploadButton.setOnClickListener(mCallback);
        }
    }
  }
  /**
   * sourceId is not consulted since there is one callback; a null activity means the click has no
   * effect.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
    ExamDemoUploadActivity activity = mActivity;
    // activity != null
    boolean activityJavaLangObjectNull = false;



    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {



      activity.onClickUpload(callbackArg);
    }
  }
    @NonNull
    public static ActivityExamDemoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExamDemoUploadBinding)DataBindingUtil.<ActivityExamDemoUploadBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_exam_demo_upload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_exam_demo_upload, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoUploadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view, or a null tag, does not match this layout's
        // tag.
        if (!"layout/activity_exam_demo_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamDemoUploadBinding(bindingComponent, view);
    }
}
