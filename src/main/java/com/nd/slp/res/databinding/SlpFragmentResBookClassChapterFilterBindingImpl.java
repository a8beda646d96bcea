/*
 * Concrete binding for the book/class/chapter filter layout. It finds the views, attaches three
 * click listeners on the first full rebind and sends each click to the bound fragment. A click
 * reaches _internalCallbackOnClick through an OnClickListener that carries a source id. Ids 1 and
 * 3 call onClickFilterCancel and id 2 calls onClickFilterConfirm, each only while a fragment is
 * set. setFragment, invalidateAll and executeBindings share the dirty flags under this object's
 * lock, and no observable fields are tracked.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * The single receiver for all three click callbacks.
 */
public class SlpFragmentResBookClassChapterFilterBindingImpl extends SlpFragmentResBookClassChapterFilterBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 15 are filled from these ids. Slot 5 becomes the period table, slot 15 the
        // book table and so on, so each number must agree with the casts passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_ll_ndr_period, 4);
        sViewsWithIds.put(R.id.filter_center_period_layout, 5);
        sViewsWithIds.put(R.id.slp_ll_ndr_grade, 6);
        sViewsWithIds.put(R.id.filter_center_grade_layout, 7);
        sViewsWithIds.put(R.id.slp_ll_ndr_subject, 8);
        sViewsWithIds.put(R.id.filter_center_subject_layout, 9);
        sViewsWithIds.put(R.id.slp_ll_ndr_version, 10);
        sViewsWithIds.put(R.id.filter_center_version_layout, 11);
        sViewsWithIds.put(R.id.slp_ll_ndr_child_version, 12);
        sViewsWithIds.put(R.id.filter_center_child_version_layout, 13);
        sViewsWithIds.put(R.id.slp_ll_ndr_book, 14);
        sViewsWithIds.put(R.id.filter_center_book_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * A plain View, not a TextView, yet it gets a click listener like the others.
     */
    @NonNull
    private final android.view.View mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SlpFragmentResBookClassChapterFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResBookClassChapterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[15]
            , (android.widget.TableLayout) bindings[13]
            , (android.widget.TableLayout) bindings[7]
            , (android.widget.TableLayout) bindings[5]
            , (android.widget.TableLayout) bindings[9]
            , (android.widget.TableLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 triggers listener attachment, so any other pending bit is replaced.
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
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. A new fragment still takes effect
            // because the callbacks read mFragment when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together keeps a change made during this pass pending for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment fragment = mFragment;
        // Example: the constructor leaves 0x2, so the first pass attaches all three listeners. A
        // later setFragment leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback9);
            this.textView.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A null fragment makes the click do nothing.
                com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            // Same handler as case 1, so mboundView1 and mboundView3 both call
            // onClickFilterCancel.
            case 3: {
                com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
}
