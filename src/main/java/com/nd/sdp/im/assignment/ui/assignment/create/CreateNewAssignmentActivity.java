package com.nd.sdp.im.assignment.ui.assignment.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiConstant;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.AssignmentEditReceiverLayout;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.GroupFeedbackInfo;
import com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit.UserFeedbackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new task for a group (gid, "0" when none) and its chosen receivers, the group itself by default.
 */
public class CreateNewAssignmentActivity extends AssignmentBaseEditActivity implements ICreateNewAssignmentPresenter.IView {
    private static final String KEY_GID = "gid";
    private static final String KEY_CONTENT = "content";

    protected AssignmentEditReceiverLayout mV_receiver_layout;
    private ICreateNewAssignmentPresenter mPresenter;
    private String mGroupID = "0";

    public static void startActivity(Context context, String gid) {
        startWithContent(context, gid, null);
    }

    public static void startWithContent(Context context, String gid, String content) {
        Intent intent = new Intent(context, CreateNewAssignmentActivity.class);
        intent.putExtra(KEY_GID, gid);
        intent.putExtra(KEY_CONTENT, content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_create_task_activity;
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
        mCompoundView.setMaxNum(AssignmentUiConstant.MAX_LENGTH);
        mV_receiver_layout = (AssignmentEditReceiverLayout) findViewById(R.id.v_receiver_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.im_assignment_main_tab_title);
        Intent intent = getIntent();
        String gid = intent.getStringExtra(KEY_GID);
        if (!TextUtils.isEmpty(gid)) {
            mGroupID = gid;
        }
        String content = intent.getStringExtra(KEY_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            mCompoundView.setContent(content, true);
        }
        List<FeedbackInfo> receivers = new ArrayList<>();
        if (!"0".equals(mGroupID)) {
            receivers.add(newReceiver(new GroupFeedbackInfo(), mGroupID));
        }
        mV_receiver_layout.setData(true, receivers, Long.parseLong(mGroupID));
        mPresenter = new CreateNewAssignmentPresenterImpl(this);
    }

    private static FeedbackInfo newReceiver(FeedbackInfo info, String id) {
        info.setUid(Long.parseLong(id));
        return info;
    }

    /**
     * The contact picker answers the users and groups chosen, as the comma-joined ids it was given.
     */
    @Override
    protected void onPickContactResult(Intent data) {
        List<FeedbackInfo> receivers = new ArrayList<>();
        for (String uid : TextUtils.split(TextUtils.isEmpty(data.getStringExtra("seluids")) ? "" : data.getStringExtra("seluids"), ",")) {
            receivers.add(newReceiver(new UserFeedbackInfo(), uid));
        }
        for (String gid : TextUtils.split(TextUtils.isEmpty(data.getStringExtra("selGids")) ? "" : data.getStringExtra("selGids"), ",")) {
            receivers.add(newReceiver(new GroupFeedbackInfo(), gid));
        }
        mV_receiver_layout.setData(true, receivers, Long.parseLong(mGroupID));
    }

    @Override
    protected void clickOnMenuFinish() {
        String content = getContent();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.display(this, R.string.im_assignment_content_cannot_be_empty);
            return;
        }
        mPresenter.createAssignment(content);
    }

    @Override
    protected boolean isDataModified() {
        return !TextUtils.isEmpty(getContent()) || getCurrentTileCount() > 0;
    }

    @Override
    public String getGroupID() {
        return mGroupID;
    }

    @Override
    public List<Long> getRecvUserIDs() {
        return mV_receiver_layout.getUserList();
    }

    @Override
    public List<Long> getRecvGroupIDs() {
        return mV_receiver_layout.getGroupList();
    }

    @Override
    public void onCreateSuccess(ICreatedAssignment assignment) {
        finish();
    }

    @Override
    public void onCreateFailed(Throwable e) {
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, e, R.string.im_assignment_operation_error));
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        mV_receiver_layout.destroy();
        super.onDestroy();
    }
}
