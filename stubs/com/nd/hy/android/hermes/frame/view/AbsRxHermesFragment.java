// Stand-in for the maker's e-learning frame (com.nd.hy.android.hermes.frame): a fragment whose Restore fields are
// filled from its arguments, whose view comes from onCreateContentView, that runs afterCreate once the view is
// there and receives the event bus's events while it has its view; bindLifecycle ends a subscription with the
// fragment.
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.ele.common.base.view.base.BaseActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class AbsRxHermesFragment extends Fragment {
    private final PublishSubject<Void> mDestroyed = PublishSubject.create();
    protected LayoutInflater inflater;

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.restore(this, getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDestroyed.onNext(null);
        super.onDestroy();
    }

    public <T> Observable.Transformer<T, T> bindLifecycle() {
        return observable -> observable.takeUntil(mDestroyed);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return getView() == null ? null : (T) getView().findViewById(id);
    }
}
