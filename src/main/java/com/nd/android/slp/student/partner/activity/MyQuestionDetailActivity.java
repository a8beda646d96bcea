/*
 * Shows one of the user's questions with its attachments and answers, and acts as the view for
 * QuestionDetailPresenter. onCreate builds the views first, then passes the launching Intent to
 * the presenter, which calls back into methods such as initQuestionDetail, onEmptyStatusChange and
 * refreshComplete. User actions are forwarded to the presenter: pull-down refresh, attachment
 * taps, adopt, delete, modify and taps on the asker. Delete and adopt go through a
 * ConfirmDialogFragment, whose onOk result is routed by request code. For adoption, the chosen
 * position and answer wait in fields between showConfirmAdoptDialog and onOk.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.slp.student.partner.adapter.AnswerListAdapter2;
import com.nd.android.slp.student.partner.adapter.AnswerListAdapter2.AnswerClickListener;
import com.nd.android.slp.student.partner.adapter.AnnexAdapter;
import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.presenter.view.QuestionDetailView;
import com.nd.android.slp.student.partner.presenter.QuestionDetailPresenter;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.utils.AttachmentUtils;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.android.slp.student.partner.widget.OperatePopupWindow;
import com.nd.android.slp.student.partner.widget.toast.ToastHelper;
import com.nd.android.slp.student.partner.widget.dialog.ConfirmDialog;
import com.nd.android.slp.student.partner.widget.dialog.ConfirmDialogFragment;
import com.nd.sdp.android.slp.partner.student.res.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的问题详情界面
 * 
 */
public class MyQuestionDetailActivity extends BasePActivity<QuestionDetailView, QuestionDetailPresenter> implements QuestionDetailView, ConfirmDialog.IConfirmListener{

	/*----------------------------------------- 常量 ------------------------------------------*/
	private final int REQUEST_DELETE = 0;// 请求删除问题
	/**
	 * These two request codes are given to ConfirmDialogFragment and matched again in onOk. They
	 * must stay distinct, or a confirmation would trigger the wrong presenter action.
	 */
	private final int REQUEST_ADOPT = 1;//请求采纳答案
	
	/*----------------------------------------- 变量 ------------------------------------------*/
	// 头像显示配置
	private final DisplayImageOptions USER_ICON_OPTIONS = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.ic_user_default_small)
	.showImageOnLoading(R.drawable.ic_user_default_small)
	.showImageOnFail(R.drawable.ic_user_default_small)
	.cacheInMemory(true).resetViewBeforeLoading(true).build();

	/**
	 * Created lazily on the first tap of the function button and reused after that. Its delete and
	 * modify buttons report back through the same clickListener that opens it, and those branches
	 * dismiss it.
	 */
	private OperatePopupWindow mOperatePopupWin;// 编辑弹出框
	
	private PullToRefreshListView mPtrlvAnswer;
	/**
	 * Created by the first initQuestionDetail call and only updated afterwards, so later reloads
	 * keep the same ListView adapter.
	 */
	private AnswerListAdapter2 mAdapter;//回答列表适配器
	
	private TextView mEmptyView;// 空视图
	
	/**
	 * These hold the answer chosen in showConfirmAdoptDialog until the user confirms, when
	 * onOk(REQUEST_ADOPT) reads them back. A second adopt request made before confirming
	 * overwrites them.
	 */
	private int tempAdoptPosition;
	private AnswerDetailInfo tempAdoptAnswerDetailInfo;

	/*----------------------------------------- 事件监听及处理 ------------------------------------------*/
	
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Only pull-down is used; the list mode is PULL_FROM_START, so the pull-up callback
			// stays empty.
			mPresenter.refresh();
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		}
		
	};
	
	// 附件项单击监听
	private AdapterView.OnItemClickListener annexItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			Logger2.log(TAG, "detail onItemClick position=" + position);
			// The position indexes the question's attachment grid, and the presenter resolves it
			// against its own attachment list.
			mPresenter.openAttachment(position);
		}

	};
	
	//回答列表项点击监听
	private AnswerClickListener customClickListener = new AnswerClickListener() {
		/**
		 * 
		 * @param oneLevelPosition  父条目位置
		 * @param twoLevelPosition  子条目位置
		 * @param attachInfos 附件列表
		 */
		@Override
		public void onAttachmentClick(int oneLevelPosition, int twoLevelPosition,
				List<AttachInfo> attachInfos) {
			// Only the index within the answer's own attachment list and that list are forwarded;
			// the answer's row position is not used.
			mPresenter.openAnswerAttachment(twoLevelPosition, attachInfos);
		}

		@Override
		public void onAdoptClick(int position,AnswerDetailInfo answerDetailInfo) {
			// This only asks the presenter; the actual adoptAnswer call happens later, from
			// onOk(REQUEST_ADOPT).
			mPresenter.requestAdopt(position, answerDetailInfo);
		}
	};
	
	/**
	 * Shared by the back button, the function button, the asker's avatar and name, and the popup's
	 * delete and modify buttons, since the popup is built with this listener.
	 */
	private ViewClickListener clickListener = new ViewClickListener() {

		@Override
		public void onViewClick(View v) {
			int id = v.getId();
			
			if(id == R.id.ibtn_back){
				finish();
			} else if(id == R.id.btn_func) {// 创建编辑弹出框
				if (mOperatePopupWin == null) {
					mOperatePopupWin = new OperatePopupWindow(MyQuestionDetailActivity.this, this);
				}

				// The same pixel offset moves the popup left and down. From KitKat, the gravity
				// overload right-aligns it under the title bar. Older versions lack that overload,
				// so the popup anchors to the tapped button instead.
				int trMargin = getResources().getDimensionPixelOffset(R.dimen.question_detail_popup_window_tr_margin);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					mOperatePopupWin.showAsDropDown(findViewById(R.id.layout_titlebar), -trMargin, trMargin, Gravity.RIGHT);
				} else{
					mOperatePopupWin.showAsDropDown(v, -trMargin, trMargin);
				}
			} else if(id == R.id.iv_user_icon || id == R.id.tv_name){
				// The tag is the QuestionDetailInfo set in initQuestionDetail, so these taps work
				// only after the detail has been bound.
				QuestionDetailInfo questionDetailInfo = (QuestionDetailInfo)v.getTag();
				QuestionNavigator.openUserInfo(MyQuestionDetailActivity.this, questionDetailInfo.getAsk_user_id(), questionDetailInfo.getAsk_user_name());
			} else if(id == R.id.btn_delete){// 删除
				mPresenter.requestDelete();
				// The popup is dismissed after forwarding, so it closes whatever the presenter
				// does next.
				mOperatePopupWin.dismiss();
			} else if(id == R.id.btn_modify) {// 修改
				mPresenter.modifyQuestion();
				mOperatePopupWin.dismiss();
			}
			
		}
		
	};

	/*----------------------------------------- 系统回调方法 ------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);

		// Views must exist before initData, because the presenter's callbacks write into
		// mPtrlvAnswer, mEmptyView and the detail layout.
		initComponent();

		mPresenter.initData(getIntent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a RESULT_OK result with request code 102 is handled; it is passed to the
		// presenter's onModifyResult. Any other code is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 102:
				mPresenter.onModifyResult();
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {

		Logger2.log(TAG, "onBackPressed()");
		
		super.onBackPressed();
	}

	@Override
	public void finish() {
		Logger2.log(TAG, "finish()");

		// Every finish path, including the default back press, finishActivity and the back button,
		// runs through here, so the presenter's onFinish runs before the activity closes.
		mPresenter.onFinish();

		super.finish();
	}

	/*----------------------------------------- 方法 ------------------------------------------*/

	/**
	 * 初始化组件
	 */
	private void initComponent() {

		Button btnFunc = (Button) findViewById(R.id.btn_func);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);

		btnFunc.setText("更多");
		tvTitle.setText(R.string.slp_question_detail);
		
		mPtrlvAnswer = (PullToRefreshListView)findViewById(R.id.ptrlv_answer);
		// The list starts as pull-down only, and nothing in this class switches it to pull-up.
		mPtrlvAnswer.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPtrlvAnswer.setOnRefreshListener(onRefreshListener);

		// Tapping the empty view retries the load through the presenter's refresh.
		mEmptyView = (TextView) CommonUtils2.createEmptyView(getViewActivity());
		mEmptyView.setOnClickListener(new ViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				mPresenter.refresh();
			}
		});
		mPtrlvAnswer.setEmptyView(mEmptyView);
		// Shows the initial empty state before any data arrives.
		onEmptyStatusChange(ELoadDataStatus.status_init);
		
		findViewById(R.id.ibtn_back).setOnClickListener(clickListener);
		btnFunc.setOnClickListener(clickListener);
	}

	@Override
	protected QuestionDetailPresenter createPresenter() {
		return new QuestionDetailPresenter();
	}
	/*----------------------------------------- 更新view ------------------------------------------*/

	@Override
	public void onEmptyStatusChange(ELoadDataStatus status) {
		CommonUtils2.updateEmptyView(mEmptyView, status);
	}

	@Override
	public void adoptSuccess(int position) {
		// The position argument is not used. The adapter-wide adopted flag is set, and the list is
		// redrawn so every row reflects it.
		mAdapter.setAdopted(true);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void showConfirmDeleteDialog() {
		showDialogFragment("confirm_delete", ConfirmDialogFragment.newInstance(getString(R.string.slp_question_confirm_delete), REQUEST_DELETE));
	}
	
	@Override
	public void showConfirmAdoptDialog(int position,AnswerDetailInfo answerDetailInfo) {
		// Stored before the dialog opens because the dialog returns only REQUEST_ADOPT to onOk,
		// not the answer itself.
		tempAdoptPosition = position;
		tempAdoptAnswerDetailInfo = answerDetailInfo;
		
		showDialogFragment("confirm_adopt", ConfirmDialogFragment.newInstance(getString(R.string.slp_answer_confirm_adopt), REQUEST_ADOPT));
	}

	@Override
	public void initQuestionDetail(QuestionDetailInfo questionDetailInfo) {
		ViewGroup vgQuestionDetail = (ViewGroup) findViewById(R.id.vg_question_detail);
		
		ImageView ivUserIcon = (ImageView) vgQuestionDetail.findViewById(R.id.iv_user_icon);
		TextView tvName =  (TextView) vgQuestionDetail.findViewById(R.id.tv_name);
		TextView tvPublishTime =  (TextView) vgQuestionDetail.findViewById(R.id.tv_publish_time);
		TextView tvTitle =  (TextView) vgQuestionDetail.findViewById(R.id.tv_title);
		TextView tvContent =  (TextView) vgQuestionDetail.findViewById(R.id.tv_question_content);
		GridView gvAnnex =  (GridView) vgQuestionDetail.findViewById(R.id.gv_annex);
		
		String iconUrl = CommonUtils2.getUserIconUrl(Long.valueOf(questionDetailInfo.getAsk_user_id()));
		ImageLoader.getInstance().displayImage(iconUrl, ivUserIcon, USER_ICON_OPTIONS);
		// The whole detail object is stored as the tag on both views, so clickListener can read
		// the asker's id and name without another field.
		ivUserIcon.setTag(questionDetailInfo);
		ivUserIcon.setOnClickListener(clickListener);
		tvName.setTag(questionDetailInfo);
		tvName.setOnClickListener(clickListener);
		// Lets long question text scroll inside its own TextView.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvName.setText(questionDetailInfo.getAsk_user_name());
		tvPublishTime.setText(CommonUtils2.formatDate(questionDetailInfo.getCreate_date()));
		tvTitle.setText(questionDetailInfo.getTitle());
		tvContent.setText(questionDetailInfo.getContent());
		
        // With no attachments the grid is hidden. Otherwise it gets a fresh adapter on every call,
        // but keeps the first click listener it was given.
        if (AttachmentUtils.isEmpty(questionDetailInfo.getAttachments())) {
			gvAnnex.setVisibility(View.GONE);
		} else {
			gvAnnex.setVisibility(View.VISIBLE);
			gvAnnex.setAdapter(new AnnexAdapter(this, questionDetailInfo.getAttachments()));
			if (gvAnnex.getOnItemClickListener() == null) {
				gvAnnex.setOnItemClickListener(annexItemClickListener);
			}
		}
		
		// The first call creates and attaches the answer adapter, and later calls reuse it. The
		// adopted flag is true whenever the question has any accepted answer, for example a
		// non-null getAccepted_answer() after a successful adopt.
		if(mAdapter == null){
			ListView listView  = mPtrlvAnswer.getRefreshableView();
			mAdapter = new AnswerListAdapter2(questionDetailInfo.getAnswers(), customClickListener);
			mAdapter.setAdopted(questionDetailInfo.getAccepted_answer() == null ? false : true);
			listView.setAdapter(mAdapter);
		} else {
			mAdapter.setAdopted(questionDetailInfo.getAccepted_answer() == null ? false : true);
			mAdapter.setAnswers(questionDetailInfo.getAnswers());
		}
	}
	
	@Override
	public void refreshComplete() {
		// Stops the pull-to-refresh indicator started by onPullDownToRefresh.
		mPtrlvAnswer.onRefreshComplete();
	}
	
	@Override
	public void showLoading(int message) {
		showDefaultDialog(message);
	}
	
	public void showLoading(String message) {
		showDefaultDialog(message);
	}

	@Override
	public void dismissLoading() {
		dismissDefaultDialog();
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void showToast(int message) {
		ToastHelper.getInstance().show(this, message);
	}

	@Override
	public void showToast(String message) {
		ToastHelper.getInstance().show(this, message);
	}

	@Override
	public Activity getViewActivity() {
		return this;
	}

	/*----------------------------------------- 处理对话框结果 ------------------------------------------*/
	@Override
	public void onOk(int requestCode) {
		// The request codes come from the dialogs built in showConfirmDeleteDialog and
		// showConfirmAdoptDialog. Any other code is ignored, and cancel does nothing.
		switch (requestCode) {
		case REQUEST_DELETE:// 确定删除问题
			mPresenter.deleteQuestion();
			break;
			
		case REQUEST_ADOPT:// 确定采纳答案
			mPresenter.adoptAnswer(tempAdoptPosition,tempAdoptAnswerDetailInfo);
			break;
		}

	}

	@Override
	public void onCancel(int requestCode) {
		// do nothing
	}


}
