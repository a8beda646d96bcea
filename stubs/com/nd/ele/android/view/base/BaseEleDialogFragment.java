// Stand-in for the maker's e-learning view base (com.nd.ele.android.view.base): a dialog fragment of the e-learning
// frame whose view is kept in rootView and whose Restore fields are filled from its arguments.
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.hermes.frame.view.HermesDialogFragment;
import com.nd.sdp.android.ele.common.base.view.base.BaseActivity;

public abstract class BaseEleDialogFragment extends HermesDialogFragment {

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.restore(this, getArguments());
    }
}
