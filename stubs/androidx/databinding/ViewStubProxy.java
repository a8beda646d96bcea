// Stand-in for androidx.databinding.ViewStubProxy (the data-binding runtime is not served by Maven Central).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** Wraps a ViewStub of a binding layout; binds the stub's layout when it inflates. */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewStub.OnInflateListener mOnInflateListener;
    private ViewDataBinding mContainingBinding;

    /** A stub that its screen inflated before the layout was bound is gone from the tree: null here. */
    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        if (mViewStub == null) {
            return;
        }
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mRoot = inflated;
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource());
                mViewStub = null;
                if (mOnInflateListener != null) {
                    mOnInflateListener.onInflate(stub, inflated);
                    mOnInflateListener = null;
                }
                mContainingBinding.invalidateAll();
                mContainingBinding.forceExecuteBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    /** The inflated layout's root, or null before inflation. */
    public View getRoot() {
        return mRoot;
    }

    /** The inflated layout's binding; null before inflation or when the layout has no binding. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, or null once it has inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }
}
