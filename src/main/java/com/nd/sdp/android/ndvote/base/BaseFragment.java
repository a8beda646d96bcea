package com.nd.sdp.android.ndvote.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the vote fragments: reads the business context from the arguments.
 */
public class BaseFragment extends Fragment {
    protected String mBizContextId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mBizContextId = args.getString("bizContextId");
        }
    }
}
