/*
 * Shows the user's answers as a paged list filtered by course, answer status and search text, and
 * opens the question detail when a row is tapped. Filter changes, pull-to-refresh, search edits
 * and error retries all call loadData(0) to reload from the first page. Reaching the last row
 * calls loadData with the loaded row count to append the next page. One Subscription field tracks
 * the request in flight: a first-page load cancels it, an append is dropped while it runs, and
 * onDestroy cancels it. Responses go through setViewModel, which fills the shared model list and
 * sets the loading state.
 */
package com.nd.slp.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.adapter.FaqMyAnswersAdapter;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqMyAnswersBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.MyAnswerItemBean;
import com.nd.slp.student.faq.network.bean.MyAnswersBean;
import com.nd.slp.faq.vm.AnswerStatusModel;
import com.nd.slp.faq.vm.MyAnswerItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的回答列表
 */

public class FaqMyAnswersActivity extends BaseBindingActivity {
	private static final String TAG = FaqMyAnswersActivity.class.getSimpleName();
	/**
	 * Page size sent as the rows argument of every request.
	 */
	private static final int ROWS_PER_LOADING = 10;
	public static Intent getIntent(Context context) {
		return new Intent(context, FaqMyAnswersActivity.class);
	}
	/**
	 * The adapter is built on this same list, so it is changed in place and then the adapter is
	 * notified.
	 */
	private final List<MyAnswerItemModel> mData = new ArrayList<>();
	private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
	private SlpFaqActivityFaqMyAnswersBinding mBinding;
	private FaqMyAnswersAdapter mAdapter;
	private CommonSearchModel mSearchModel;
	private CommonCodeModel mCommonCodeModel;
	private AnswerStatusModel mAnswerStatusModel;
	private CommonCodeItemBean mSelectedCourse;
	// 3: 全部 2: 已删除
	private String mSelectedAnswerStatusCode = "3";
	/**
	 * Last request started; loadData and onDestroy use it to cancel or skip overlapping requests.
	 */
	private Subscription mSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_my_answers);
		mBinding.setActivity(this);
		mBinding.setLoadingState(mCommonLoadingState);
		mCommonCodeModel = new CommonCodeModel(getResources());
		mBinding.setCommonCodeModel(mCommonCodeModel);
		setTitleBar(mBinding.titleViewStub, R.string.slp_faq_my_answers_title);
		setState(mBinding.stateViewStub, mCommonLoadingState);
		mSearchModel = new CommonSearchModel();
		mSearchModel.bizType.set("FAQ_CENTER");
		mSearchModel.setHintString(R.string.slp_faq_center_search_hint);
		setSearchBar(mBinding.searchViewStub, mSearchModel);
		mAnswerStatusModel = new AnswerStatusModel(getResources());
		mBinding.setAnswerStatusModel(mAnswerStatusModel);
		mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
		mAdapter = new FaqMyAnswersAdapter(this, mData);
		mAdapter.setOnItemClickListener((view, item) -> {
			startActivity(FaqQuestionDetailActivity.getIntent(this, item.getQuestionId()));
		});
		mBinding.myRecyclerView.setAdapter(mAdapter);
		mBinding.swipyrefreshlayout.setColorSchemeResources(R.color.slp_main_color);
		mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
			Log.d(TAG, "onRefresh..");
			// Pull-to-refresh always restarts from the first page.
			loadData(0);
		});
		mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
			@Override
			public void onScrollUp() {
				mAdapter.setDefaultFooterView();
			}

			@Override
			public void onLastItemVisible(int visibleItemCount) {
				Log.d(TAG, "onLastItemVisible..");
				// The offset is the number of rows already loaded without the footer; after two
				// full pages of 10 the next request asks for offset 20.
				loadData(mAdapter.getRealItemCount());
			}
		});
		mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
		// 初始加载第一页数据
		loadData(0);
	}

	/**
	 * 加载数据
	 * @param offset 加载偏移量
	 */
	private void loadData(final int offset) {
		// With no course selected the course filter is sent as null.
		String courseCode = mSelectedCourse != null ? mSelectedCourse.getCode() : null;
		String statusCode = mSelectedAnswerStatusCode;
		String from_from = "";
		// Codes "2" and "3" are not sent as a status: they become an empty status with from_from
		// "delete" or "all". Any other code is sent as the status with an empty from_from.
		if (statusCode.equals("2")) {
			statusCode = "";
			from_from = "delete";
		} else if (statusCode.equals("3")) {
			statusCode = "";
			from_from = "all";
		}

		// While a request runs, an append is ignored so repeated last-row callbacks can't fetch
		// the same page twice; a first-page load cancels the running request so its stale result
		// never arrives.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			if (offset > 0) {
				return;
			}
			mSubscription.unsubscribe();
		}
		// The search text is trimmed before sending; work runs on the io scheduler and results are
		// delivered on the main thread.
		mSubscription = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
				.getMyAnswers(mSearchModel.getSearchText().trim(), courseCode, statusCode, null, offset, ROWS_PER_LOADING, from_from)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MyAnswersBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A failed first page shows the error view; a failed append only shows a
						// toast, so the rows already loaded stay visible.
						if (offset == 0) {
							mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
						} else {
							Toast.makeText(FaqMyAnswersActivity.this, R.string.slp_sdk_view_network_invalid,
									Toast.LENGTH_SHORT).show();
						}
						mAdapter.removeFooterView();
						mBinding.swipyrefreshlayout.setRefreshing(false);
					}

					@Override
					public void onNext(MyAnswersBean response) {
						setViewModel(offset, response);
					}
				});
	}

	private void setViewModel(int offset, MyAnswersBean response) {
		// The list is cleared and the adapter told before inserting, so a first page's insert
		// range starts at position 0.
		if (offset == 0) {
			mData.clear();
			mAdapter.notifyDataSetChanged();
		}

		if (offset == 0 && response.getItems().isEmpty())  {
			mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
		} else if (offset > 0 && response.getItems().isEmpty())  {
			Toast.makeText(FaqMyAnswersActivity.this, R.string.sdk_common_no_more_data,
					Toast.LENGTH_SHORT).show();
			mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
		} else {
			for (MyAnswerItemBean entity: response.getItems()) {
				MyAnswerItemModel vm = new MyAnswerItemModel(getResources(), entity);
				mData.add(vm);
			}

			mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
		}

		// The insert range starts at the request offset, e.g. offset 10 with 10 new items notifies
		// positions 10 to 19; an empty page notifies a zero-size range.
		mAdapter.notifyItemRangeInserted(offset, response.getItems().size());
		mAdapter.removeFooterView();
		mBinding.swipyrefreshlayout.setRefreshing(false);
	}

	/**
	 * 选择课程分类改变事件
	 */
	public void onCourseSelected(AdapterView<?> adapterView, View view, int pos) {
		mSelectedCourse =  mCommonCodeModel.getAvailableCourses().get(pos);
		// The tag marks that the spinner's first selection callback was seen, so that call only
		// records the course and later ones reload.
		if (adapterView.getTag(R.id.tag_view_init) == null) {
			adapterView.setTag(R.id.tag_view_init, new Object());
		} else {
			// 重新加载数据
			loadData(0);
		}
	}

	/**
	 * 我的回答状态改变事件
	 */
	public void onStatusSelected(AdapterView<?> adapterView, View view, int pos) {
		// Same first-callback guard as for the course spinner: the first call only stores the
		// status code.
		mSelectedAnswerStatusCode = mAnswerStatusModel.getCodes().get(pos);
		if (adapterView.getTag(R.id.tag_view_init) == null) {
			adapterView.setTag(R.id.tag_view_init, new Object());
		} else {
			// 重新加载数据
			loadData(0);
		}
	}

	@Override
	public void onSearchTextChanged(Editable text) {
		// 去掉首尾空格,在清空数据时就会显示出所有数据，所以不需要判断其他情况下的是否为空
		if (TextUtils.isEmpty(text.toString()) || !TextUtils.isEmpty(text.toString().trim())) {
			loadData(0);
		}
	}

	/**
	 * 错误页面点击重新加载事件
	 */
	@Override
	public void onClickErrorState(View view) {
		mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
		// Retry starts again from the first page after the state returns to LOADING.
		loadData(0);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops a late response from touching the adapter and views after the
		// activity is gone.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
		super.onDestroy();
	}
}
