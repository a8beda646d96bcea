/*
 * Supplies the first item passed into the class entity build: a Student named from a string
 * resource, with a default class picture. It reads the view's Context, so it needs an attached
 * view.
 */
package com.nd.sdp.component.slp.health.presenter;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.widget.studentlist.StudentListView;

public class PhysicaModelingPresenter extends StudentListViewPresenter<IKnowledgeHomeView> {

    @Override
    public StudentListView.Student getFirstItemObject() {
        StudentListView.Student student = new StudentListView.Student();
        student.setName(getView().getContext().getString(R.string.slp_health_knowledge_class_map));
        student.setDefaultImageResid(R.drawable.slp_teacher_ic_class_headphoto);
        return student;
    }
}
