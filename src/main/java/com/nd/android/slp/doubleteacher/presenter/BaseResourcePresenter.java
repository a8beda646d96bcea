/*
 * Abstract base for presenters whose view implements IBaseResourceView; it adds nothing to
 * BasePresenter.
 */
package com.nd.android.slp.doubleteacher.presenter;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IBaseResourceView;

public abstract class BaseResourcePresenter<T extends IBaseResourceView> extends BasePresenter<T> {

}
