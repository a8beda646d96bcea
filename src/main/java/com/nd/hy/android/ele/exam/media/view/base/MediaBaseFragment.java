package com.nd.hy.android.ele.exam.media.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The exam media's fragments: the layout of {@link #getLayoutId()}, the
 * {@link com.nd.hy.android.commons.data.Restore} fields filled from the arguments, then
 * {@link #afterCreate(Bundle)} once the view is there.
 */
public abstract class MediaBaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MediaBaseActivity.restore(this, getArguments());
        afterCreate(savedInstanceState);
    }
}
