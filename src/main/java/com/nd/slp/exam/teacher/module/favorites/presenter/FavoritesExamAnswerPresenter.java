/*
 * Presenter for the favorites exam-answer fragment. It builds the page view model from the
 * fragment's resources, passes refresh requests back to the fragment, and exposes the base class's
 * view reference.
 */
package com.nd.slp.exam.teacher.module.favorites.presenter;

import com.nd.slp.exam.teacher.databinding.BaseDatabindingPresenter;
import com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel;

import java.lang.ref.Reference;

public class FavoritesExamAnswerPresenter extends BaseDatabindingPresenter<FavoritesExamAnswerFragment, FavoritesExamAnswerModel> {

    @Override
    protected FavoritesExamAnswerModel createViewModel() {
        // The fragment must already be attached, because its resources are read here.
        return new FavoritesExamAnswerModel(getView().getResources());
    }

    @Override
    public void refreshData() {
        getView().refreshData();
    }

    public Reference<FavoritesExamAnswerFragment> getFragmentRef() {
        return getViewRef();
    }
}
