/*
 * Contract that ties the created-assignment list presenter to its view, both typed to
 * ICreatedAssignment through the generic list base.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.main.list.base.IListPresenter;

public interface IMyCreatedListPresenter extends IListPresenter<ICreatedAssignment> {

    interface IView extends IListPresenter.IView<ICreatedAssignment> {
    }
}
