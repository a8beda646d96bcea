/*
 * Binds one teacher row. It copies the group title, name, teaching years, resolved count and
 * school name from a SelectTeacherItemModel into text views, loads the avatar into the image view
 * held by the superclass, and sends row clicks to FaqSelectTeacherAdapter. Setters and
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then updates just the views whose mask
 * matches. The item is observed in local field slot 0, so its property changes reach the same bits
 * through onFieldChange; the adapter is not observed and is used only in the click callback.
 */
package com.nd.slp.faq.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.FaqSelectTeacherAdapter;
import com.nd.slp.faq.generated.callback.OnClickListener;
import com.nd.slp.faq.vm.SelectTeacherItemModel;

public class SlpFaqSelectTeacherItemBindingImpl extends SlpFaqSelectTeacherItemBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds every bound view through the layout alone, with no
     * included layouts and no id-only lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The text views at binding indexes 1, 3, 4, 5 and 6 show group title, user name, teaching
     * years, resolved count and school name, in that order; index 2 is the avatar image kept by
     * the superclass.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    // listeners
    private final View.OnClickListener mCallback40;

    /**
     * 7 is the number of bound views, indexes 0 to 6, that mapBindings collects into the array the
     * private constructor casts.
     */
    public SlpFaqSelectTeacherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFaqSelectTeacherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setTeacherItem uses it for the item; the ImageView
        // at index 2 goes to the superclass, which exposes it as photoHeader.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.photoHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x100, the full-refresh bit that every mask in executeBindings
        // includes.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a setter, property change or invalidateAll has run
        // since executeBindings last cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.teacherItem == variableId) {
            setTeacherItem((SelectTeacherItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((FaqSelectTeacherAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeacherItem(@Nullable SelectTeacherItemModel TeacherItem) {
        // Replaces whatever object slot 0 observed with the new item, so its later property
        // changes arrive in onFieldChange.
        updateRegistration(0, TeacherItem);
        this.mTeacherItem = TeacherItem;
        synchronized(this) {
            // Bit 0x1 means the whole item changed; every per-view mask includes it, so all
            // item-backed views refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teacherItem);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable FaqSelectTeacherAdapter Adapter) {
        // The adapter is not registered for observation, and bit 0x2 appears in no executeBindings
        // mask, so setting only the adapter rewrites no view.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the teacher item, is observed; returning true tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTeacherItem((SelectTeacherItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each item property to its own bit: groupTitle 0x4, userAvatar 0x8, userName 0x10,
     * teachYears 0x20, resolvedNum 0x40, schoolName 0x80; any other property returns false and
     * causes no rebind.
     */
    private boolean onChangeTeacherItem(SelectTeacherItemModel TeacherItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.groupTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.teachYears) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.resolvedNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.schoolName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive while views are updated set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String teacherItemTeachYears = null;
        int mboundView1VISIBLE = 0;
        String teacherItemGroupTitle = null;
        String teacherItemResolvedNum = null;
        String teacherItemUserAvatar = null;
        SelectTeacherItemModel teacherItem = mTeacherItem;
        FaqSelectTeacherAdapter adapter = mAdapter;
        String teacherItemUserName = null;
        String teacherItemSchoolName = null;

        // 0x1fd covers every bit except the adapter's 0x2. Example: a userName change sets 0x10,
        // which matches only mask 0x111, so only mboundView3 is rewritten.
        if (((dirtyFlags & 0x1fdL) != 0)) {

                if (((dirtyFlags & 0x121L) != 0)) {

                        // With a null item every value stays null, so the texts are set to null
                        // and the avatar loader gets a null URL.
                        if (teacherItem != null) {
                            // read teacherItem.teachYears
                            teacherItemTeachYears = teacherItem.getTeachYears();
                        }
                }
                // The group title drives both text and visibility of mboundView1: a null or empty
                // title gives View.GONE, hiding that header view.
                if (((dirtyFlags & 0x105L) != 0)) {
                        if (teacherItem != null) {
                            // read teacherItem.groupTitle
                            teacherItemGroupTitle = teacherItem.getGroupTitle();
                        }


                        // read TextUtils.isEmpty(teacherItem.groupTitle)
                        boolean groupTitleIsEmpty = TextUtils.isEmpty(teacherItemGroupTitle);
                    if((dirtyFlags & 0x105L) != 0) {
                        if(groupTitleIsEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read TextUtils.isEmpty(teacherItem.groupTitle) ? View.GONE : View.VISIBLE
                        mboundView1VISIBLE = (groupTitleIsEmpty) ? View.GONE : View.VISIBLE;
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
        }
        // The click listener is attached only on a full refresh because mCallback40 never changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, teacherItemGroupTitle);
            this.mboundView1.setVisibility(mboundView1VISIBLE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, teacherItemUserName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, teacherItemTeachYears);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, teacherItemResolvedNum);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, teacherItemSchoolName);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The default avatar drawable is passed to loadCircleImage together with the URL.
            BindingAdapterUtil.loadCircleImage(this.photoHeader, teacherItemUserAvatar, getDrawableFromResource(this.photoHeader, R.drawable.slp_ic_circle_default_avatar));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // teacherItem
        SelectTeacherItemModel teacherItem = mTeacherItem;
        // adapter
        FaqSelectTeacherAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Fields are read into locals first; a null adapter makes the click do nothing, while a
        // null item is still passed through.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            // Forwards the clicked root row view and the item bound at the moment of the click.
            adapter.onClickTeacherItem(callbackArg_0, teacherItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
