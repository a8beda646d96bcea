/*
 * Keeps the teacher-performance screen in step with a TeacherPerformanceModel and a
 * CommonLoadingState. It fills fifteen TextViews with the model's strings and drives the
 * SwipeRefreshLayout's state from the loading state. Setters and observable change callbacks only
 * set bits in the shared mDirtyFlags mask and ask for a rebind. executeBindings later takes a
 * snapshot of the mask, clears it under the lock, and touches only the getters and views whose
 * bits are set. The model and loading state are observed as local fields 0 and 1, so their change
 * notifications come back through onFieldChange. The binding of the nested state stub is run at
 * the end of every pass.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherFragmentTeacherPerformanceBindingImpl extends SlpDoubleTeacherFragmentTeacherPerformanceBinding  {

    /**
     * No included layouts are declared, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no binding expressions. They take the last slots, 17 and
        // 18, of the 19-slot bindings array. Slots 0–16 hold the root, the refresh layout and the
        // TextViews with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nosupport_view, 17);
        sViewsWithIds.put(R.id.state_view_stub, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Binding indices 2–16 line up with dirty bits: mboundView2 to mboundView9 follow bits 3–10
     * and mboundView10 to mboundView16 follow bits 11–17, each showing one model string.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Public entry point: mapBindings walks the inflated tree once and places each tagged view at
     * its index in a 19-element array, which the private constructor then unpacks.
     */
    public SlpDoubleTeacherFragmentTeacherPerformanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherFragmentTeacherPerformanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves local observable slots 0 (model) and 1 (loadingState), matching the
        // ids passed to updateRegistration and the cases in onFieldChange. Index 1 is the refresh
        // layout, 17 is the view with no expressions and 18 is wrapped as a ViewStubProxy.
        super(bindingComponent, root, 2
            , (SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[17]
            , new ViewStubProxy((ViewStub) bindings[18])
            );
        // Each view's tag is cleared after it is cached, because the layout tags only served to
        // find the views during mapBindings.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mySwipeRefreshLayout.setTag(null);
        // Links the stub to this binding so that a layout inflated from it later has an owner,
        // which executeBindings reaches through getBinding.
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        // The constructor ends by setting only the full-rebind bit, 0x40000, which replaces the
        // all-ones start value of mDirtyFlags, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 18 alone instead of OR-ing it, since every check in executeBindings includes
        // 0x40000 and so this one bit already forces all reads and writes.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is due. The mask is cleared only inside
            // executeBindings.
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
            setModel((com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.android.slp.doubleteacher.fragment.TeacherPerformanceFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers observation on slot 0 before storing the model, then sets bit 0. Bit 0 is part
     * of every model mask in executeBindings, so all fifteen model strings are read again.
     */
    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, so calling this
     * by itself changes no view.
     */
    @Override
    public void setFragment(@Nullable com.nd.android.slp.doubleteacher.fragment.TeacherPerformanceFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Like setModel but on slot 1 and bit 1. Bit 1 is checked only by the 0x40002 masks, so it
     * refreshes the swipe layout and none of the TextViews.
     */
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    /**
     * Returns whether a notified change dirtied anything. An unknown slot id returns false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each single-property notification to its own bit (bits 3–17), so only that getter and
     * its one TextView are handled later. BR._all sets bit 0 and refreshes every model view. Any
     * other field id returns false.
     */
    private boolean onChangeModel(com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.weekFaqPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.weekGuideDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.weekLiveLessonDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.weekTotalDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.weekOnlineDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.onlineDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.guideDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.guideTimes) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.guideStudentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.guideStudentEvaluate) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.answerCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.acceptCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.microCourseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.excellentMicroCourseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.totalPoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a BR._all notification is handled. A notification carrying a specific field id returns
     * false and sets no bit.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the bindings; the base class invokes this after a rebind request.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change flagged while this pass
        // is running sets a new bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelWeekLiveLessonDuration = null;
        java.lang.String modelWeekTotalDuration = null;
        java.lang.String modelGuideStudentEvaluate = null;
        java.lang.String modelTotalPoint = null;
        java.lang.String modelAnswerCount = null;
        java.lang.String modelOnlineDuration = null;
        java.lang.String modelMicroCourseCount = null;
        // The fields are read into locals once. A null model or null loading state leaves the
        // matching locals null, and null is what gets passed to the setters below.
        com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel model = mModel;
        java.lang.String modelGuideStudentCount = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        java.lang.String modelWeekGuideDuration = null;
        java.lang.String modelAcceptCount = null;
        java.lang.String modelExcellentMicroCourseCount = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        java.lang.String modelWeekOnlineDuration = null;
        java.lang.String modelGuideTimes = null;
        java.lang.String modelWeekFaqPoint = null;
        java.lang.String modelGuideDuration = null;

        // 0x7fff9 is bit 0 plus bits 3–18, the union of every model mask, so the whole model block
        // is skipped when only bit 1 changed.
        if ((dirtyFlags & 0x7fff9L) != 0) {



                // Each mask is bit 18, bit 0 and one property bit. For example, a weekFaqPoint
                // notification sets 0x8: 0x8 & 0x40009 is nonzero, so getWeekFaqPoint is called,
                // while 0x8 & 0x40011 is zero, so the week guide duration is not read.
                if ((dirtyFlags & 0x40009L) != 0) {
                        if (model != null) {
                            // read model.weekFaqPoint
                            modelWeekFaqPoint = model.getWeekFaqPoint();
                        }
                }
                if ((dirtyFlags & 0x40011L) != 0) {
                        if (model != null) {
                            // read model.weekGuideDuration
                            modelWeekGuideDuration = model.getWeekGuideDuration();
                        }
                }
                if ((dirtyFlags & 0x40021L) != 0) {
                        if (model != null) {
                            // read model.weekLiveLessonDuration
                            modelWeekLiveLessonDuration = model.getWeekLiveLessonDuration();
                        }
                }
                if ((dirtyFlags & 0x40041L) != 0) {
                        if (model != null) {
                            // read model.weekTotalDuration
                            modelWeekTotalDuration = model.getWeekTotalDuration();
                        }
                }
                if ((dirtyFlags & 0x40081L) != 0) {
                        if (model != null) {
                            // read model.weekOnlineDuration
                            modelWeekOnlineDuration = model.getWeekOnlineDuration();
                        }
                }
                if ((dirtyFlags & 0x40101L) != 0) {
                        if (model != null) {
                            // read model.onlineDuration
                            modelOnlineDuration = model.getOnlineDuration();
                        }
                }
                if ((dirtyFlags & 0x40201L) != 0) {
                        if (model != null) {
                            // read model.guideDuration
                            modelGuideDuration = model.getGuideDuration();
                        }
                }
                if ((dirtyFlags & 0x40401L) != 0) {
                        if (model != null) {
                            // read model.guideTimes
                            modelGuideTimes = model.getGuideTimes();
                        }
                }
                if ((dirtyFlags & 0x40801L) != 0) {
                        if (model != null) {
                            // read model.guideStudentCount
                            modelGuideStudentCount = model.getGuideStudentCount();
                        }
                }
                if ((dirtyFlags & 0x41001L) != 0) {
                        if (model != null) {
                            // read model.guideStudentEvaluate
                            modelGuideStudentEvaluate = model.getGuideStudentEvaluate();
                        }
                }
                if ((dirtyFlags & 0x42001L) != 0) {
                        if (model != null) {
                            // read model.answerCount
                            modelAnswerCount = model.getAnswerCount();
                        }
                }
                if ((dirtyFlags & 0x44001L) != 0) {
                        if (model != null) {
                            // read model.acceptCount
                            modelAcceptCount = model.getAcceptCount();
                        }
                }
                if ((dirtyFlags & 0x48001L) != 0) {
                        if (model != null) {
                            // read model.microCourseCount
                            modelMicroCourseCount = model.getMicroCourseCount();
                        }
                }
                if ((dirtyFlags & 0x50001L) != 0) {
                        if (model != null) {
                            // read model.excellentMicroCourseCount
                            modelExcellentMicroCourseCount = model.getExcellentMicroCourseCount();
                        }
                }
                if ((dirtyFlags & 0x60001L) != 0) {
                        if (model != null) {
                            // read model.totalPoint
                            modelTotalPoint = model.getTotalPoint();
                        }
                }
        }
        // The loading state's value is read only on a full rebind or when bit 1 is set.
        if ((dirtyFlags & 0x40002L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // The write tests use the same masks as the reads above. A view is therefore set only from
        // a local that was refreshed in this pass, and never from a stale null.
        if ((dirtyFlags & 0x40801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelGuideStudentCount);
        }
        if ((dirtyFlags & 0x41001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelGuideStudentEvaluate);
        }
        if ((dirtyFlags & 0x42001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelAnswerCount);
        }
        if ((dirtyFlags & 0x44001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelAcceptCount);
        }
        if ((dirtyFlags & 0x48001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, modelMicroCourseCount);
        }
        if ((dirtyFlags & 0x50001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelExcellentMicroCourseCount);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, modelTotalPoint);
        }
        if ((dirtyFlags & 0x40009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelWeekFaqPoint);
        }
        if ((dirtyFlags & 0x40011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelWeekGuideDuration);
        }
        if ((dirtyFlags & 0x40021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelWeekLiveLessonDuration);
        }
        if ((dirtyFlags & 0x40041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelWeekTotalDuration);
        }
        if ((dirtyFlags & 0x40081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelWeekOnlineDuration);
        }
        if ((dirtyFlags & 0x40101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelOnlineDuration);
        }
        if ((dirtyFlags & 0x40201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelGuideDuration);
        }
        if ((dirtyFlags & 0x40401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelGuideTimes);
        }
        // BindingAdapterUtil.setRefreshLayoutState receives the state, which is null when the
        // loading state object is null.
        if ((dirtyFlags & 0x40002L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.mySwipeRefreshLayout, loadingStateState);
        }
        // The stub's layout exists only once it has been inflated. Until then there is no binding
        // to run.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): loadingState
        flag 3 (0x8L): model.weekFaqPoint
        flag 4 (0x10L): model.weekGuideDuration
        flag 5 (0x20L): model.weekLiveLessonDuration
        flag 6 (0x40L): model.weekTotalDuration
        flag 7 (0x80L): model.weekOnlineDuration
        flag 8 (0x100L): model.onlineDuration
        flag 9 (0x200L): model.guideDuration
        flag 10 (0x400L): model.guideTimes
        flag 11 (0x800L): model.guideStudentCount
        flag 12 (0x1000L): model.guideStudentEvaluate
        flag 13 (0x2000L): model.answerCount
        flag 14 (0x4000L): model.acceptCount
        flag 15 (0x8000L): model.microCourseCount
        flag 16 (0x10000L): model.excellentMicroCourseCount
        flag 17 (0x20000L): model.totalPoint
        flag 18 (0x40000L): full rebind
    flag mapping end*/
}
