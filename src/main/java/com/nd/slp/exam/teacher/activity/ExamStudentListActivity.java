/*
 * Shows an exam's students in two five-column avatar grids, each headed by a count. One grid holds
 * students whose join status is "Submit" and the other holds everyone else. The presenter receives
 * the launching intent and later calls refreshData. refreshData appends avatar URLs and names to
 * parallel lists that the two adapters were built around, then refresh rewrites both headings and
 * tells both adapters to redraw.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.ExamStudentListAdapter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentListInfo;
import com.nd.slp.exam.teacher.entity.StudentListInfo;
import com.nd.slp.exam.teacher.presenter.ExamStudentListPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamStudentListView;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试学生列表窗口
 */
public class ExamStudentListActivity extends BasePActivity<IExamStudentListView, ExamStudentListPresenter> implements IExamStudentListView
{
    /**
     * Parallel lists: index i of a URL list and of its name list describe the same student, so the
     * two are always appended together. The adapters were handed these same list objects, so the
     * lists are filled in place rather than replaced.
     */
    private List<String> mUnSubmitUrlList = new ArrayList<>();
    private List<String> mUnSubmitNameList = new ArrayList<>();

    private List<String> mSubmitUrlList = new ArrayList<>();
    private List<String> mSubmitNameList = new ArrayList<>();

    private RecyclerView mRvSubmited;
    private TextView     mTvSubmited;

    private RecyclerView mRvUnsubmit;
    private TextView     mTvUnsubmit;

    private ExamStudentListAdapter mUnSubmitAdapter;
    private ExamStudentListAdapter mSubmitAdapter;

    @Override
    protected ExamStudentListPresenter createPresenter()
    {
        return new ExamStudentListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slp_exam_activity_student_list);

        // Views and adapters are created before the presenter is initialised, so refreshData finds
        // them in place even if the presenter answers at once.
        initView();

        setTitleText(getString(R.string.slp_exam_tea_student_list));

        mPresenter.init(getIntent());
    }

    private void initView()
    {
        mTvUnsubmit = (TextView) findViewById(R.id.tv_unsubmit);
        mTvSubmited = (TextView) findViewById(R.id.tv_submited);

        mRvUnsubmit = (RecyclerView) findViewById(R.id.rv_unsubmit);
        mRvSubmited = (RecyclerView) findViewById(R.id.rv_submited);

        mUnSubmitAdapter = new ExamStudentListAdapter(mUnSubmitUrlList, mUnSubmitNameList, this);
        mSubmitAdapter = new ExamStudentListAdapter(mSubmitUrlList, mSubmitNameList, this);

        mRvSubmited.setLayoutManager(new GridLayoutManager(this, 5));
        mRvUnsubmit.setLayoutManager(new GridLayoutManager(this, 5));

        mRvSubmited.setAdapter(mSubmitAdapter);
        mRvUnsubmit.setAdapter(mUnSubmitAdapter);

        // The first refresh shows both headings with a count of 0 before any data arrives.
        refresh();
    }

    @Override
    public void refreshData(ExamStudentListInfo studentList)
    {
        // Nothing is cleared first, so each call adds to what earlier calls put in the lists.
        for (StudentListInfo stuInfo : studentList.getItems())
        {
            // Only an exact, case-sensitive "Submit" counts as submitted; any other status goes to
            // the unsubmitted grid.
            if (stuInfo.getJoin_status().equals("Submit"))
            {
                // The user id string is parsed to a long to build the avatar URL; a non-numeric id
                // throws NumberFormatException.
                mSubmitUrlList.add(CommonBiz.getRealAvatarUrl(Long.valueOf(stuInfo.getUser_id())));
                mSubmitNameList.add(stuInfo.getReal_name());
            }
            else
            {
                mUnSubmitUrlList.add(CommonBiz.getRealAvatarUrl(Long.valueOf(stuInfo.getUser_id())));
                mUnSubmitNameList.add(stuInfo.getReal_name());
            }
        }
        refresh();
    }

    private void refresh()
    {
        // Counts come from the URL list sizes, which equal the name list sizes because both are
        // appended together.
        mTvSubmited.setText(String.format(getString(R.string.slp_exam_student_list_submit), mSubmitUrlList.size()));
        mTvUnsubmit.setText(String.format(getString(R.string.slp_exam_student_list_unsubmit), mUnSubmitUrlList.size()));

        mUnSubmitAdapter.notifyDataSetChanged();
        mSubmitAdapter.notifyDataSetChanged();
    }
}
