/*
 * Shows a two-row panel from its layout. Tapping the unbind row calls the callback the host
 * stored, and tapping the cancel row runs the activity's back handling. The callback is read at
 * click time, so it can be set before or after the view exists. If it is unset, unbind taps do
 * nothing.
 */
package com.nd.sdp.slp.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.nd.sdp.slp.sdk.R;

public class UnbindThirdUserFragment extends Fragment{
    private LinearLayout mUnbindLayout;
    private LinearLayout mCancelLayout;
    private UnbindActionCallback mUnbindActionCallback;

    public interface UnbindActionCallback {
        void onUnbindClick();
    }

    public void setUnbindActionCallback(UnbindActionCallback callback) {
        this.mUnbindActionCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.slp_sdk_fragment_unbind_third_user, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mUnbindLayout = (LinearLayout) rootView.findViewById(R.id.ll_unbind_account);
        mCancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_cancel);

        mUnbindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnbindActionCallback != null) {
                    mUnbindActionCallback.onUnbindClick();
                }
            }
        });
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
