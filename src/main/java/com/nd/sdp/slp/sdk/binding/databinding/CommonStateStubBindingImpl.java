/*
 * Drives the state stub's frames, texts and click targets from a single CommonLoadingState.
 * Observed property changes set bits in mDirtyFlags, and executeBindings reads only the properties
 * whose bits are set and updates the matching views. mboundView0's visibility is derived from the
 * model's state enum, while the other frames take visibility ints straight from the model. Two
 * click listeners, ids 1 and 2, forward taps on button and mboundView7 to the handler's
 * onClickErrorState and onClickEmptyState. The full-rebind bit 0x100, set by invalidateAll in the
 * constructor, installs those listeners and loads the GIF.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class CommonStateStubBindingImpl extends CommonStateStubBinding implements com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id alone; all nine mapped slots are tagged views, each cast below by
     * its index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public CommonStateStubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a nine-element array, slots 0 to 8: slot 5 is the button passed to
        // the super constructor, and the other eight become the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommonStateStubBindingImpl(DataBindingComponent bindingComponent, @NonNull View vc, Object[] viewsWithIds) {
        // The 1 is the observable slot count; only slot 0, the loading-state model, is registered.
        super(bindingComponent, vc, 1
                , (android.widget.TextView) viewsWithIds[5]
        );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) viewsWithIds[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) viewsWithIds[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) viewsWithIds[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) viewsWithIds[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) viewsWithIds[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) viewsWithIds[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) viewsWithIds[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) viewsWithIds[8];
        this.mboundView8.setTag(null);
        setRootTag(vc);
        // listeners
        mCallback8 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 1);
        // Source id 1 belongs to button and id 2 to mboundView7; _internalCallbackOnClick switches
        // on these ids.
        mCallback9 = new com.nd.sdp.slp.sdk.binding.generated.callback.OnClickListener(this, 2);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit, and every view-update mask in executeBindings includes
            // it, so a full pass rereads all properties, resets the listeners and reloads the GIF.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than handler and loadingState returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub) variable);
        } else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub Handler) {
        // Bit 0x2 lies outside the 0x1fd mask and every view mask, because the handler is read
        // only at click time.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // updateRegistration(0, ...) moves the slot-0 observer to the new model, so
        // onChangeLoadingState hears that model's later property changes.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState __dummyParamSoDataBindCanRebindMethodCreationWoNPEWhenUsingObsvbPlzReFactorMe, int fieldId) {
        // One bit per observed property: loadingVisibility 0x4, errorVisibility 0x8, tipsMessage
        // 0x10, showTips 0x20, emptyVisibility 0x40, emptyMessge 0x80. BR._all sets 0x1, which
        // every mask that reads the model shares. The state enum is read under mask 0x101, so it
        // is refreshed on BR._all, on a new model or on a full rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.loadingVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.errorVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.tipsMessage) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.showTips) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.emptyVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.emptyMessge) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub Handler = mHandler;
        CommonLoadingState.State loadingStateState = null;
        int loadingStateErrorVisibility = 0;
        java.lang.String loadingStateTipsMessage = null;
        java.lang.String loadingStateEmptyMessge = null;
        int loadingStateInt = 0;
        boolean stateInPendingBoolean2 = false;
        int loadingStateInt4 = 0;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState = mLoadingState;
        boolean loadingStateBoolean = false;
        int tipsVisibility = 0;
        boolean stateInfinished = false;
        int stateVisibility = 0;

        // 0x1fd covers every bit except the handler bit 0x2, so a handler-only change skips all
        // model reads.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                if (LoadingState != null) {
                    // read loadingState.errorVisibility
                    loadingStateErrorVisibility = LoadingState.getErrorVisibility();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (LoadingState != null) {
                    // read loadingState.tipsMessage
                    loadingStateTipsMessage = LoadingState.getTipsMessage();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (LoadingState != null) {
                    // read loadingState.emptyVisibility
                    loadingStateInt = LoadingState.getEmptyVisibility();
                }
            }

            // showTips selects View.VISIBLE or View.GONE for mboundView4; with no model the flag
            // stays false, so that view is hidden.
            if ((dirtyFlags & 0x121L) != 0) {
                if (LoadingState != null) {
                    // read loadingState.isShowTips()
                    loadingStateBoolean = LoadingState.isShowTips();
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (loadingStateBoolean) {
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x2000;
                    }
                }
                if (loadingStateBoolean) {
                    tipsVisibility = View.VISIBLE;
                } else {
                    tipsVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (LoadingState != null) {
                    // read loadingState.loadingVisibility
                    loadingStateInt4 = LoadingState.getLoadingVisibility();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (LoadingState != null) {
                    // read loadingState.emptyMessge
                    loadingStateEmptyMessge = LoadingState.getEmptyMessge();
                }
            }
            // Bits above 0x100 are local to this pass. 0x200 records that the state is not
            // FINISHED, so the PENDING comparison below runs only in that case, like the right
            // side of a short-circuit or.
            if ((dirtyFlags & 0x101L) != 0) {

                if (LoadingState != null) {
                    // read loadingState.state
                    loadingStateState = LoadingState.getState();
                }
                stateInfinished = loadingStateState == CommonLoadingState.State.FINISHED;

                if ((dirtyFlags & 0x101L) != 0) {
                    if (stateInfinished) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {
            if (loadingStateState != null) {
                // read loadingState.state == PENDING
                stateInPendingBoolean2 = loadingStateState == CommonLoadingState.State.PENDING;
            }
        }

        if ((dirtyFlags & 0x101L) != 0) {
            // the stub is hidden while the state is FINISHED or PENDING
            boolean stateHidden = stateInfinished || stateInPendingBoolean2;
            if ((dirtyFlags & 0x101L) != 0) {
                if (stateHidden) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Example: state PENDING gives stateInfinished false and sets 0x200, and the PENDING
            // check is then true, so mboundView0 gets 8 (View.GONE). A null state leaves both
            // false, so it gets 0 (View.VISIBLE).
            if (stateHidden) {
                stateVisibility = 8;
            } else {
                stateVisibility = 0;
            }
        }


        // The GIF from this asset path is loaded into mboundView2 only on a full rebind, never on
        // a model property change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.button.setOnClickListener(mCallback8);
            BindingAdapterUtil.setGifAnimation(this.mboundView2, "file:///android_asset/slp_common_loading.gif");
            this.mboundView7.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Only mboundView0 takes a visibility computed here; the frames below take the int
            // values the model returns, used unchanged.
            this.mboundView0.setVisibility(stateVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView1.setVisibility(loadingStateInt4);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView3.setVisibility(loadingStateErrorVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // With no model the message stays null and the view shows no text; setText skips the
            // update when the shown text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, loadingStateTipsMessage);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.mboundView4.setVisibility(tipsVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView6.setVisibility(loadingStateInt);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, loadingStateEmptyMessge);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Only the handler matters for these clicks: it is copied to a local before the null
        // check, and with no handler the tap is ignored.
        switch (sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickErrorState(view);
                }
                break;
            }
            case 2: {
                // handler
                com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickEmptyState(view);
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
