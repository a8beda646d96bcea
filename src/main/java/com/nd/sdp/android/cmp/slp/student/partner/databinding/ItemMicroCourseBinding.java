/*
 * Binds one micro-course list row. It maps a root RelativeLayout and four child views, holds an
 * item listener and a MicroCourseInfo model, and turns a click on the row root into
 * onItemClick(view, model). The click listener is attached only in a pass where the invalidate-all
 * bit 0x4 is set. Setting the listener or the model sets bit 0x1 or 0x2 and requests a rebind but
 * changes no view, because the click handler reads both fields when the click happens. No objects
 * are observed, so onFieldChange always returns false.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.slp.student.partner.adapter.MicroCourseAdapter;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.ot.R;

public class ItemMicroCourseBinding extends ViewDataBinding implements OnClickListener.Listener {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_micro_course_preview, 1);
        sViewsWithIds.put(R.id.tv_micro_course_title, 2);
        sViewsWithIds.put(R.id.tv_course, 3);
        sViewsWithIds.put(R.id.tv_micro_course_status, 4);
    }
    // views
    public final ImageView ibtnMicroCoursePreview;
    private final RelativeLayout mboundView0;
    public final TextView tvCourse;
    public final TextView tvMicroCourseStatus;
    public final TextView tvMicroCourseTitle;
    // variables
    private MicroCourseAdapter.OnItemClickListener mItemListener;
    private MicroCourseInfo mModel;
    // listeners
    private final View.OnClickListener mCallback38;

    public ItemMicroCourseBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed-field slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // There are five slots: 0 is the row root and 1 to 4 are the ids mapped above. Only the
        // root's tag is cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibtnMicroCoursePreview = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourse = (TextView) bindings[3];
        this.tvMicroCourseStatus = (TextView) bindings[4];
        this.tvMicroCourseTitle = (TextView) bindings[2];

        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 for the item listener, 0x2 for the model and 0x4 for
                // invalidate-all.
                mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // 101 selects the item listener and 115 selects the model. Any other id returns false.
            case 101 :
                setItemListener((MicroCourseAdapter.OnItemClickListener) variable);
                break;
            case 115 :
                setModel((MicroCourseInfo) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setItemListener(MicroCourseAdapter.OnItemClickListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // This sets the listener bit and requests a rebind, although executeBindings acts only
            // on bit 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public MicroCourseAdapter.OnItemClickListener getItemListener() {
        return mItemListener;
    }
    public void setModel(MicroCourseInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit is set and a rebind is requested, but no view shows the model. It
            // reaches the listener only through a click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public MicroCourseInfo getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MicroCourseAdapter.OnItemClickListener itemListener = mItemListener;
        MicroCourseInfo model = mModel;

        // After the constructor the flags are 0x4, so the root gets its click listener. A later
        // setModel leaves 0x2, and 0x2 & 0x4 is 0, so the listener is not reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback38);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        MicroCourseInfo model = mModel;
        // itemListener
        MicroCourseAdapter.OnItemClickListener itemListener = mItemListener;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;

        // Both fields are read at click time, so a model set after binding is the one passed. With
        // no listener set, the click does nothing.
        itemListenerJavaLangObjectNull = (itemListener) != (null);
        if (itemListenerJavaLangObjectNull) {
            itemListener.onItemClick(callbackArg_0, model );
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static ItemMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMicroCourseBinding)DataBindingUtil.<ItemMicroCourseBinding>inflate(inflater, R.layout.item_micro_course, root, attachToRoot, bindingComponent);
    }
    public static ItemMicroCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMicroCourseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_micro_course, null, false), bindingComponent);
    }
    public static ItemMicroCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMicroCourseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_micro_course has this tag. Any other tag, or a missing
        // one, throws.
        if (!"layout/item_micro_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMicroCourseBinding(bindingComponent, view);
    }
}
