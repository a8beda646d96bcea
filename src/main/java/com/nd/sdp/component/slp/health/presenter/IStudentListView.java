/*
 * View contract for StudentListViewPresenter: it receives the built class entities and provides a
 * Context that presenters use to read resources.
 */
package com.nd.sdp.component.slp.health.presenter;

import android.content.Context;

import com.nd.sdp.component.slp.health.widget.studentlist.StudentListView;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

import java.util.List;

public interface IStudentListView extends IBaseView {
    void initStudentListView(List<StudentListView.ClassEntity> lists);

    // 用于获取 使用 StudentListView 的宿主 Context 对象
    Context getContext();
}
