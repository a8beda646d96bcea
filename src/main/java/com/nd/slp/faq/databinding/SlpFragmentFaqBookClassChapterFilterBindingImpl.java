/*
 * Binds the book and class chapter filter layout to a FaqClassSettingBookChapterFilterFragment.
 * The constructor collects the layout's views into a 16-slot array. It hands the period, grade,
 * subject, version, child version and book rows and tables to the superclass, and keeps the root,
 * a cancel text and a cancel area itself. Three click listeners, each carrying a numeric source
 * id, send taps through _internalCallbackOnClick to whichever fragment is set at that moment. Bit
 * 0x1 marks a fragment change and bit 0x2 a full invalidation, and executeBindings only attaches
 * the listeners when 0x2 is set.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment;

public class SlpFragmentFaqBookClassChapterFilterBindingImpl extends SlpFragmentFaqBookClassChapterFilterBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry pairs a view id with its index in the bindings array that the constructor
        // casts from; indices 0 to 3 are not in this table yet are still read by the constructor.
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
    // all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView cancelText;
    @NonNull
    private final android.view.View cancelArea;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener filterConfirmListener;
    @Nullable
    private final android.view.View.OnClickListener filterCancelAreaListener;
    @Nullable
    private final android.view.View.OnClickListener filterCancelListener;

    public SlpFragmentFaqBookClassChapterFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering indices 0 to 15 in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SlpFragmentFaqBookClassChapterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which is why onFieldChange has
        // nothing to handle; the casts must follow the superclass constructor's parameter order.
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
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the view after mapping, and the same is done for each kept view
        // below.
        this.rootLayout.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[1];
        this.cancelText.setTag(null);
        this.cancelArea = (android.view.View) bindings[3];
        this.cancelArea.setTag(null);
        this.textView.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        this.filterConfirmListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        this.filterCancelAreaListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        this.filterCancelListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 (all bits set) becomes just 0x2, the
                // one bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setFragment, even though
            // executeBindings does no view work for 0x1 alone.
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
            setFragment((com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment) variable);
        }
        else {
            // Any other variable id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable FaqClassSettingBookChapterFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only bit 0x1 is set, so no listener is re-attached; the new fragment takes effect
            // because the callbacks read mFragment at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the local field count is 0, so nothing is ever observed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment fragment = mFragment;
        // After construction the flags are 0x2, so the listeners are attached; after only
        // setFragment they are 0x1, and 0x1 & 0x2 = 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelText.setOnClickListener(filterCancelListener);
            this.cancelArea.setOnClickListener(filterCancelAreaListener);
            this.textView.setOnClickListener(filterConfirmListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment fragment = mFragment;


                // A click before any setFragment call, or after setFragment(null), does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // The cancel area (id 3) and the cancel text (id 1) both lead to
                    // onClickFilterCancel.
                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
}
