package com.nd.slp.favorites.base;

import androidx.databinding.BaseObservable;

/**
 * 数据绑定基类 ViewModel。通过 {@link androidx.databinding.DataBindingUtil}，使布局和处理对象绑定。
 * <br> 和页面生命周期结合，需通过 {@link #attachView(IFavBaseView)} 方式绑定控件。
 */

public abstract class FavBaseViewModel<V extends IFavBaseView> extends BaseObservable {

    protected V mView;

    /**
     * The view is stored before afterAttachView so that the hook can already use getView().
     */
    public void attachView(V view) {
        mView = view;
        afterAttachView();
    }

    /**
     * This is an empty hook, called once for each attachView.
     */
    protected void afterAttachView() {

    }

    public V getView() {
        return mView;
    }

    /**
     * 返回布局中绑定本 ViewModel 的变量 Id（编译后生成的 BR 变量）。
     */
    protected abstract int getVariableId();

}
