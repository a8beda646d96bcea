/*
 * Binds a teacher-choice row to a SelectTeacherItemModel and forwards taps on the row to a
 * FaqSelectTeacherAdapter. The model's getters feed a group heading, name, teaching years,
 * resolved count, school name and a circular avatar; the heading is hidden when its text is empty.
 * Property changes on the model reach onFieldChange, set one bit each in mDirtyFlags and request a
 * rebind, and executeBindings rewrites only the views those bits touch. The click listener is
 * built once in the constructor and reads the current item and adapter fields at click time, so a
 * later setAdapter takes effect without a rebind.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.adapter.FaqSelectTeacherAdapter;
import com.nd.slp.student.faq.vm.SelectTeacherItemModel;

public class FaqSelectTeacherItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because all seven views are found by binding tags; none is looked up by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView groupTitleView;
    private final TextView userNameView;
    private final TextView teachYearsView;
    private final TextView resolvedNumView;
    private final TextView schoolNameView;
    public final ImageView photoHeader;
    // variables
    private SelectTeacherItemModel mTeacherItem;
    /**
     * Read only when the row is clicked, in _internalCallbackOnClick; no view value depends on it.
     */
    private FaqSelectTeacherAdapter mAdapter;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes that arrive during this pass set
        // new bits and lead to another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teacherItemUserName = null;
        java.lang.String teacherItemResolvedNum = null;
        java.lang.String teacherItemSchoolName = null;
        java.lang.String teacherItemUserAvatar = null;
        java.lang.String teacherItemTeachYears = null;
        com.nd.slp.student.faq.vm.SelectTeacherItemModel teacherItem = mTeacherItem;
        com.nd.slp.student.faq.adapter.FaqSelectTeacherAdapter adapter = mAdapter;
        java.lang.String teacherItemGroupTitle = null;
        boolean teacherItemGroupTitleIsEmpty = false;
        int teacherItemGroupTitleIsEmptyGoneVisible = 0;

        // 0x1fd covers bit 0x1 (item replaced), 0x100 (invalidateAll) and the six property bits
        // 0x4 through 0x80. Bit 0x2, set by setAdapter, is in no mask here, so changing the
        // adapter rewrites no view.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Mask 0x105 = 0x100 | 0x4 | 0x1. TextUtils.isEmpty is true for null as well as "", so
            // with no item the heading is GONE, while a title such as "Math" makes it VISIBLE.
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.groupTitle
                        teacherItemGroupTitle = teacherItem.getGroupTitle();
                    }


                    // read TextUtils.isEmpty(teacherItem.groupTitle)
                    teacherItemGroupTitleIsEmpty = TextUtils.isEmpty(teacherItemGroupTitle);
                // Records in the local flags which branch of the empty test holds: 0x400 when the
                // title is empty, 0x200 otherwise.
                if((dirtyFlags & 0x105L) != 0) {
                    if(teacherItemGroupTitleIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(teacherItem.groupTitle) ? View.GONE : View.VISIBLE
                    teacherItemGroupTitleIsEmptyGoneVisible = teacherItemGroupTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Every remaining field follows the same pattern, bit 0x1 plus 0x100 plus its own
            // property bit; for example, 0x181 adds the schoolName bit 0x80.
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.schoolName
                        teacherItemSchoolName = teacherItem.getSchoolName();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.userName
                        teacherItemUserName = teacherItem.getUserName();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.teachYears
                        teacherItemTeachYears = teacherItem.getTeachYears();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.resolvedNum
                        teacherItemResolvedNum = teacherItem.getResolvedNum();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (teacherItem != null) {
                        // read teacherItem.userAvatar
                        teacherItemUserAvatar = teacherItem.getUserAvatar();
                    }
            }
        }
        // Only a full refresh (0x100) attaches the listener. It is the same mCallback0 object each
        // time and it looks up the item and adapter when tapped, so replacing either needs no
        // reattach.
        if ((dirtyFlags & 0x100L) != 0) {

            this.rootLayout.setOnClickListener(mCallback0);
        }
        // Text and visibility are set under one mask, so both always follow the same groupTitle
        // value.
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.groupTitleView, teacherItemGroupTitle);
            this.groupTitleView.setVisibility(teacherItemGroupTitleIsEmptyGoneVisible);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.userNameView, teacherItemUserName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.teachYearsView, teacherItemTeachYears);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.resolvedNumView, teacherItemResolvedNum);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.schoolNameView, teacherItemSchoolName);
        }
        // A null item passes a null avatar URL; the default circle avatar drawable from this
        // module's resources is passed alongside it.
        if ((dirtyFlags & 0x109L) != 0) {

            BindingAdapterUtil.loadCircleImage(this.photoHeader, teacherItemUserAvatar, this.getDrawableFromResource(this.photoHeader, R.drawable.slp_ic_circle_default_avatar));
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FaqSelectTeacherItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: slot 0, the teacher item.
        super(bindingComponent, root, 1);
        // Seven tagged views, indexes 0 to 6. The avatar sits at index 2 even though its field is
        // assigned last, and index 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupTitleView = (TextView) bindings[1];
        this.groupTitleView.setTag(null);
        this.userNameView = (TextView) bindings[3];
        this.userNameView.setTag(null);
        this.teachYearsView = (TextView) bindings[4];
        this.teachYearsView.setTag(null);
        this.resolvedNumView = (TextView) bindings[5];
        this.resolvedNumView.setTag(null);
        this.schoolNameView = (TextView) bindings[6];
        this.schoolNameView.setTag(null);
        this.photoHeader = (ImageView) bindings[2];
        this.photoHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask, the listener mask included, so this one bit
                // refreshes everything; any pending bits are overwritten.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 207 sets the item and id 5 sets the adapter; other ids return false, telling the
        // caller this layout has no such variable.
        if (207 == variableId) {
            setTeacherItem((SelectTeacherItemModel) variable);
        }
        else if (5 == variableId) {
            setAdapter((FaqSelectTeacherAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTeacherItem(SelectTeacherItemModel TeacherItem) {
        // Points observation slot 0 at the new item, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, TeacherItem);
        this.mTeacherItem = TeacherItem;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new item rewrites all six fields on the next
            // pass; the listener mask needs 0x100 and is not hit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    public SelectTeacherItemModel getTeacherItem() {
        return mTeacherItem;
    }
    public void setAdapter(FaqSelectTeacherAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so this rebind rewrites no view; the new
            // adapter is used from the next click on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public FaqSelectTeacherAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTeacherItem((SelectTeacherItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeacherItem(SelectTeacherItemModel TeacherItem, int fieldId) {
        // Field 0 means the whole item changed and reuses bit 0x1. Each named property gets its
        // own bit from 0x4 to 0x80, and any other id returns false. Example: a schoolName change
        // sets 0x80, which only the 0x181 mask matches, so only schoolNameView is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // groupTitle
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // userAvatar
        else if (fieldId == 224) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // userName
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // teachYears
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // resolvedNum
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // schoolName
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // teacherItem
        com.nd.slp.student.faq.vm.SelectTeacherItemModel teacherItem = mTeacherItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.nd.slp.student.faq.adapter.FaqSelectTeacherAdapter adapter = mAdapter;



        // A tap before any adapter is set is dropped here. The item is passed along with the
        // tapped view even when it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickTeacherItem(callbackArg_0, teacherItem);
        }
    }
    public static FaqSelectTeacherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FaqSelectTeacherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FaqSelectTeacherItemBinding)DataBindingUtil.<FaqSelectTeacherItemBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.faq_select_teacher_item, root, attachToRoot, bindingComponent);
    }
    public static FaqSelectTeacherItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FaqSelectTeacherItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.faq_select_teacher_item, null, false), bindingComponent);
    }
    public static FaqSelectTeacherItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FaqSelectTeacherItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, including a view already bound,
        // because the constructor clears the root's tag.
        if (!"layout/faq_select_teacher_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqSelectTeacherItemBinding(bindingComponent, view);
    }
}
