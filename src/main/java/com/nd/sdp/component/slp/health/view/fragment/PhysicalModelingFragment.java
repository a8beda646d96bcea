/*
 * Lists classes with their students in an expandable list and opens a knowledge map when a row is
 * tapped. afterCreateView wraps the layout's ExpandableListView in a StudentListView, logs a
 * platform function event and asks PhysicaModelingPresenter for first data. The presenter delivers
 * classes through initStudentListView, which fills the list and reports success. In each group,
 * the row at child position 0 opens the class-level map and any other row opens that student's
 * personal map.
 */
package com.nd.sdp.component.slp.health.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.presenter.IKnowledgeHomeView;
import com.nd.sdp.component.slp.health.presenter.PhysicaModelingPresenter;
import com.nd.sdp.component.slp.health.view.activity.KnowledgeMapPersonalActivity;
import com.nd.sdp.component.slp.health.view.activity.SpKnowledgeMapGroupActivity;
import com.nd.sdp.component.slp.health.widget.studentlist.StudentListView;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.teacer.base.BaseFragment;

import java.util.List;

public class PhysicalModelingFragment extends BaseFragment<IKnowledgeHomeView, PhysicaModelingPresenter> implements IKnowledgeHomeView, StudentListView.OnStudentClickListener {

    private StudentListView mListView;

    @Override
    protected PhysicaModelingPresenter createPresenter() {
        return new PhysicaModelingPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_sp_teacher_fragment_knowledge_home;
    }

    @Override
    protected void afterCreateView(View view) {
        // mListView is created before firstInitData, since the data callback writes straight into
        // it.
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expandable_listview);
        mListView = new StudentListView(getContext(), expandableListView);
        mListView.setOnStudentClickListener(this);
        SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Teacher.getFenXi_ZhiShiDiTu());
        mPresenter.firstInitData();
    }


    // 初始化数据
    @Override
    public void initStudentListView(List<StudentListView.ClassEntity> classEntities) {
        mListView.setData(classEntities);
        // Only the first class is expanded, and only when at least one exists; a null or empty
        // list still ends in the success view.
        if (classEntities != null && classEntities.size() > 0) {
            mListView.expandGroup(0);
        }
        mListView.notifyDataSetChanged();
        mPresenter.showSuccessView();
    }

    /**
     * Ignored when no presenter has been created yet; otherwise shows loading, resets the
     * presenter, then refetches.
     */
    public void refresh() {
        if (mPresenter != null) {
            showLoadingView();
            mPresenter.reset();
            mPresenter.refreshData();
        }
    }
    /**
     * Returns the hosting activity's application context, which is also what the getIntent calls
     * below receive.
     */
    @Override
    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onChildClick(StudentListView.ClassInfo classInfo, StudentListView.Student studentInfo, int groupPosition, int childPosition) {
        // Child position 0 stands for the whole class and opens the class map with its id and
        // name; for example childPosition 2 opens the personal map for that student's uid and
        // name.
        if (childPosition == 0) {
            startActivity(SpKnowledgeMapGroupActivity.getIntent(getContext(), classInfo.getClassId(), classInfo.getClassName()));
        } else {
            startActivity(KnowledgeMapPersonalActivity.getIntent(getContext(), studentInfo.getUid(), studentInfo.getName()));
        }
    }
}
