/*
 * Binds a MineModel and a MineActivity to a profile screen: seven text views show model fields,
 * and five tappable areas forward clicks to the activity. setModel registers the model as observed
 * local field 0, so its property-change events reach onFieldChange, which turns each changed
 * property into one bit of mDirtyFlags. setModel, setActivity and invalidateAll set bits and
 * request a rebind. executeBindings then takes and clears the flags under the lock, calls only the
 * getters whose bits are set, and writes only the affected views. Clicks pass through
 * OnClickListener objects tagged 1 to 5, which call back into _internalCallbackOnClick.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.MineActivity;
import com.nd.sdp.component.slp.student.R;

public class SlpStudentActivityMineBindingSw600dpImpl extends SlpStudentActivityMineBinding implements com.nd.sdp.component.slp.student.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 13 to 21 are views found by id that
        // have no binding expression. Slots 0 to 12 hold the root and the tagged views that are
        // bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 13);
        sViewsWithIds.put(R.id.img_End, 14);
        sViewsWithIds.put(R.id.img_tea_head, 15);
        sViewsWithIds.put(R.id.tabs, 16);
        sViewsWithIds.put(R.id.tv_number_of_queries_title, 17);
        sViewsWithIds.put(R.id.tv_teacher_answers, 18);
        sViewsWithIds.put(R.id.tv_teacher_adopt_title, 19);
        sViewsWithIds.put(R.id.tv_teacher_adopts_title, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
    }
    /**
     * Root LinearLayout, taken from slot 0 of the bindings array.
     */
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener carries its own source id, and the id does not follow the field name:
     * mCallback8 has id 1, mCallback9 id 2, mCallback10 id 3, mCallback11 id 4 and mCallback12 id
     * 5.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public SlpStudentActivityMineBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the size of the bindings array, covering slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SlpStudentActivityMineBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields (only the model, id 0). The null fills
        // one view field of the base class that has no view here, so that field stays null in this
        // binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags the layout used to locate bound views, leaving those tags free once
        // mapping is done.
        this.clHeadTab.setTag(null);
        this.llNumberOfQueries.setTag(null);
        this.llTeacherAdopt.setTag(null);
        this.llTeacherAdopts.setTag(null);
        this.llTeacherAnswers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub to this binding so that, once the stub is inflated, executeBindings can
        // run the stub's own binding.
        this.titleViewStub.setContainingBinding(this);
        this.tvNumberOfQueries.setTag(null);
        this.tvTeaDistrict.setTag(null);
        this.tvTeaName.setTag(null);
        this.tvTeaSchool.setTag(null);
        this.tvTeacherAdopt.setTag(null);
        this.tvTeacherAdopts.setTag(null);
        this.tvTeacherAnswersTitle.setTag(null);
        // Associates this binding with the root view so a later lookup of the view's binding finds
        // this object.
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.nd.sdp.component.slp.student.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, so the first bind can attach them under the full-rebind
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. Every text mask in executeBindings includes it,
                // and the click listeners are attached only when it is set. Assigning it, instead
                // of OR-ing it, loses nothing, because it already covers every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that onChangeModel sets between binds.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        // Returns false for a variable id this layout does not use, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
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
    public void setModel(com.nd.sdp.component.slp.student.model.bean.MineModel Model) {
        // Registers the new model as observed local field 0, so its property changes arrive in
        // onFieldChange under that id.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model mask, so a new model refreshes all seven texts at
            // once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.nd.sdp.component.slp.student.MineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is left out of the 0x3fd mask and out of every view mask, so changing only
            // the activity rewrites no view. Clicks read mActivity when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the model, is observed. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.student.model.bean.MineModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.student.model.bean.MineModel Model, int fieldId) {
        // BR._all sets 0x1, which refreshes every text. Each single property has its own bit from
        // 0x4 to 0x100. For example, a userName change sets 0x4; in executeBindings only mask
        // 0x205 matches 0x4, so only tvTeaName is rewritten.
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
        // A property this binding does not display returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUserName = null;
        java.lang.String modelSchoolName = null;
        java.lang.String modelAreaName = null;
        java.lang.String modelAcceptRate = null;
        java.lang.String modelAskCount = null;
        com.nd.sdp.component.slp.student.model.bean.MineModel model = mModel;
        java.lang.String modelAnswerCount = null;
        com.nd.sdp.component.slp.student.MineActivity activity = mActivity;
        java.lang.String modelAcceptCount = null;

        // 0x3fd is every bit except 0x2 (the activity). When only the activity changed, no model
        // getter is called.
        if ((dirtyFlags & 0x3fdL) != 0) {
                if ((dirtyFlags & 0x205L) != 0) {
                    // With a null model the strings stay null, and each matching text view is set
                    // to null text.
                    if (model != null) {
                        // read model.userName
                        modelUserName = model.getUserName();
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (model != null) {
                        // read model.schoolName
                        modelSchoolName = model.getSchoolName();
                    }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (model != null) {
                        // read model.askCount
                        modelAskCount = model.getAskCount();
                    }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.acceptRate
                        modelAcceptRate = model.getAcceptRate();
                    }
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (model != null) {
                        // read model.answerCount
                        modelAnswerCount = model.getAnswerCount();
                    }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (model != null) {
                        // read model.areaName
                        modelAreaName = model.getAreaName();
                    }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (model != null) {
                        // read model.acceptCount
                        modelAcceptCount = model.getAcceptCount();
                    }
                }
        }
        // The listeners do not depend on the model, so they are attached only on a full rebind
        // (bit 0x200), which happens first in the constructor.
        if ((dirtyFlags & 0x200L) != 0) {
            this.clHeadTab.setOnClickListener(mCallback8);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.llNumberOfQueries).setOnClickListener(mCallback9);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.llTeacherAdopt).setOnClickListener(mCallback11);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.llTeacherAdopts).setOnClickListener(mCallback12);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.llTeacherAnswers).setOnClickListener(mCallback10);
        }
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
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherAnswersTitle, modelAnswerCount);
        }
        // The stub has a binding only after it is inflated. Its pending bindings then run in the
        // same pass.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    // sourceId is the id given to each OnClickListener created in the constructor
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // The activity is read at click time, so a click with no activity set does nothing.
        MineActivity activity = mActivity;
        // Ids go with views as follows: 1 clHeadTab, 2 llNumberOfQueries, 3 llTeacherAnswers, 4
        // llTeacherAdopt, 5 llTeacherAdopts.
        switch (sourceId) {
            case 1:
                if (activity != null) {
                    activity.openPersonInfoActivity(view);
                }
                break;
            case 2:
                if (activity != null) {
                    activity.onClickAskCount(view);
                }
                break;
            case 3:
                if (activity != null) {
                    activity.onClickAnswerCount(view);
                }
                break;
            case 4:
                if (activity != null) {
                    activity.onClickAcceptCount(view);
                }
                break;
            case 5:
                if (activity != null) {
                    activity.onClickAcceptRate(view);
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
