/*
 * Data binding for the exam demo screen. The constructor collects the layout's views into fields
 * and gives each of the fourteen buttons its own click listener carrying a source id. A click on
 * button N therefore reaches _internalCallbackOnClick with id N, which forwards it to the matching
 * handler on the bound ExamDemoActivity. mDirtyFlags, guarded by synchronizing on this, records
 * what needs rebinding: invalidateAll and setActivity set bits and request a rebind, and
 * executeBindings takes the bits and clears them. Listeners are attached on the pass that follows
 * invalidateAll, while the activity is read afresh at every click, so setActivity may come before
 * or after binding. The static inflate and bind methods are the ways to obtain an instance.
 */
package com.nd.slp.student.exam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.view.MarqueeTextView;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.demo.ExamDemoActivity;

public class ActivityExamDemoBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression take slots 15 to 21, after the tagged views
     * at 0 to 14; that is why mapBindings is given 22 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_demo, 15);
        sViewsWithIds.put(R.id.title_view_stub, 16);
        sViewsWithIds.put(R.id.scrollingText, 17);
        sViewsWithIds.put(R.id.slp_demo_exam_id, 18);
        sViewsWithIds.put(R.id.slp_demo_error_exam_id, 19);
        sViewsWithIds.put(R.id.slp_demo_error_session_id, 20);
        sViewsWithIds.put(R.id.slp_demo_error_question_id, 21);
    }
    // views
    public final LinearLayout activityDemo;
    /**
     * Index 0 is the root ScrollView; mboundView1 to mboundView14 are the tagged buttons, each
     * wired to the listener whose number equals the field's.
     */
    private final ScrollView mboundView0;
    private final Button mboundView1;
    private final Button mboundView10;
    private final Button mboundView11;
    private final Button mboundView12;
    private final Button mboundView13;
    private final Button mboundView14;
    private final Button mboundView2;
    private final Button mboundView3;
    private final Button mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    private final Button mboundView7;
    private final Button mboundView8;
    private final Button mboundView9;
    public final MarqueeTextView scrollingText;
    public final EditText slpDemoErrorExamId;
    public final EditText slpDemoErrorQuestionId;
    public final EditText slpDemoErrorSessionId;
    public final EditText slpDemoExamId;
    public final ViewStubProxy titleViewStub;
    // variables
    private CommonTitleBar mTitleBar;
    private ExamDemoActivity mActivity;
    // listeners
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback81;
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback86;
    private final View.OnClickListener mCallback76;
    private final View.OnClickListener mCallback75;
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback85;
    private final View.OnClickListener mCallback73;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityExamDemoBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, the localFieldId 0 that
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.activityDemo = (LinearLayout) bindings[15];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the tag removes the layout's marker from each bound view once mapBindings has
        // read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollingText = (MarqueeTextView) bindings[17];
        this.slpDemoErrorExamId = (EditText) bindings[19];
        this.slpDemoErrorQuestionId = (EditText) bindings[21];
        this.slpDemoErrorSessionId = (EditText) bindings[20];
        this.slpDemoExamId = (EditText) bindings[18];
        // The stub is wrapped so that the binding its layout gets on inflation is tied to this
        // one; executeBindings later forwards to it.
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[16]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 7);
        mCallback82 = new OnClickListener(this, 10);
        mCallback83 = new OnClickListener(this, 11);
        mCallback77 = new OnClickListener(this, 5);
        mCallback80 = new OnClickListener(this, 8);
        mCallback78 = new OnClickListener(this, 6);
        mCallback81 = new OnClickListener(this, 9);
        mCallback74 = new OnClickListener(this, 2);
        mCallback86 = new OnClickListener(this, 14);
        mCallback76 = new OnClickListener(this, 4);
        mCallback75 = new OnClickListener(this, 3);
        mCallback84 = new OnClickListener(this, 12);
        mCallback85 = new OnClickListener(this, 13);
        mCallback73 = new OnClickListener(this, 1);
        // Must come after all listener fields are assigned, because the rebind it requests
        // attaches them.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the listener bit alone.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including one set only by setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only ids 215 and 4 are accepted; any other id returns false and changes nothing, and
            // a value of the wrong type fails in the cast.
            if (215 == variableId) {
                setTitleBar((CommonTitleBar) variable);
            }
            else if (4 == variableId) {
                setActivity((ExamDemoActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setTitleBar(CommonTitleBar TitleBar) {
        // Only stores the value: unlike setActivity, it sets no dirty bit and requests no rebind.
        mTitleBar = TitleBar;
    }

    public CommonTitleBar getTitleBar() {
        return mTitleBar;
    }
    public void setActivity(ExamDemoActivity Activity) {
        mActivity = Activity;
        synchronized(this) {
            // executeBindings acts only on 0x4, so this bit causes no view update; the new
            // activity takes effect because every click reads mActivity directly.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ExamDemoActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is observed; a change reported for any other slot is not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((CommonTitleBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(CommonTitleBar TitleBar, int fieldId) {
        // Field id 0 marks the whole object as changed and sets bit 0x1; any other field id
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a bit set while views are being updated
        // stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only when bit 0x4 is set, which happens at construction and
            // after any later invalidateAll.
            this.mboundView1.setOnClickListener(mCallback73);
            this.mboundView10.setOnClickListener(mCallback82);
            this.mboundView11.setOnClickListener(mCallback83);
            this.mboundView12.setOnClickListener(mCallback84);
            this.mboundView13.setOnClickListener(mCallback85);
            this.mboundView14.setOnClickListener(mCallback86);
            this.mboundView2.setOnClickListener(mCallback74);
            this.mboundView3.setOnClickListener(mCallback75);
            this.mboundView4.setOnClickListener(mCallback76);
            this.mboundView5.setOnClickListener(mCallback77);
            this.mboundView6.setOnClickListener(mCallback78);
            this.mboundView7.setOnClickListener(mCallback79);
            this.mboundView8.setOnClickListener(mCallback80);
            this.mboundView9.setOnClickListener(mCallback81);
        }
        // The stub has no binding until it is inflated; after that, its pending bindings run
        // together with this one's.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the listener was built with, so it equals the clicked button's
        // index; a click while mActivity is null does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                // Reading mActivity once into a local means a setActivity(null) on another thread
                // between the check and the call cannot cause a NullPointerException.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickRequestPermission(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickChangeTitle(callbackArg_0);
                }
                break;
            }
            // Button 3 is forwarded to onClickStartExam; every case passes the clicked view
            // through unchanged.
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickStartExam(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickGetExamQuestions(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickGetExamAnswers(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickShowQuestionCard(callbackArg_0);
                }
                break;
            }
            // Button 7 is forwarded to onClickUpload.
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickUpload(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickSubmitAnswer(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickRenderQuestion(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickTestRxJava(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickTryService(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickRecommendUnitTest(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickErrorAnalyse(callbackArg_0);
                }
                break;
            }
            // Last case: ids outside 1 to 14 match nothing and the click is ignored.
            case 14: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExamDemoActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickErrorAnalyseCard(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ActivityExamDemoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExamDemoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this binding for the layout and
        // attaches the view to root only when attachToRoot is true.
        return (ActivityExamDemoBinding)DataBindingUtil.<ActivityExamDemoBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_exam_demo, root, attachToRoot, bindingComponent);
    }
    public static ActivityExamDemoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExamDemoBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the returned root view is not
        // attached anywhere.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_exam_demo, null, false), bindingComponent);
    }
    public static ActivityExamDemoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExamDemoBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag check rejects a view inflated from another layout before the constructor's casts
        // could fail on it.
        if (!"layout/activity_exam_demo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamDemoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
