/*
 * Screen for editing an assignment the user has already created, identified by a sub-assignment
 * (seq) ID and a parent task ID passed as intent extras. initData checks both IDs and then builds
 * the presenter, whose init loads the assignment and calls back onLoadSuccess, which fills the
 * content, receiver, deadline and priority views through updateData. Tapping the finish menu hands
 * off to the presenter's modify. Success shows a toast and closes the screen, while any failure
 * only shows a toast. isDataModified compares the form with the presenter's cached copy of the
 * assignment.
 */
package com.nd.sdp.im.assignment.ui.assignment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentPriority;
import com.nd.sdp.im.assignment.ui.assignment.create.AssignmentBaseEditActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.TimeUtils;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.view.AssignmentViewReceiverLayout;
import com.nd.sdp.im.assignment.ui.widget.time.AssignmentEnumEndTime;

/**
 * 
 * 编辑已创建的待办
 * 
 */
public class ModifyAssignmentActivity extends AssignmentBaseEditActivity implements IModifyAssignmentPresenter.IView {
	
	protected AssignmentViewReceiverLayout mV_receiver_layout;
	
	private IModifyAssignmentPresenter mPresenter = null;
	private String mSeqID = "";
	private String mTaskID = "";
	

	/**
	 * 进入此Activity的入口
	 * 
	 * @param context
	 * @param seqID 子待办ID, 代表一个负责人收到的待办
	 * @param taskID 父待办ID
	 */
	public static void start(Context context, String seqID, String taskID) {
		Intent intent = new Intent(context, ModifyAssignmentActivity.class);
		// These extra keys must match the ones read back in initData, or the screen finishes at
		// once.
		intent.putExtra("SeqID", seqID);
		intent.putExtra("AssignmentID", taskID);
		// A context that is not an Activity has no task of its own, so Android needs
		// FLAG_ACTIVITY_NEW_TASK to start an activity from it.
		if (context instanceof Activity == false) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.im_assignment_modify_task_activity;
	}
	
	@Override
	protected int getCompoundViewResID() {
		return R.id.assignment_common_view;
	}

	@Override
	protected int getSelectFileResID() {
		return R.id.rl_select_file;
	}

	@Override
	protected int getRootViewResID() {
		return R.id.rrl_rootview;
	}

	@Override
	protected int getButtonPictureResID() {
		return R.id.btn_picture;
	}

	@Override
	protected int getButtonMicResID() {
		return R.id.btn_mic;
	} 

	@Override
	protected void initView() {
		super.initView();
		
		// The compound view is limited to 1000, set after super.initView() has run.
		mCompoundView.setMaxNum(1000);
		
		mV_receiver_layout = (AssignmentViewReceiverLayout)findViewById(R.id.v_receiver_layout);
	}
	
	@Override
	protected void initData() {
		super.initData();
		setTitle(R.string.im_assignment_edit_task_title);
		
		Intent intent = getIntent();
		mSeqID = intent.getStringExtra("SeqID");
		// Returning here, as in the task ID check below, leaves mPresenter null and does not start
		// the load.
		if (true == TextUtils.isEmpty(mSeqID)) {
			ToastUtils.display(this, "Modify Assignment can not work with empty seq id");
			finish();
			return;
		}
		
		mTaskID = intent.getStringExtra("AssignmentID");
		if (true == TextUtils.isEmpty(mTaskID)) {
			ToastUtils.display(this, "Modify Assignment can not work with empty task id");
			finish();
			return;
		}
		
		// The presenter keeps this activity as its view. init shows a progress dialog and loads
		// off the main thread, then reports back through onLoadSuccess or onLoadFailed.
		mPresenter = new ModifyAssignmentPresenterImpl(this, mTaskID, mSeqID);
		mPresenter.init();
	}

	@Override
	protected void clickOnMenuFinish() {
		// The presenter ignores this call while a load or a submit is still running.
		mPresenter.modify();
	}

	/**
	 * 编辑时不支持修改接收人, 只给出提示
	 */
	@Override
	protected void onPickContactResult(Intent data) {
		// Receivers cannot change during an edit, so the picked contacts are dropped and only a
		// toast is shown.
		ToastUtils.display(this, R.string.im_assignment_must_have_content);
	}
	
	/**
	 * 检测当前待办信息是否被修改
	 * 
	 * @return 如果被修改, 则返回true
	 */
	@Override
	protected boolean isDataModified() {
		// Returns false when the presenter's local list has no entry for this seq ID. Otherwise it
		// checks content, priority, star and deadline in that order and returns true at the first
		// difference. Attachments and remind times are not part of the check.
		ICreatedAssignment oldData = mPresenter.getAssignment();
		if (oldData == null) {
			return false;
		}
		
		// 文字内容
		String oldContent = oldData.getContent();
		String newContent = mCompoundView.getEditText().getText().toString();
		// getText().toString() is never null, so a null old content always counts as modified.
		if (false == newContent.equals(oldContent)) {
			return true;
		}
		
		// 紧急程度
		int oldPriotity = oldData.getPriority();
		int newPriority = mV_priority_star.getPriority();
		if (newPriority != oldPriotity) {
			return true;
		}
		
		// 星标
		int oldIsStar = oldData.getIsStar();
		int newIsStar = mV_priority_star.getIsStar();
		if (newIsStar != oldIsStar) {
			return true;
		}
		
		// 截止时间
		long oldEndTime = oldData.getDeadTime();
		// The deadline is compared as the raw final-time value.
		long newEndTIme = mV_time_layout.getDeadline().getFinalTime();
		if (newEndTIme != oldEndTime) {
			return true;
		}

		return false;
	}
	
	//---------------------- override IModifyAssignmentPresenter.IView ---------------------------------
	@Override
	public void onLoadFailed(Throwable e) {
		// The load-error string resource is passed in together with the exception to build the
		// toast text.
		ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, e, R.string.im_assignment_list_load_data_error));
	}
	
	@Override
	public void onLoadSuccess(ICreatedAssignment data) {
		updateData(data);
	}

	@Override
	public void onModifyFailed(Throwable e) {
		ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, e, R.string.im_assignment_edit_task_modify_fail));	
	}

	@Override
	public void onModifySuccess(ICreatedAssignment assignment) {
		ToastUtils.display(this, R.string.im_assignment_edit_task_modify_success);
		// Closes the editor only after a successful modify. On failure the screen stays open so
		// the user can try again.
		finish();
	}
	
	protected void updateData(ICreatedAssignment data) {

		// The attachments are set up first, so the platter is filled before the other widgets are
		// updated.
		updateCompoundView(data);
		updateReceiverList(data);
		updateRemindTime(data);
		updatePriorityAndStar(data);
	}
	
	protected void updatePriorityAndStar(ICreatedAssignment data) {
		AssignmentPriority priority = AssignmentPriority.getType(data.getPriority());
		mV_priority_star.setData(priority, data.getIsStar());
	}
	
	protected void updateReceiverList(ICreatedAssignment data) {
		mV_receiver_layout.setData(false, data.getFeedbackList().getData(), mSeqID);
	}

	protected void updateCompoundView(ICreatedAssignment data) {
		mCompoundView.setData(data.getContent(), data.getAttachments(), true);
		// 已有附件数在1到8之间时, 显示添加按钮
		if (data.getAttachments() != null && 
				data.getAttachments().size() > 0 && 
				data.getAttachments().size() < 9) {
			// For example, 3 attachments add the add tile, while 0 or 9 attachments do not (9
			// fails the < 9 test).
			getPlatter().addTile(mAddTile);
		}
	}

	protected void updateRemindTime(ICreatedAssignment data) {
		AssignmentEnumEndTime endTime;
		// An infinite deadline maps to INFINITETIME. Any other deadline maps to CUSTOMTIME, seeded
		// with the stored time.
		if (true == TimeUtils.isInfiniteTime(data.getDeadTime())) {
			endTime = AssignmentEnumEndTime.INFINITETIME; //无限期
		}
		else {
			endTime = AssignmentEnumEndTime.CUSTOMTIME; // 自定义
			// CUSTOMTIME is an enum constant, so this default time stays on the single shared
			// instance after this screen is gone.
			endTime.setDefaultTime(data.getDeadTime());
		}
		mV_time_layout.setDeadline(endTime);
		// Remind times are restored as stored on the assignment.
		mV_time_layout.setRemindTimeIntegerList(data.getRemindTime());
	}
}
