/*
 * Declares the presenter contract for the received-assignment list, with both the presenter and
 * its view callbacks typed to IReceivedAssignment items.
 */
package com.nd.sdp.im.assignment.ui.main.list.received;

import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.ui.main.list.base.IListPresenter;

/**
 * 我收到的和我接收方的list页面 Presenter
 */
public interface IMyReceivedListPresenter extends IListPresenter<IReceivedAssignment> {

    public interface IView extends IListPresenter.IView<IReceivedAssignment>{

    }
}
