/*
 * Lets the receiver of an assignment write or change their feedback: text in an emotion edit text
 * limited to 200 words, plus image or audio tiles on an editable grid platter. The activity reads
 * the seq and assignment IDs from its intent and creates a ModifyMyFeedbackPresenterImpl, which
 * loads the received assignment. onGetDataFinish then fills the text and the platter. The finish
 * menu item calls the presenter's submit, which reads the input back through getContent and
 * getPlatter and reports through onSubmitDataSuccess or onSubmitDataFailed. The loaded assignment
 * is kept in mAssignment, and isDataModified compares the current input against it.
 */
package com.nd.sdp.im.assignment.ui.assignment.recvFinish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.base.AbsEditPlatterActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentEditTextUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

public class ModifyMyFeedbackActivity extends AbsEditPlatterActivity
        implements IModifyMyFeedbackPresenter.IView, AssignmentEditTextUtils.IInputOverloadListener{
    /**
     * Filled from the intent in initData; these are empty strings until then.
     */
    protected String mSeqID = "";
    protected String mAssignmentID = "";

    protected EmotionAppcompatEditText mEditText = null;
    protected GridPlatter mPlatter = null;
    protected TextView mTvCount = null;
    protected LinearLayout mLlPlatter = null;
    protected MenuItem mMenuFinish;

    /**
     * Set in onGetDataFinish; isDataModified reads the saved feedback from it.
     */
    protected IAssignment mAssignment = null;

    private IModifyMyFeedbackPresenter mPresenter = null;
    /**
     * True when the loaded assignment had no feedback text and no attachments; it selects the
     * submit message rather than the modify message on success.
     */
    private boolean             mFirstSubmit = false;

    public static void start(Context context, String seqid, String assignmentid) {
        Intent intent = new Intent(context, ModifyMyFeedbackActivity.class);
        intent.putExtra("SeqID", seqid);
        intent.putExtra("AssignmentID", assignmentid);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Attaches the 200-word limit to the edit text and its counter; this activity is passed as
        // the listener, so onReachMaxInputNum is the over-limit callback.
        AssignmentEditTextUtils.initEditTextEvent(this, mEditText, mTvCount, 200, this);
    }

    @Override
    protected int getCurrentTileCount() {
        // Counts only real attachment tiles, because getTileWithoutAdd leaves out the platter's
        // add tile.
        return AssignmentTileUtils.getTileWithoutAdd(getPlatter()).size();
    }

    @Override
    protected EmotionAppcompatEditText getEditText() {
        return mEditText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.im_assignment_recv_assignment_operation_finish);

        // The presenter receives the IDs as they stand at this point, and init starts loading; the
        // results come back through onGetDataFinish or onGetDataFailed.
        mPresenter = new ModifyMyFeedbackPresenterImpl(this, mSeqID, mAssignmentID);
        mPresenter.init();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_activity_received_assignment_finish;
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
    public IPlatter getPlatter() {
        return mPlatter;
    }

    @Override
    public String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mEditText = (EmotionAppcompatEditText)findViewById(R.id.et_invitation_msg);
        mTvCount = (TextView) findViewById(R.id.tv_txt_count);
        // Shows the 200 limit in the counter from the start, before any text is typed.
        mTvCount.setText(getString(R.string.im_assignment_word_count, 200));
        initPlatter();
    }

    private void initPlatter() {
        mLlPlatter = (LinearLayout)findViewById(R.id.ll_platter);
        mPlatter = (GridPlatter) findViewById(R.id.grid_platter);
        mPlatter.init(new AssignmentViewFactory());
        // Unlike the read-only detail screen, the platter is editable here; its container stays
        // GONE until tiles exist.
        mPlatter.setEditable(true);
        mLlPlatter.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        mSeqID = intent.getStringExtra("SeqID");
        // A null or empty seq ID shows a toast and returns, so the assignment ID is not read at
        // all.
        if (TextUtils.isEmpty(mSeqID)) {
            ToastUtils.display(this, "can not create assignment without seq id");
            return;
        }

        mAssignmentID = intent.getStringExtra("AssignmentID");
        if (TextUtils.isEmpty(mAssignmentID)) {
            ToastUtils.display(this, "can not create assignment without seq id");
            return;
        }
    }

    /**
     * Decides whether the input differs from the saved feedback. With no saved text, any typed
     * text counts as a change. With saved text, clearing it or typing something different
     * (ignoring case) counts as a change. Otherwise, a null tile list means unchanged, and saved
     * attachments of null with tiles present means changed. In the remaining case only the counts
     * are compared, e.g. two saved attachments and three tiles gives true.
     */
    @Override
    protected boolean isDataModified() {
        String content = getEditText().getText().toString();
        if (TextUtils.isEmpty(mAssignment.getMyFeedback().getContent())) {
            if (!TextUtils.isEmpty(content)) {
                return true;
            }

            if (getPlatter().getAllTiles() == null) {
                if (mAssignment.getMyFeedback().getAttachments() == null) {
                    return false;
                }
                else {
                    return false;
                }
            }
            else {
                if (mAssignment.getMyFeedback().getAttachments() == null) {
                    return true;
                }
                else {
                    if (getCurrentTileCount() != mAssignment.getMyFeedback().getAttachments().size()) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
            }
        }
        else {
            if (TextUtils.isEmpty(content)) {
                return true;
            }

            if (content.equalsIgnoreCase(mAssignment.getMyFeedback().getContent())) {
                if (getPlatter().getAllTiles() == null) {
                    if (mAssignment.getMyFeedback().getAttachments() == null) {
                        return false;
                    }
                    else {
                        return false;
                    }
                }
                else {
                    if (mAssignment.getMyFeedback().getAttachments() == null) {
                        return true;
                    }
                    else {
                        if (getCurrentTileCount() != mAssignment.getMyFeedback().getAttachments().size()) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }
                }
            }
            else {
                return true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own work when the screen goes away; the null guard covers
        // the case where onCreate never created it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onGetDataFinish(IReceivedAssignment assignment) {
        mAssignment = assignment;
        //if first, content and atts are empty.
        String content              = assignment.getData().getMyContent();
        List<Attachment> attachments= assignment.getData().getMyAttachments();

        // Example: null content and an empty attachment list give mFirstSubmit true, while any
        // text or at least one attachment gives false.
        if (TextUtils.isEmpty(content) && (attachments == null || attachments.isEmpty())) {
            mFirstSubmit = true;
        }
        else {
            mFirstSubmit = false;
        }

        updateContent(assignment);
        updatePlatter(assignment);
    }

    private void updateContent(IReceivedAssignment assignment) {
        String content = assignment.getData().getMyContent();
        if (!TextUtils.isEmpty(content)) {
            // The edit text's font size in pixels is used as both width and height, so decoded
            // emotion images match the text size.
            int height = (int) mEditText.getTextSize();
            CharSequence charSequence = EmotionManager.getInstance()
                    .decode(content, height, height);
            // A null decode result falls back to an empty string, so setText always gets a value.
            if (charSequence == null) {
                charSequence = "";
            }

            mEditText.setText(charSequence);
            // Puts the cursor after the last character, so editing continues at the end of the
            // loaded text.
            mEditText.setSelection(mEditText.getText().length());
            mEditText.setVisibility(View.VISIBLE);
        }
        else {
            mEditText.setText("");
        }

        // Enabling the field and showing the cursor and counter happen in both branches, and only
        // once the data has loaded.
        mEditText.setEnabled(true);
        mEditText.setCursorVisible(true);
        mTvCount.setVisibility(View.VISIBLE);
    }

    private void updatePlatter(IReceivedAssignment assignment) {
        List<Attachment> attachments= assignment.getData().getMyAttachments();
        if (attachments == null || attachments.isEmpty()) {
            mLlPlatter.setVisibility(View.GONE);
        }
        else {
            mLlPlatter.setVisibility(View.VISIBLE);
            // Passes true where the read-only detail screen passes false, and passes this activity
            // as an extra argument.
            AssignmentTileUtils.setPlatterData(this, mPlatter, attachments, true, this);
        }
    }

    @Override
    public void onGetDataFailed(Throwable e) {
        // A failed load leaves nothing to edit, so the message is shown and the screen closes.
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, e, R.string.im_assignment_load_assignment_detail_failed));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_assignment_edit_task_menu, menu);
        mMenuFinish = menu.findItem(R.id.im_assignment_action_finish);

        initFinishMenuStatus();
        return true;
    }

    private void initFinishMenuStatus() {
        // 完成菜单可以一直可以显示
        if (mMenuFinish == null) {
            return;
        }

        mMenuFinish.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.im_assignment_action_finish) {
            clickOnMenuFinish();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void clickOnMenuFinish() {
        // Empty text blocks submission even when tiles were added; attachments alone are not
        // enough.
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.display(this, R.string.im_assignment_content_cannot_be_empty);
            return;
        }

        mPresenter.submit();
    }

    @Override
    public void addImageTileFromImagePicker(List<String> listImagePath) {
        // The container is GONE while there are no tiles, so it is revealed before the superclass
        // adds the picked images.
        if (mLlPlatter.getVisibility() == View.GONE) {
            mLlPlatter.setVisibility(View.VISIBLE);
        }
        super.addImageTileFromImagePicker(listImagePath);
    }

    @Override
    public void addAudioTileFromAudioRecorder(AudioInfo audio) {
        // Same reveal as for images, done before the recorded audio tile is added.
        if (mLlPlatter.getVisibility() == View.GONE) {
            mLlPlatter.setVisibility(View.VISIBLE);
        }
        super.addAudioTileFromAudioRecorder(audio);
    }

    @Override
    public void onSubmitDataFailed(Throwable e) {
        // The screen stays open after a failed submit, so the input can be sent again.
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, e, R.string.im_assignment_load_assignment_detail_failed));
    }

    @Override
    public void onSubmitDataSuccess(IReceivedAssignment assignmentDetailInfo) {
        // mFirstSubmit was fixed when the data loaded, so it chooses between the submit wording
        // and the modify wording.
        if (mFirstSubmit) {
            ToastUtils.display(this, R.string.im_assignment_feedback_submit_success);
        }
        else {
            ToastUtils.display(this, R.string.im_assignment_feedback_modify_success);
        }
        finish();
    }

    @Override
    public void onReachMaxInputNum() {
        ToastUtils.display(this, R.string.im_assignment_feedback_more_than_200_words);
    }

    @Override
    public void onTileRemoved(BaseTile baseTile) {
        super.onTileRemoved(baseTile);
        // Hides the container once the last real tile is gone; the add tile is not counted, so a
        // size of zero means no attachments remain.
        if (AssignmentTileUtils.getTileWithoutAdd(getPlatter()).size() <= 0) {
            mLlPlatter.setVisibility(View.GONE);
        }
    }
}
