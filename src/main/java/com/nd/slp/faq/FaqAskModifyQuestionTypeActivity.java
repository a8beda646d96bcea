/*
 * Lets the user pick question types for a subject and returns the edited list to the caller. The
 * types come from a serializable list in the intent extras; only when that list is absent or empty
 * are they fetched over the network, keyed by the subject code. On that network path, earlier
 * choices passed as a JSON string mark matching items hidden, and carry the user's text over to
 * the "other" item. The title bar's right button returns the list only when both adapter checks
 * pass. While a request is loading, the back key is swallowed.
 */
package com.nd.slp.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.slp.faq.adapter.FaqAskModifyQuestionTypeAdapter;
import com.nd.slp.faq.bean.QuestionTypeParam;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqAskModifyQuestionTypeBinding;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.CodeItemInfo;
import com.nd.slp.sdk.networkx.data.CodeTitleInfo;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqAskModifyQuestionTypeActivity extends BaseBindingActivity {
	private static final String TAG = FaqAskModifyQuestionTypeActivity.class.getSimpleName();
	/**
	 * Prefix joined to the lowercased subject code to build the code-type key, e.g. subject code
	 * "MATH" gives "question_type_math".
	 */
	private final String QUESTION_TYPE = "question_type_";
	private String mSubjectCode;
	private String mQuestionTypeContent;
	private List<CodeTitleInfo> mData;
	private List<QuestionTypeParam>  mQuestionTypeParamList;
	private FaqAskModifyQuestionTypeAdapter mAdapter;
	private CommonTitleBar mTitleBar;
	private SlpFaqActivityFaqAskModifyQuestionTypeBinding mBinding;
	/**
	 * Its state drives the loading/error views set up in onCreate and decides whether onKeyDown
	 * swallows the back key.
	 */
	private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 输入法弹出时平移窗口内容
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_ask_modify_question_type);
		// 自定义titleBar方案
		mTitleBar = new CommonTitleBar(getResources());
		mTitleBar.setTitle(getResources(), R.string.slp_faq_submit_question_type_select);
		mTitleBar.setRightText(getString(R.string.slp_faq_question_confirm));
		mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
		Intent intent = getIntent();
		// Must run after the binding exists, because init may set an adapter on myRecyclerView
		// straight away.
		init(intent);

		mBinding.setActivity(this);
		setState(mBinding.stateViewStub, mCommonLoadingState);
		setTitleBar(mBinding.titleViewStub, mTitleBar);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);
	}

	private void init(Intent intent) {
		mSubjectCode = intent.getStringExtra("question_type_subject_code");
		mQuestionTypeContent = intent.getStringExtra("question_type_subject_code_old_content");
		// Unchecked cast; when this list is non-empty it is shown as given and no request is made.
		mData = (List<CodeTitleInfo>)intent.getExtras().getSerializable("question_type_subject_list");
		if (mData != null && mData.size() > 0) {
			mAdapter = new FaqAskModifyQuestionTypeAdapter(this, mData);
			mBinding.myRecyclerView.setAdapter(mAdapter);
		} else {
			// Earlier choices are parsed only on this branch, since only the network result
			// applies them.
			if (mQuestionTypeContent != null) {
				mQuestionTypeParamList = new Gson().fromJson(mQuestionTypeContent, new TypeToken<List<QuestionTypeParam>>(){}.getType());
			}

			getData();
		}
	}

	private void getData() {
		// The call runs asynchronously; the activity keeps showing its current state until the
		// callback arrives.
		RequestClient.buildService(SdkRequestService.class).getCodeType(QUESTION_TYPE + mSubjectCode.toLowerCase()).enqueue(new Callback<List<CodeItemInfo>>() {
			@Override
			public void onResponse(Call<List<CodeItemInfo>> call, Response<List<CodeItemInfo>> response) {
				// The state goes to FINISHED before the body is checked, so an empty or unusable
				// body leaves a finished screen with no adapter.
				mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
				// Only the first code group's items are used; the rest of the body is ignored.
				if (response != null && response.body() != null && !response.body().isEmpty() && response.body().get(0) != null && response.body().get(0).getItems() != null) {
					mData = response.body().get(0).getItems();
					int i, j;

					// Each fetched item is checked against every earlier choice; a code match
					// hides it, and if its name equals the localized "other type" label it also
					// receives the name the user typed earlier.
					if (mQuestionTypeParamList != null) {
						for (i = 0; i < mData.size(); i++) {
							CodeTitleInfo codeTitleInfo = mData.get(i);
							for (j = 0; j < mQuestionTypeParamList.size(); j++) {
								QuestionTypeParam questionTypeParam = mQuestionTypeParamList.get(j);
								if (codeTitleInfo.getCode().equals(questionTypeParam.getCode())) {
									codeTitleInfo.setHidden(true);
									if (codeTitleInfo.getName().equals(getString(R.string.slp_faq_other_type))) {
										codeTitleInfo.setOtherType(questionTypeParam.getName());
									}
								}
							}
						}
					}

					// A fresh adapter is built on each successful response, replacing any earlier
					// one.
					mAdapter = new FaqAskModifyQuestionTypeAdapter(FaqAskModifyQuestionTypeActivity.this, mData);
					mBinding.myRecyclerView.setAdapter(mAdapter);
				}
			}

			@Override
			public void onFailure(Call<List<CodeItemInfo>> call, Throwable t) {
				// The error page says so, and a tap on it asks again.
				mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
			}
		});
	}

	@Override
	public void onClickErrorState(View view) {
		// Going back to LOADING also makes onKeyDown block the back key until the retry answers.
		mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
		getData();
	}

	@Override
	public void onClickTitleRight(View view) {
		super.onClickTitleRight(view);
		checkData();
	}

	private void checkData() {
		// With no adapter yet (list never loaded) or a failed check, tapping confirm does nothing
		// and the screen stays open.
		if (mAdapter != null && mAdapter.isQuestionTypeSelected() && mAdapter.isQuestionOtherTypeSelected()) {
			setActivityResult();
		}
	}

	private void setActivityResult() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The whole list given to the adapter goes back, including the hidden flags and "other"
		// text set above, not a filtered subset.
		bundle.putSerializable("question_type_list", (Serializable)mData);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key during LOADING is consumed; every other key or state goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mCommonLoadingState.getState() == CommonLoadingState.State.LOADING) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
