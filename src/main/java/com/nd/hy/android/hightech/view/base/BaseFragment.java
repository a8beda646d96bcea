/*
 * Serves as the base class for the component's fragments. The constructor injects the data
 * services. The content view is inflated from the subclass layout id. getSchedulerTransformer
 * gives subscribers Observables that are tied to the fragment lifecycle, run on the
 * SchedulerProvider scheduler and deliver on the main thread. The class also adds toast helpers
 * and a typed view lookup.
 */
package com.nd.hy.android.hightech.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.ele.android.hightech.data.service.HighTechDataService;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesFragment;
import com.nd.hy.android.hightech.rx.SchedulerProvider;
import com.nd.hy.android.hightech.view.di.component.HighTechViewComponent;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseFragment extends AbsRxHermesFragment {

    @Inject
    ExamDataService examDataService;

    public ExamDataService getExamDataService() {
        return examDataService;
    }

    @Inject
    HighTechDataService hightechDataService;

    public HighTechDataService getHightechDataService() {
        return hightechDataService;
    }

    public BaseFragment() {
        HighTechViewComponent.Instance.get().inject(this);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root view's XML layout parameters are not resolved
        // against the container.
        return inflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    private Observable bindSchedulers(Observable observable) {
        // The lifecycle binding is applied before the scheduler operators.
        return observable.compose(bindLifecycle())
                .subscribeOn(SchedulerProvider.getScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable.Transformer<T, T> getSchedulerTransformer() {
        // Use it as compose(getSchedulerTransformer()). The raw Observable returned by
        // bindSchedulers is passed back through unchecked.
        return observable -> bindSchedulers(observable);
    }

    protected void showToast(String tips) {
        Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int resId) {
        showToast(getString(resId));
    }

    protected <T> T findViewById2(int id) {
        // Returns null when the fragment has no view yet or anymore. The cast is unchecked, so a
        // wrong T only fails where the caller uses the result.
        return getView() == null ? null : (T) getView().findViewById(id);
    }
}
