/*
 * Binds a search-bar layout to a CommonSearchModel and an IHandlerSearchStub. Model property
 * changes set bits in mDirtyFlags, and requestRebind schedules executeBindings, which reads the
 * model and updates only the views whose bits are set. Text typed into faqSearchText flows the
 * other way, through an inverse listener that calls search.setSearchText. Three click listeners
 * with source ids 1 to 3 lead into _internalCallbackOnClick, which forwards each tap to the model
 * along with the current handler. Listeners and the text watcher are installed only on the
 * full-rebind pass (bit 0x20) that the constructor's invalidateAll call requests.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;

/**
 * Implementing the Listener interface lets the three shared OnClickListener objects call back into
 * _internalCallbackOnClick with their source ids.
 */
public class CommonSearchStubBindingImpl extends CommonSearchStubBinding implements com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 5 of the mapped view array is filled by looking up ll_search_bar by id; slots 0 to
        // 4 hold the other views passed to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_bar, 5);
    }

    public CommonSearchStubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-element array that the private constructor casts into typed view
        // fields; the count must cover the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    private CommonSearchStubBindingImpl(DataBindingComponent bindingComponent, View vc, Object[] viewsWithIds) {
        // The 1 is the number of observable slots; only slot 0, the search model, is ever
        // registered through updateRegistration.
        super(bindingComponent, vc, 1
                , (android.widget.ImageView) viewsWithIds[3]
                , (android.view.View) viewsWithIds[2]
                , (android.widget.EditText) viewsWithIds[1]
                , (android.widget.LinearLayout) viewsWithIds[5]
                , (android.widget.LinearLayout) viewsWithIds[0]
                , (android.widget.TextView) viewsWithIds[4]
        );
        // mapBindings found these views through their binding tags, so once the array is filled
        // the tags are cleared, and setRootTag ties the root view to this binding.
        this.faqClearSearchBtn.setTag(null);
        this.faqSearchTemp.setTag(null);
        this.faqSearchText.setTag(null);
        this.llSearchContainer.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(vc);
        // listeners
        mCallback5 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // faqSearchTemp, 2 for faqClearSearchBtn, 3 for tvSearch.
        mCallback3 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with only the full-rebind bit, so the
        // first executeBindings installs the listeners and reads every model property.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and every view-update mask in executeBindings includes
            // it, so a full pass rewrites all views and reinstalls the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings zeroes the field, including the
            // handler bit 0x2, which no view update checks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than handler and search returns false and changes nothing; a value
        // of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub) variable);
        } else if (BR.search == variableId) {
            setSearch((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub Handler) {
        // Bit 0x2 appears in no mask in executeBindings, because the handler is read only when a
        // click arrives; changing it still schedules a pass but updates no view.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setSearch(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel Search) {
        // updateRegistration(0, ...) moves the slot-0 property observer from the old model to the
        // new one, which is what makes onFieldChange fire for later edits to it.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; returning true tells the base class the change matters, so a
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeSearch((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearch(com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel Search, int fieldId) {
        // Each observed property gets its own bit, so only its view is refreshed: hintString 0x4,
        // searchText 0x8, clearBtnVisibility 0x10. BR._all sets 0x1, which every mask that reads
        // the model contains. Any other property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.hintString) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.searchText) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }else if (fieldId == BR.clearBtnVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub Handler = mHandler;
        java.lang.String searchString = null;
        int searchInt = 0;
        com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel Search = mSearch;

        int clearBtnVisibility = 0;

        // Example: a hintString change sets 0x4. Since 0x4 & 0x31 is 0, visibility is skipped, and
        // since 0x4 & 0x25 is 0x4, only the hint is read and set. With no model, visibility falls
        // back to 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {
            // read search.clearBtnVisibility
            clearBtnVisibility = Search != null ? Search.getClearBtnVisibility() : 0;
        }

        if ((dirtyFlags & 0x25L) != 0) {
            if (Search != null) {
                // read search.hintString
                searchInt = Search.getHintString();
            }
        }

        if ((dirtyFlags & 0x29L) != 0) {
            if (Search != null) {
                // read search.searchText
                searchString = Search.getSearchText();
            }
        }

        // This listener field is an instance initializer, set before the constructor body runs, so
        // it is non-null whenever this full-rebind block executes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.faqClearSearchBtn.setOnClickListener(mCallback4);
            this.faqSearchTemp.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.faqSearchText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) faqSearchTextandroidTextAttrChanged);
            this.tvSearch.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.faqClearSearchBtn.setVisibility(clearBtnVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.faqSearchText.setHint(searchInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so text the inverse listener just copied into the model does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faqSearchText, searchString);
        }
        // bindHistroyRecord receives the whole model, so it reruns only when the model object is
        // replaced, on BR._all, or on a full rebind; a null model is passed as it is.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapterUtil.bindHistroyRecord(this.faqSearchText,Search);
        }
    }

    /**
     * Fires when the EditText's text changes and copies the current text into the model; while no
     * model is set, the typed text stays only in the view.
     */
    private InverseBindingListener faqSearchTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         Inverse of search.searchText
            //         is search.setSearchText((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(faqSearchText);
            boolean searchJavaLangObjectNull = false;
            // search
            com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;

            searchJavaLangObjectNull = (search) != (null);
            if (searchJavaLangObjectNull) {
                search.setSearchText(callbackArg_0);
            }
        }
    };

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Model and handler are copied into locals so that a concurrent setSearch or setHandler
        // cannot swap them mid-call. With no model, a click does nothing; a null handler is passed
        // on to the model unchanged.
        switch (sourceId) {
            case 3: {
                // localize variables for thread safety
                // search
                com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;
                // handler
                com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub handler = mHandler;
                // search != null
                boolean searchJavaLangObjectNull = false;


                searchJavaLangObjectNull = (search) != (null);
                if (searchJavaLangObjectNull) {


                    search.agentSearch(handler);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub handler = mHandler;
                // search != null
                boolean searchJavaLangObjectNull = false;
                // search
                com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;

                searchJavaLangObjectNull = (search) != (null);
                if (searchJavaLangObjectNull) {
                    // A tap on faqSearchTemp starts a search only when the model reports that
                    // instant search is supported; otherwise the tap is ignored.
                    if (search.isSupportInstantSearch()) {

                        search.instantSearch(handler);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub handler = mHandler;
                // search != null
                boolean searchJavaLangObjectNull = false;
                // search
                com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel search = mSearch;

                searchJavaLangObjectNull = (search) != (null);
                if (searchJavaLangObjectNull) {

                    search.agentClickSearchClear(view, handler);


                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
