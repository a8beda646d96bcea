/*
 * Shows the students tied to an error question, using parameters packed by the static
 * getIntent(Context, params). onCreate hands the intent extras to the presenter, which replies
 * with updateStudentList to install a fresh adapter. A tap on a row sends that row's student back
 * to mPresenter.clickStudent.
 */
package com.nd.slp.exam.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.UtsStudentAdapter;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.report.UtsStudentInfo;
import com.nd.slp.exam.teacher.presenter.UtsStudentListPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IUtsStudentListView;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 错题学生列表
 */
public class UtsStudentListActivity extends BasePActivity<IUtsStudentListView, UtsStudentListPresenter> implements IUtsStudentListView
{
    private ListView          mListView;
    private UtsStudentAdapter mAdapter;

    @Override
    protected UtsStudentListPresenter createPresenter()
    {
        return new UtsStudentListPresenter();
    }

    /**
     * This static overload does not replace Activity.getIntent(). The params travel under
     * "key_error_question_params" and reach the presenter with all other extras.
     */
    public static Intent getIntent(Context cxt, ErrorQuestionStudentsParams params)
    {
        Intent i = new Intent();
        i.setClass(cxt, UtsStudentListActivity.class);
        i.putExtra("key_error_question_params", params);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slp_te_activity_wrong_question_student_list);

        initComponent();

        // This is the Activity's own no-argument getIntent(), not the static builder above.
        mPresenter.init(getIntent().getExtras());
    }

    private void initComponent()
    {
        setTitleText(R.string.slp_te_student_list_view_title);
        mListView = (ListView) findViewById(R.id.listview);
        // The empty view shows while the list has no adapter or the adapter is empty.
        mListView.setEmptyView(findViewById(R.id.tv_empty));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                UtsStudentInfo student = mAdapter.getItem(position);
                mPresenter.clickStudent(student);
            }
        });
    }

    @Override
    public void updateStudentList(List<UtsStudentInfo> studentList)
    {
        // Each update replaces the adapter, so the click handler always reads rows from the latest
        // list.
        mAdapter = new UtsStudentAdapter(studentList);
        mListView.setAdapter(mAdapter);
    }

}
