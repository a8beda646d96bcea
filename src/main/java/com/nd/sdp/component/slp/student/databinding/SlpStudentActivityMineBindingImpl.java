/*
 * Implements the binding for the slp_student_activity_mine layout: it pushes seven text values
 * from an observable MineModel into text views and routes taps on five views to methods of
 * MineActivity. All change tracking lives in one dirty-flag word whose bits, listed at the end,
 * mark the model, the activity, each model property and a full refresh. Setters and property
 * callbacks set bits and request a rebind. executeBindings later snapshots and clears the word,
 * reads only the model properties whose masks match, and writes only those views. Click listeners
 * are attached on the full refresh after construction, and each looks up the activity only when
 * tapped.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;

@SuppressWarnings("unchecked")
public class SlpStudentActivityMineBindingImpl extends SlpStudentActivityMineBinding implements com.nd.sdp.component.slp.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 13 to 21 are views found by id. Slots 0 to 12 are the root and the tagged views
        // whose tags the constructor clears, so mapBindings needs 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 13);
        sViewsWithIds.put(R.id.img_End, 14);
        sViewsWithIds.put(R.id.img_tea_head, 15);
        sViewsWithIds.put(R.id.ll_ti, 16);
        sViewsWithIds.put(R.id.tv_number_of_queries_title, 17);
        sViewsWithIds.put(R.id.tv_teacher_answers_title, 18);
        sViewsWithIds.put(R.id.tv_teacher_adopt_title, 19);
        sViewsWithIds.put(R.id.tv_teacher_adopts_title, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SlpStudentActivityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 reserves the single observable slot that setModel registers the model in. Each cast
     * must match the slot its view was mapped to; for example, slot 14 is imgEnd and slot 21 the
     * recycler view.
     */
    private SlpStudentActivityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , null
            , new ViewStubProxy((ViewStub) bindings[13])
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            );
        // These tags only served to find the views while mapping; clearing them leaves each view's
        // tag free for other use.
        this.clHeadTab.setTag(null);
        this.llNumberOfQueries.setTag(null);
        this.llTeacherAdopt.setTag(null);
        this.llTeacherAdopts.setTag(null);
        this.llTeacherAnswers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        this.tvNumberOfQueries.setTag(null);
        this.tvTeaDistrict.setTag(null);
        this.tvTeaName.setTag(null);
        this.tvTeaSchool.setTag(null);
        this.tvTeacherAdopt.setTag(null);
        this.tvTeacherAdopts.setTag(null);
        this.tvTeacherAnswers.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 4);
        // Each listener gets this binding and a source id that _internalCallbackOnClick switches
        // on. The ids map as 1 header tab to person info, 2 ask count, 3 answer count, 4 accept
        // count and 5 accept rate. Listeners are attached to views only in executeBindings.
        mCallback3 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, which makes the first pass attach the listeners and fill
        // every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x200 rather than ORing. Every mask tested in executeBindings includes
                // this bit, so it alone refreshes everything and earlier bits need not survive.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own bits; pending work in the title stub's binding is not
        // checked.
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
        // Unknown ids return false, so the caller can tell this layout lacks that variable.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.student.model.bean.MineModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.sdp.component.slp.student.MineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.component.slp.student.model.bean.MineModel Model) {
        // Registers the new model in observable slot 0, replacing any earlier registration there,
        // so the model's property notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 stands for the whole model, and every model read in executeBindings tests
            // it, so a new model refreshes all seven text views. A null model sets them to null
            // text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then schedules the rebind.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.sdp.component.slp.student.MineActivity Activity) {
        // The activity is not registered for observation, and its bit 0x2 is in no mask that
        // writes views. Clicks read mActivity directly, so a new activity takes effect on the next
        // tap.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered; any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.student.model.bean.MineModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.student.model.bean.MineModel Model, int fieldId) {
        // Each property id maps to its own bit, so one property change refreshes one text view.
        // Ids not listed return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.schoolName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.areaName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.askCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.answerCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.acceptCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.acceptRate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made during this pass sets bits for a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUserName = null;
        com.nd.sdp.component.slp.student.model.bean.MineModel model = mModel;
        java.lang.String modelSchoolName = null;
        com.nd.sdp.component.slp.student.MineActivity activity = mActivity;
        java.lang.String modelAskCount = null;
        java.lang.String modelAcceptRate = null;
        java.lang.String modelAnswerCount = null;
        java.lang.String modelAreaName = null;
        java.lang.String modelAcceptCount = null;

        // 0x3fd is every defined bit except the activity bit 0x2, so a change of activity alone
        // skips all model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each mask combines the whole-model bit 0x1, the full-refresh bit 0x200 and one
            // property bit. For example, a userName change sets 0x4, which matches 0x205 here but
            // misses 0x209 and the other masks, so only tvTeaName is rewritten below.
            if ((dirtyFlags & 0x205L) != 0) {
                    // read model.userName
                    modelUserName = (model != null) ? model.getUserName() : null;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    // read model.schoolName
                    modelSchoolName = (model != null) ? model.getSchoolName() : null;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    // read model.askCount
                    modelAskCount = (model != null) ? model.getAskCount() : null;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    // read model.acceptRate
                    modelAcceptRate = (model != null) ? model.getAcceptRate() : null;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    // read model.answerCount
                    modelAnswerCount = (model != null) ? model.getAnswerCount() : null;
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    // read model.areaName
                    modelAreaName = (model != null) ? model.getAreaName() : null;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    // read model.acceptCount
                    modelAcceptCount = (model != null) ? model.getAcceptCount() : null;
            }
        }
        // Only the full refresh attaches listeners. They stay valid when the activity changes
        // because they reach it at tap time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.clHeadTab.setOnClickListener(mCallback2);
            ((android.widget.LinearLayout) this.llNumberOfQueries).setOnClickListener(mCallback3);
            ((android.widget.LinearLayout) this.llTeacherAdopt).setOnClickListener(mCallback5);
            ((android.widget.LinearLayout) this.llTeacherAdopts).setOnClickListener(mCallback6);
            ((android.widget.LinearLayout) this.llTeacherAnswers).setOnClickListener(mCallback4);
        }
        // Uses the same masks as the reads above, so each view is written only when its value was
        // read in this pass; otherwise the null default would blank it.
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberOfQueries, modelAskCount);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeaDistrict, modelAreaName);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeaName, modelUserName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeaSchool, modelSchoolName);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherAdopt, modelAcceptCount);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherAdopts, modelAcceptRate);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherAnswers, modelAnswerCount);
        }
        // Forwards the pass to the title stub's binding once the stub has been inflated.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.nd.sdp.component.slp.student.MineActivity activity = mActivity;



        // mActivity is copied into a local before the switch, so the null check and the call in
        // each case see the same object. With no activity, a tap does nothing.
        switch(sourceId) {
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickAcceptCount(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickAskCount(callbackArg_0);
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickAcceptRate(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickAnswerCount(callbackArg_0);
                }
                break;
            }
            // Source 1 comes from mCallback2, attached to the header tab clHeadTab.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.openPersonInfoActivity(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): activity
        flag 2 (0x4L): model.userName
        flag 3 (0x8L): model.schoolName
        flag 4 (0x10L): model.areaName
        flag 5 (0x20L): model.askCount
        flag 6 (0x40L): model.answerCount
        flag 7 (0x80L): model.acceptCount
        flag 8 (0x100L): model.acceptRate
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
