/*
 * Data binding for a micro-course list row whose root RelativeLayout reacts to clicks. The
 * constructor maps six views and creates one click callback. The first binding pass attaches that
 * callback to the root. Clicks come back through _internalCallbackOnClick, which hands the current
 * model and listener to the adapter's OnItemClickListener. Setting the model or listener only
 * records a dirty bit and requests a rebind. Neither is observed, and no view text is bound from
 * the model in this class.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.student.partner.adapter.MicroCourseAdapter;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.cmp.slp.student.partner.generated.callback.OnClickListener;

public class SlpStuPartnerItemMicroCourseBindingImpl extends SlpStuPartnerItemMicroCourseBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five child views take slots 1 to 5, and the root RelativeLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibtn_micro_course_preview, 1);
        sViewsWithIds.put(R.id.tv_micro_course_title, 2);
        sViewsWithIds.put(R.id.tv_course, 3);
        sViewsWithIds.put(R.id.tv_micro_course_status, 4);
        sViewsWithIds.put(R.id.tv_micro_course_reason, 5);
    }
    private final RelativeLayout mboundView0;
    /**
     * The callback carries source id 1 and routes clicks back into _internalCallbackOnClick on
     * this binding.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Begins with every bit set until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SlpStuPartnerItemMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpStuPartnerItemMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so onFieldChange can never fire a rebind.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first binding pass has a non-null
        // listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the model changed, 0x2 the listener changed and 0x4 invalidate
                // all.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((MicroCourseInfo) variable);
        }
        else if (BR.itemListener == variableId) {
            setItemListener((MicroCourseAdapter.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(MicroCourseInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // The 0x1 bit it sets is not tested in executeBindings, so this rebind leaves the row's
        // views as they are.
        super.requestRebind();
    }
    @Override
    public void setItemListener(MicroCourseAdapter.OnItemClickListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MicroCourseInfo model = mModel;
        MicroCourseAdapter.OnItemClickListener itemListener = mItemListener;

        // The click callback is attached only on the invalidate-all bit. It reads the model and
        // listener when clicked, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields when the click happens, so a listener set after the first bind, say by
        // setItemListener, is still the one called.
        MicroCourseInfo model = mModel;
        MicroCourseAdapter.OnItemClickListener itemListener = mItemListener;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;



        itemListenerJavaLangObjectNull = (itemListener) != (null);
        // When no listener is set the click is dropped. A null model is passed on to the listener
        // as it is.
        if (itemListenerJavaLangObjectNull) {




            itemListener.onItemClick(callbackArg_0, model);
        }
    }
}
