/*
 * View contract for ExamStudentPresenter: it receives the student list, the index labels with that
 * list, and change notices after searches.
 */
package com.nd.sdp.component.slp.health.presenter;

import com.nd.sdp.component.slp.health.network.entity.SpExamStudentInfo;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

import java.util.List;

public interface IExamStudentView extends IBaseView {
    void initStudentList(List<SpExamStudentInfo> list);

    void initIndexLv(List<String> letters, List<SpExamStudentInfo> students);

    void notifyStudentListChanged();
}
