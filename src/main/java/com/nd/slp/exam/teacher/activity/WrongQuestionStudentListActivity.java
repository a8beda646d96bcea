/*
 * Lists the students linked to one error question and opens a student's error question on tap.
 * Callers build the launch intent with the static getIntent(Context, params), which stores the
 * params under "key_error_question_params". onCreate sets up the list and then hands the intent to
 * the presenter. updateStudentList fills the list, and row taps go to presenter.toErrorQuestion.
 */
package com.nd.slp.exam.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.WrongQuestionStudentListAdapter;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.question.ErrorQuestionStudentInfo;
import com.nd.slp.exam.teacher.presenter.WrongQuestionStudentListPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IWrongQuestionStudentListView;
import com.nd.slp.teacher.exam.R;

import java.util.List;

public class WrongQuestionStudentListActivity extends BasePActivity<IWrongQuestionStudentListView,
		WrongQuestionStudentListPresenter> implements IWrongQuestionStudentListView {

	private ListView mListView;

	private WrongQuestionStudentListAdapter mAdapter;

	@Override
	protected WrongQuestionStudentListPresenter createPresenter() {
		return new WrongQuestionStudentListPresenter();
	}

	/**
	 * A static overload, separate from Activity.getIntent(). The params travel as an extra, so
	 * they must be serialisable into an Intent.
	 */
	public static Intent getIntent(Context context, ErrorQuestionStudentsParams params) {
		Intent intent = new Intent();
		intent.setClass(context, WrongQuestionStudentListActivity.class);
		intent.putExtra("key_error_question_params", params);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slp_te_activity_wrong_question_student_list);
		setTitleText(R.string.slp_te_wrong_question_student_title);
		
		mListView = (ListView) findViewById(R.id.listview);
		mAdapter = new WrongQuestionStudentListAdapter(getApplicationContext());
		// The empty view shows whenever the adapter is empty, both before data arrives and when
		// the list comes back empty.
		mListView.setEmptyView(findViewById(R.id.tv_empty));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mAdapter != null) {
					ErrorQuestionStudentInfo item = mAdapter.getItem(position);
					mPresenter.toErrorQuestion(item);
				}
			}
		});

		// Called last, after the adapter exists, because updateStudentList writes straight into
		// mAdapter.
		mPresenter.init(getIntent());
	}

	/**
	 * Replaces the adapter's whole data set, then redraws the list.
	 */
	@Override
	public void updateStudentList(List<ErrorQuestionStudentInfo> list) {
		mAdapter.setData(list);
		mAdapter.notifyDataSetChanged();
	}


}
