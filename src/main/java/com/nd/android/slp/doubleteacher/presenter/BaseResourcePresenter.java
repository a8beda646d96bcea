package com.nd.android.slp.doubleteacher.presenter;

import com.nd.android.slp.doubleteacher.view.IBaseResourceView;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;

/**
 * Adds no members; it only limits the view type to IBaseResourceView for resource presenters.
 */
public abstract class BaseResourcePresenter<T extends IBaseResourceView> extends BasePresenter<T> {

}
