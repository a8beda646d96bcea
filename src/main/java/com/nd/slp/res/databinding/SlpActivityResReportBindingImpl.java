/*
 * Implements the report binding with a dirty-flag mask. Bits 0x1, 0x2 and 0x4 track the view
 * model's content, countTip and isEditable observables; 0x8 tracks the view model itself, 0x10 the
 * activity and 0x20 a full invalidation. Setters and field-change callbacks set bits and request a
 * rebind. executeBindings takes and clears the mask, re-reads only the observables whose branch is
 * dirty, re-registers them in their slots, and pushes values to the flow layout, edit text, count
 * text and button. Text typed into the edit text flows back into viewModel.content through an
 * inverse listener, and two click callbacks route to the activity's scrollBottom and onSubmit.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.SlpResourceReportActivity;
import com.nd.slp.res.generated.callback.OnClickListener;
import com.nd.slp.res.vm.ResourceReportViewModel;
import com.wefika.flowlayout.FlowLayout;

public class SlpActivityResReportBindingImpl extends SlpActivityResReportBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to their index in the bindings
        // array: the title stub is at 5 and the scroll view at 6, while indices 0 to 4 are the
        // bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }

    /**
     * mboundView0 to mboundView4 are the views with binding expressions, found at indices 0 to 4;
     * the constructor clears their tags after lookup.
     */
    private final LinearLayout mboundView0;
    @NonNull
    private final FlowLayout mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    /**
     * Runs on every text change of the edit text, wired through setTextWatcher in executeBindings,
     * and writes the new text into viewModel.content. It does nothing if the model or its content
     * field is null.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            String textString = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            ResourceReportViewModel viewModel = mViewModel;
            // viewModel.content
            ObservableField<String> viewModelContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x20, so
     * the first executeBindings runs the full-refresh branches.
     */
    private long mDirtyFlags = -1L;

    public SlpActivityResReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of mapped views: five bound views plus the stub and the scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SlpActivityResReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local slots: 0 to 2 for the content, countTip and isEditable observables, and 3 for
        // the view model.
        super(bindingComponent, root, 4
                , (ScrollView) bindings[6]
                , new ViewStubProxy((ViewStub) bindings[5])
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        // Lets the title stub's inner binding, once inflated, be run from this binding's
        // executeBindings.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 1);
        // Runs only after both callbacks exist, because the full refresh attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bit. 0x20 is part of every mask tested in
            // executeBindings, so this bit alone makes every branch run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even one for the activity alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((SlpResourceReportActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ResourceReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable SlpResourceReportActivity Activity) {
        // The activity is not observed, so nothing is registered; bit 0x10 only makes
        // executeBindings re-run onFocus.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ResourceReportViewModel ViewModel) {
        // Slot 3 watches the whole model; registering a new object moves the slot's listener off
        // the previous one.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCountTip((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsEditable((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModel((ResourceReportViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> dataBinding_ModelField_, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableField.set reports, sets the bit;
        // any other fieldId returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCountTip(ObservableField<String> dataBinding_ModelField_, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsEditable(ObservableField<Boolean> dataBinding_ModelField_, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A BR._all change on the model sets 0x8, the same bit as setViewModel, so every observable
     * and the flow layout are re-read.
     */
    private boolean onChangeViewModel(ResourceReportViewModel dataBinding_ModelField_, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the mask under the lock, so a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelContentGet = null;
        ObservableField<String> viewModelContent = null;
        ObservableField<Boolean> viewModelIsEditable = null;
        boolean viewModelIsEditableGet = false;
        String viewModelCountTipGet = null;
        ResourceReportViewModel viewModel = mViewModel;
        ObservableField<String> viewModelCountTip = null;
        SlpResourceReportActivity activity = mActivity;


        // 0x2f is 0x20, 0x8, 0x4, 0x2 and 0x1 together, so model reads are skipped unless a full
        // refresh, the model or one of its observables is dirty.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 covers a full refresh, the model or content. Example: typing sets content,
            // onChangeViewModelContent sets 0x1, and only this read and the edit-text update
            // guarded by 0x29 run.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registering on each pass moves the slot-0 listener to the current content
                // field, or clears it when the model or field is null.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEditable
                    viewModelIsEditable = viewModel.isEditable;
                }
                updateRegistration(2, viewModelIsEditable);


                if (viewModelIsEditable != null) {
                    // read viewModel.isEditable.get(); a null value counts as false
                    viewModelIsEditableGet = ViewDataBinding.safeUnbox(viewModelIsEditable.get());
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.countTip
                    viewModelCountTip = viewModel.countTip;
                }
                updateRegistration(1, viewModelCountTip);


                if (viewModelCountTip != null) {
                    // read viewModel.countTip.get()
                    viewModelCountTipGet = viewModelCountTip.get();
                }
            }
        }
        // 0x28 is a full refresh or a model change, so the flow layout is not refilled when only
        // one of the model's observables changes.
        if ((dirtyFlags & 0x28L) != 0) {

            SlpResourceReportActivity.flowLayoutData(this.mboundView1, viewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelContentGet);
        }
        // Listeners and the text watcher are attached only on a full refresh. They read mActivity
        // and mViewModel when an event fires, so later setter calls need not re-attach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback12);
        }
        // 0x30 is a full refresh or a new activity.
        if ((dirtyFlags & 0x30L) != 0) {

            SlpResourceReportActivity.onFocus(this.mboundView2, activity);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // With no model or no isEditable field the value stays false, so the edit text is
            // disabled.
            this.mboundView2.setEnabled(viewModelIsEditableGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelCountTipGet);
        }
        // The stub's binding exists only after the stub inflates; running it here keeps it updated
        // in step with this binding.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback11;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // activity
        SlpResourceReportActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        switch (sourceId) {
            case 2: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // activity.onSubmit()
                    activity.onSubmit();
                }
                break;
            }
            case 1: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // activity.scrollBottom()
                    activity.scrollBottom();
                }
                break;
            }
        }
    }
}
