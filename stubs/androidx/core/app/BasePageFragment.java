// Stand-in for the plug-in host's page fragment (not a class of androidx): when a callback class is
// set, each page fragment creates one and takes its context and layout inflater from it.
package androidx.core.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class BasePageFragment extends Fragment {
    private static Class<? extends PageFragmentCallback> sCallbackClass;
    private PageFragmentCallback mCallback;

    public static void setPageFragmentCallbackClass(Class<? extends PageFragmentCallback> callbackClass) {
        sCallbackClass = callbackClass;
    }

    /** The context that the fragment has without the callback. */
    public Context getSuperContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (sCallbackClass != null) {
            try {
                mCallback = sCallbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + sCallbackClass, e);
            }
            mCallback.onCreate(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return mCallback == null ? super.getContext() : mCallback.getContext(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return mCallback == null ? super.onGetLayoutInflater(savedInstanceState) : mCallback.getLayoutInflater(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCallback != null) {
            mCallback.onDestroy(this);
        }
    }
}
