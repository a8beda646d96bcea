/*
 * Binds the submit-answer demo layout to an ExamDemoSubmitAnswerActivity variable and sends clicks
 * on the layout's button to that activity's onClickSubmitAnswer. The constructor fills six view
 * slots, exposes the four id-mapped views publicly, keeps the container and button private, and
 * creates one click callback that points back at this binding. setActivity sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings consumes both under the instance lock but attaches
 * the listener only when bit 0x2 is set. The activity is read when a click happens, not at bind
 * time.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.exam.demo.ExamDemoSubmitAnswerActivity;
import com.nd.slp.student.exam.widget.view.PhotoPickerView;

public class ActivityExamDemoSubmitAnswerBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 hold the container and the button, so the id-mapped views are numbered from 2
    // to 5.
    sViewsWithIds.put(com.nd.slp.student.exam.R.id.exam_demo_questions, 2);
    sViewsWithIds.put(com.nd.slp.student.exam.R.id.exam_demo_submit_answer_question_id, 3);
    sViewsWithIds.put(com.nd.slp.student.exam.R.id.exam_demo_submit_answer_ss, 4);
    sViewsWithIds.put(com.nd.slp.student.exam.R.id.exam_demo_submit_answer_photo_picker, 5);
  }
  // views
  @NonNull
  public final TextView examDemoQuestions;
  @NonNull
  public final PhotoPickerView examDemoSubmitAnswerPhotoPicker;
  @NonNull
  public final EditText examDemoSubmitAnswerQuestionId;
  @NonNull
  public final EditText examDemoSubmitAnswerSs;
  @NonNull
  private final LinearLayout mContainer;
  @NonNull
  private final Button mSubmitButton;
  // variables
  private ExamDemoSubmitAnswerActivity mActivity;
  // listeners
  private final android.view.View.OnClickListener mCallback;

  /**
   * Every bit set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;
  public ActivityExamDemoSubmitAnswerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: indices 0 and 1 for the tagged container and button, 2 to 5 for the ids in
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.examDemoQuestions = (TextView) bindings[2];
    this.examDemoSubmitAnswerPhotoPicker = (PhotoPickerView) bindings[5];
    this.examDemoSubmitAnswerQuestionId = (EditText) bindings[3];
    this.examDemoSubmitAnswerSs = (EditText) bindings[4];
    this.mContainer = (LinearLayout) bindings[0];
    // Clears the tags on the container and the button after mapping has read them.
    this.mContainer.setTag(null);
    this.mSubmitButton = (Button) bindings[1];
    this.mSubmitButton.setTag(null);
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
        // Assigns rather than ORs, so a pending 0x1 is absorbed into this full rebind, which alone
        // makes executeBindings attach the click listener.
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
      // Id 4 is the only variable accepted. A value of another type fails the cast with
      // ClassCastException, while null is stored as is.
      case 4 :
        setActivity((ExamDemoSubmitAnswerActivity) variable);
        break;
      default :
        variableSet = false;
        break;
    }
    return variableSet;
  }

  /**
   * Stores the activity, sets bit 0x1, notifies observers of property 4 and schedules a rebind.
   * Bit 0x1 alone changes no view; the new activity is used at the next click.
   */
  public void setActivity(@Nullable ExamDemoSubmitAnswerActivity activity) {
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Nullable
  public ExamDemoSubmitAnswerActivity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ExamDemoSubmitAnswerActivity activity = mActivity;
    // Example: after setActivity alone the flags are 0x1, so the outer test passes, the inner one
    // fails, and the listener is left as it was. After invalidateAll the flags are 0x2, so the
    // listener is attached.
    if ((dirtyFlags & 0x3L) != 0) {
        if ((dirtyFlags & 0x2L) != 0) {

            this.mSubmitButton.setOnClickListener(mCallback);
        }
    }
  }
  /**
   * sourceId is ignored because only one callback exists. A click made while no activity is set is
   * dropped.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
    ExamDemoSubmitAnswerActivity activity = mActivity;
    // activity != null
    boolean activityJavaLangObjectNull = false;



    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {



      activity.onClickSubmitAnswer(callbackArg);
    }
  }
    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExamDemoSubmitAnswerBinding)DataBindingUtil.<ActivityExamDemoSubmitAnswerBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_exam_demo_submit_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to verify the root
        // tag.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_exam_demo_submit_answer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoSubmitAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view, or a null tag, that does not carry this layout's
        // tag.
        if (!"layout/activity_exam_demo_submit_answer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamDemoSubmitAnswerBinding(bindingComponent, view);
    }
}
