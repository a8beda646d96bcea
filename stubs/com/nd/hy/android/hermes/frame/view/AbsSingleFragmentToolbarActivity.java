// Stand-in for the maker's e-learning frame (com.nd.hy.android.hermes.frame): a screen whose Restore fields are filled
// from its intent's extras, that shows its layout and puts the fragment of onCreateFragment in the layout's
// container (fl_hermes_container), then runs afterCreate.
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.R;
import com.nd.sdp.android.ele.common.base.view.base.BaseActivity;

public abstract class AbsSingleFragmentToolbarActivity<F extends Fragment> extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract F onCreateFragment();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.restore(this, getIntent().getExtras());
        onBaseCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_hermes_container, onCreateFragment()).commit();
        }
        afterCreate(savedInstanceState);
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }
}
