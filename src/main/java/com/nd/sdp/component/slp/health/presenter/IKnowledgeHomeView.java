/*
 * Adds nothing to IStudentListView; PhysicaModelingPresenter uses it as its view type.
 */
package com.nd.sdp.component.slp.health.presenter;

public interface IKnowledgeHomeView extends IStudentListView {

}
