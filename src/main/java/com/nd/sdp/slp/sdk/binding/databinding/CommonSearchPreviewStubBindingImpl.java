/*
 * Concrete binding for the search preview stub. It maps four views and keeps the search model
 * registered for property changes. Setters and property changes only set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits under the lock and updates
 * only the views whose masks match. Text typed into etSearch flows back into the model through the
 * inverse listener, and clicks go to the handler's cancel and onClickSearchClear.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.BR;

public class CommonSearchPreviewStubBindingImpl extends CommonSearchPreviewStubBinding implements com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings resolves only the four tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private AfterTextChangedImpl mAfterTextChangedImpl;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSearchTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of search.searchText
            //         is search.setSearchText(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch))
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // search
            com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;
            // search != null
            boolean androidxDatabindingViewDataBindingSafeUnboxSearchJavaLangObjectNull = false;
            // With no search model attached, typed text is dropped instead of stored.
            androidxDatabindingViewDataBindingSafeUnboxSearchJavaLangObjectNull = (search) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxSearchJavaLangObjectNull) {


                search.setSearchText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20. The bits
     * mean: 0x1 search object, 0x2 handler, 0x4 hintString, 0x8 searchText, 0x10
     * clearBtnVisibility, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;
    public CommonSearchPreviewStubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views into bindings[0..3]: the root LinearLayout, the
        // EditText, the clear ImageView and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonSearchPreviewStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for observing the search model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x20 alone matches every mask in
                // executeBindings and so refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including right after a setter and before the
            // scheduled rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so an unknown variable is ignored;
        // the base activity and fragment do not check the result.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity) variable);
        }
        else if (BR.search == variableId) {
            setSearch((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setSearch(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel Search) {
        // Moves observation to the new model, so property changes on the previous model no longer
        // trigger rebinds here.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the search model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel Search, int fieldId) {
        // BR._all marks the whole model dirty (0x1), which refreshes all three properties; a
        // single property sets only its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hintString) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.searchText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.clearBtnVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when search is null: no text, and zero for both hint and
        // visibility; zero is View.VISIBLE, so the clear button shows.
        java.lang.String searchSearchText = null;
        int searchClearBtnVisibility = 0;
        int searchHintString = 0;
        com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity handler = mHandler;
        com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;
        AfterTextChangedImpl etSearchAfterTextChangedHandler = null;

        // 0x22 means the handler changed or a full rebind is due. A null handler leaves the
        // after-text handler null.
        if ((dirtyFlags & 0x22L) != 0) {

                // read handler
                if (handler != null) {
                    // read handler.onSearchTextChanged
                    if (mAfterTextChangedImpl == null) {
                        mAfterTextChangedImpl = new AfterTextChangedImpl();
                    }
                    etSearchAfterTextChangedHandler = mAfterTextChangedImpl.setValue(handler);
                }
        }
        // 0x3d covers every search-related bit, and each inner mask adds one property bit to 0x21.
        // Example: a hintString change sets 0x4, which matches only 0x25, so just the hint is
        // re-read and set.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read search != null
                    // read search.getSearchText()
                    if (search != null) {
                        searchSearchText = search.getSearchText();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read search != null
                    // read search.getClearBtnVisibility()
                    if (search != null) {
                        searchClearBtnVisibility = search.getClearBtnVisibility();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // read search != null
                    // read search.getHintString()
                    if (search != null) {
                        searchHintString = search.getHintString();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.etSearch.setHint(searchHintString);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to the current text, so writing back
            // the value just typed does not loop through the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, searchSearchText);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The watcher is replaced whenever the handler changes; etSearchTextAttrChanged is
            // always passed, so two-way updates continue even without a handler.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, etSearchAfterTextChangedHandler, etSearchTextAttrChanged);
        }
        // Click listeners are set only on a full rebind; they read mHandler at click time, so a
        // later handler change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setVisibility(searchClearBtnVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity handler = mHandler;
        // handler != null
        boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;


        // Id 2 is the TextView's callback and id 1 the clear ImageView's; with a null handler
        // either click does nothing.
        switch(sourceId) {
            case 2: {
                // handler.cancel()
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {


                    handler.cancel();
                }
                break;
            }
            case 1: {
                // handler.onClickSearchClear(callbackArg_0)
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {



                    handler.onClickSearchClear(callbackArg_0);
                }
                break;
            }
        }
    }

    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity value;
        public AfterTextChangedImpl setValue(com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass no after-text handler;
            // the same instance is reused across rebinds.
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.onSearchTextChanged(arg0); 
        }
    }
}
