/*
 * Shows a screen for writing a new comment or a reply, driven by the CommentListParamInfo passed
 * in the "param" extra. onCreate attaches a CreateCommentPresenter, reads the extras, wires the
 * editor, emoji panel and @ button, then sets the hint and word counter by edit type. The send
 * menu item hands the text (with the reply header prepended in reply mode) to the presenter, which
 * answers through doSuccess or doFail with one of the RESULT_CHECK codes. doSuccess builds a
 * PostParam and either returns it to the caller with setResult or starts the posting service
 * itself, then finishes. Leaving with text, or in reply mode, asks for confirmation first.
 */
package com.nd.sdp.android.commentui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.presenter.CreateCommentPresenter;
import com.nd.sdp.android.commentui.activity.viewInterface.ICreateComment;
import com.nd.sdp.android.commentui.bean.PostParam;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListAddationInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.dialog.CensorReplaceDialog;
import com.nd.sdp.android.commentui.dialog.QuitCreateCommentDialog;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.sdp.android.commentui.utils.common.InputMethodUtils;
import com.nd.module_collections.ui.utils.NetWorkUtils;
import com.nd.sdp.android.commentui.utils.filter.CensorUtil;
import com.nd.sdp.android.commentui.utils.filter.CustomCommentFilter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import utils.EventAspect;
import utils.SocialCommonToastUtil;
import utils.wbAtUtils.WbAtView;

/**
 * 封装新建、回复评论功能的Activity, 需要传入初始数据CommentListParamInfo.
 */
public class CreateCommentActivity extends CommentBaseActivity implements ICreateComment, View.OnClickListener {

    private static final String TAG = "CreateCommentActivity";

    /**
     * Single length limit used for the counter, the too-long warning text and the max count
     * written into the param info.
     */
    private static final int DEFAULT_SIZE_OF_COMMENT = 140;

    /**
     * Codes the presenter reports to doFail; only the non-success ones have a case there, so
     * RESULT_CHECK_SUCCESS falls to the default branch and does nothing.
     */
    public static final int RESULT_CHECK_SUCCESS              = 0X00;
    public static final int RESULT_CHECK_CONTENT_IS_EMPTY     = 0X01;
    public static final int RESULT_CHECK_CONTENT_TOO_LEGTH    = 0X02;
    public static final int RESULT_CHECK_CONTENT_GT_POST_MAX  = 0X03;
    public static final int RESULT_CHECK_CONTENT_CENSOR_HIGHLIGHT = 0X04;
    public static final int RESULT_CHECK_CONTENT_CENSOR_TOAST = 0X05;
    public static final int RESULT_CHECK_CONTENT_CENSOR_DIALOG = 0X06;
    /**
     * Compared with getEditType(); any other value gets neither a hint, a header nor a statistics
     * event in initData.
     */
    private static final int EDIT_TYPE_CREATE_COMMENT = 0;
    private static final int EDIT_TYPE_REPLY          = 1;

    /**
     * Request code for the @ friend picker, matched again in onActivityResult.
     */
    private static final int REQUEST_AT_FRIEND        = 0X02;

    private CreateCommentPresenter mPresenter;
    private CommentListParamInfo   mCommentParamInfo;
    private EmotionView             mSmileyView;

    private WbAtView         mWbAtView;
    private ImageButton      mIbAt;
    private ImageButton      mIbFace;
    private EmotionAppcompatEditText mEdtContent;
    private View                     mSmileViewContainer;
    private TextView        mTvWordLength;
    /**
     * Reply prefix (label, tagged mention and a trailing space) that is not in the editable text;
     * it is prepended on send, counted by the length watcher and checked when backing out. Empty
     * in create mode.
     */
    private String          mReplyHeaderContent;
    private String          mContent;
    private boolean         mIsFromCommentComponent;

    /**
     * Cursor position saved when send is pressed, restored by showEtText after censored text
     * replaces the editor content.
     */
    private int             mEdtContentSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_create_comment);
        // The presenter must be attached before anything can call back into it; it is detached in
        // onDestroy.
        mPresenter = new CreateCommentPresenter();
        mPresenter.attach(this);
        // Order matters: initComponent and initData both read mCommentParamInfo, and initData also
        // needs the views found by initComponent.
        getInitParams();
        initComponent();
        initEvent();
        initData();
    }

    private void initData() {
        // Reset to empty so the later concatenations in the watcher, send and back paths add
        // nothing in create mode instead of the text "null".
        mReplyHeaderContent = "";
        if (mCommentParamInfo.getEditType() == EDIT_TYPE_CREATE_COMMENT) {
            mEdtContent.setHint(R.string.comment_create_comment_content);
            // The field starts empty, so the remaining count starts at the full 140.
            mTvWordLength.setText(String.valueOf(DEFAULT_SIZE_OF_COMMENT));
            createCommentStatics("comment");
        } else if (mCommentParamInfo.getEditType() == EDIT_TYPE_REPLY) {
            // The stored header holds the tagged mention, while the hint below shows only its
            // readable form built with getAtString.
            mReplyHeaderContent = getResources().getString(R.string.comment_create_comment_head_no_at) + WbAtView.getMTagString(mCommentParamInfo.getEditReplyNickName(), mCommentParamInfo.getEditReplyUid()) +" ";
            if (!TextUtils.isEmpty(mReplyHeaderContent)) {
                mEdtContent.setHint(getResources().getString(R.string.comment_create_comment_head_no_at) + WbAtView.getAtString(mReplyHeaderContent));
                // The header counts toward the limit, so in reply mode the remaining count starts
                // below 140.
                CommentUtils.judgeLengthIsOutOfRang(this, mReplyHeaderContent, DEFAULT_SIZE_OF_COMMENT, Color.BLACK, Color.RED, R.string.comment_create_comment_words_limit, mTvWordLength);
            } else {
                throw new IllegalArgumentException("回复前缀没有传过来...");
            }
            createCommentStatics("reply");
        }
        // Only warns; the user can still write, and the network is checked again on send.
        if (!NetWorkUtils.judgeNetWorkStatus(this)) {
            SocialCommonToastUtil.display(this, R.string.comment_net_warn_no_network);
        }
    }

    private void initEvent() {
        mEdtContent.setOnClickListener(this);
        mIbAt.setOnClickListener(this);
        mIbFace.setOnClickListener(this);
        // Touches on the scroll area run mOnTouchCallback, which hides both the keyboard and the
        // emoji panel.
        findViewById(R.id.svContent).setOnTouchListener(new CommentUtils.ShowInputTouchListener(this, mEdtContent, mSmileyView, mOnTouchCallback));
    }

    private void initComponent() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.comment_create_comment_title);

        mEdtContent = (EmotionAppcompatEditText) findViewById(R.id.eaeContent);
        // Recomputes the remaining-word counter after every edit.
        mEdtContent.addTextChangedListener(new TextLengthWatcher());
        CustomCommentFilter filter = new CustomCommentFilter(this,mEdtContent.getTextSize());
        // setFilters replaces the editor's filter array with this single filter.
        mEdtContent.setFilters(new InputFilter[]{filter});
        mTvWordLength = (TextView) findViewById(R.id.tvWordLength);
        mIbAt = (ImageButton) findViewById(R.id.ibAt);
        // The @ button is shown only when the component "com.nd.social.im" is registered.
        if(!CommonUtils.isCmpRegister("com.nd.social.im")){
            mIbAt.setVisibility(View.GONE);
        } else {
            mIbAt.setVisibility(View.VISIBLE);
        }
        mIbFace = (ImageButton) findViewById(R.id.ibFace);
        mSmileViewContainer = findViewById(R.id.rlBottomExt);
        mSmileyView = (EmotionView) findViewById(R.id.emotionView);
        // The send callback is left empty; the view is given mEdtContent as its target editor.
        mSmileyView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String strEmotion, int smileyStart, int smileyEnd, long masterId) {
            }
        }, mEdtContent);
        // Bound to the editor for @ mentions and released in onDestroy.
        mWbAtView = new WbAtView(this, mEdtContent);
        mEdtContent.requestFocus();
    }

    private void getInitParams() {
        Bundle bundle = getIntent().getExtras();
        // The "param" extra must be a non-null CommentListParamInfo; null is rejected here and the
        // rest of the screen reads the field without further checks.
        Object obj = bundle.get("param");
        if (obj == null) {
            throw new IllegalArgumentException();
        }
        if (obj instanceof CommentListParamInfo) {
            mCommentParamInfo = (CommentListParamInfo) obj;
        }
        // Overwrites whatever max count the caller set with 140.
        mCommentParamInfo.setEditMaxCount(DEFAULT_SIZE_OF_COMMENT);

        // Decides in doSuccess whether the post is handed back to the caller or started here.
        mIsFromCommentComponent = getIntent().getBooleanExtra("comment_is_from_comment_component", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Send item with id Menu.FIRST, which onOptionsItemSelected handles; always shown in the
        // toolbar.
        MenuItem mAddItem = menu.add(Menu.NONE, Menu.FIRST, 100, R.string.comment_create_comment_send);
        mAddItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(mAddItem, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                mEdtContentSelection = mEdtContent.getSelectionEnd();//隐藏输入法后重新设置光标
                InputMethodUtils.hideSoftInput(this, mEdtContent);
                //对就的事件分析
                EventAspect.statisticsEvent(this, "social_comment_action_send_comment", null);
                //先检测是否网络开启
                if (GlobalSetting.isGuestMode()) {
                    // Guests get the guest handling and nothing is checked or sent.
                    CommentActivityUtils.handleGuestClick(this);
                } else {
                    if (!NetWorkUtils.judgeNetWorkStatus(this)) {
                        SocialCommonToastUtil.display(this, R.string.comment_net_warn_no_network);
                    } else {
                        //如果当前正在发表评论,就不要做任何操作了.
                        if (mPresenter.getStatus() == CreateCommentPresenter.Status.RUNNING) {
                            return true;
                        }
                        // In reply mode the header is prepended so the presenter checks and posts
                        // the full text.
                        String content = mEdtContent.getEditableText().toString();
                        if (mCommentParamInfo.getEditType() == EDIT_TYPE_REPLY) {
                            content = mReplyHeaderContent + content;
                        }
                        mPresenter.setContent(content);
                        // The presenter gets the header and editor separately and replies
                        // asynchronously through doSuccess or doFail.
                        mPresenter.dealWithCommentContent(this, mCommentParamInfo.getEditType(), mReplyHeaderContent, mEdtContent);
                    }
                }
                // The event is consumed in every branch, including guest, offline and
                // already-running cases.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        performBack();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the keyboard unless the emoji panel is showing; onPause hides the panel, so
        // returning to the screen normally brings the keyboard back.
        if (mSmileViewContainer == null || mSmileViewContainer.getVisibility() != View.VISIBLE) {
            InputMethodUtils.showSoftInputMethod(this, mEdtContent);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds emoji images and @ spans from the restored plain text and refocuses the editor.
        mContent = mEdtContent.getText().toString();
        mEdtContent.setText(CommentUtils.resolveSmiley(mContent, (int)mEdtContent.getTextSize()));
        WbAtView.setSpanAtName(this, mEdtContent.getEditableText(), (int)mEdtContent.getTextSize());
        mEdtContent.requestFocus();
    }

    @Override
    public void doSuccess() {
        // Content comes from the presenter, so it is the checked text from send or the text chosen
        // in the censor dialog.
        PostParam param = new PostParam();
        param.setContent(mPresenter.getContent());
        param.setObjectId(mCommentParamInfo.getObjectId());
        param.setObjectUid(mCommentParamInfo.getObjectUid());
        param.setLocalCreateAt(System.currentTimeMillis());
        param.setBizType(mCommentParamInfo.getBizType());
        param.setObjectType(mCommentParamInfo.getObjectType());
        param.setParentObjectType(mCommentParamInfo.getParentObjectType());
        param.setParentObjectId(mCommentParamInfo.getParentObjectId());
        param.setParentObjectUid(mCommentParamInfo.getParentObjectUid());
        // Without extra params the org ids are zero and scope type and id stay unset.
        if (mCommentParamInfo.getExtraParam() != null) {
            param.setOrgId(mCommentParamInfo.getExtraParam().getOrgId());
            param.setvOrgId(mCommentParamInfo.getExtraParam().getVorgId());
            param.setScopeType(mCommentParamInfo.getExtraParam().getObjectScopeType());
            param.setScopeId(mCommentParamInfo.getExtraParam().getObjectScopeId());
        } else {
            param.setOrgId(0L);
            param.setvOrgId(0L);
        }
        CommentListAddationInfo info = new CommentListAddationInfo();
        info.setInfo(mCommentParamInfo.getSource());
        // If serializing the source info fails, the error is logged and the post goes ahead
        // without addition JSON.
        try {
            param.setAdditionJson(ClientResourceUtils.turnObjectToJsonParams(info));
        } catch (ResourceException e) {
            Logger.e(TAG, e.getMessage());
        }

        boolean judgeNetWorkStatus = NetWorkUtils.judgeNetWorkStatus(this);
        //判断是不是集成的
        if (mIsFromCommentComponent) {
            param.setIsNeedCommentBroadcast(true);
            param.setIsTriggerEvent(false);
            Intent intent = new Intent();
            intent.putExtra("postParam", param);
            intent.putExtra("can_send", judgeNetWorkStatus);
            setResult(RESULT_OK, intent);
        } else {
            //先检测是否网络开启
            if (!judgeNetWorkStatus) {
                SocialCommonToastUtil.display(this, R.string.comment_net_warn_no_network);
                return;
            }
            param.setIsNeedCommentBroadcast(false);
            param.setIsTriggerEvent(true);
            CommentActivityUtils.startPostService(this, param);
        }

        // Reached in embedded mode and after the post service starts.
        finish();
    }

    @Override
    public void doFail(Integer errorCode) {
        switch (errorCode) {
            case RESULT_CHECK_CONTENT_IS_EMPTY:
                SocialCommonToastUtil.display(this, R.string.comment_create_comment_content_not_null);
                break;
            case RESULT_CHECK_CONTENT_TOO_LEGTH:
            // Both length failures show the same warning with the 140 limit inserted into the
            // format string.
            case RESULT_CHECK_CONTENT_GT_POST_MAX:
                String warn = getResources().getString(R.string.comment_create_comment_content_max);
                SocialCommonToastUtil.display(this, String.format(warn, DEFAULT_SIZE_OF_COMMENT));
                if (errorCode == RESULT_CHECK_CONTENT_GT_POST_MAX) {
                    // For the post-max case the editor is refilled with the presenter's content
                    // and @ spans are applied again.
                    mEdtContent.setText(mPresenter.getContent());
                    WbAtView.setSpanAtName(this, mEdtContent.getEditableText(), (int)mEdtContent.getTextSize());
                }
                break;
            case RESULT_CHECK_CONTENT_CENSOR_HIGHLIGHT://高亮
                // The editor shows the presenter's censor result, then a toast explains why
                // sending stopped.
                showEtText();
                SocialCommonToastUtil.display(this, R.string.comment_censor_toast);
                break;
            case RESULT_CHECK_CONTENT_CENSOR_TOAST://Toast
                SocialCommonToastUtil.display(this, R.string.comment_censor_toast);
                break;
            case RESULT_CHECK_CONTENT_CENSOR_DIALOG:
                //Dialog
                showEtText();
                // The dialog gets the censor hits, the @ span positions and the live editable text
                // to offer replacements.
                CensorReplaceDialog dialog = new CensorReplaceDialog(this, mPresenter.getCensorArrayList(), CensorUtil.getAtSpanIndexArray(mEdtContent), mEdtContent.getEditableText());
                dialog.setOnSendListener(new CensorReplaceDialog.OnSendListener() {
                    @Override
                    public void onSend(String content) {
                        // Mirrors the send path: reply text gets the header prepended before it is
                        // stored.
                        if(mCommentParamInfo.getEditType() != EDIT_TYPE_CREATE_COMMENT){
                            content = mReplyHeaderContent + content;
                        }
                        mPresenter.setContent(content);
                        // Goes straight to doSuccess; the presenter's checks are not run again on
                        // the dialog's text.
                        CreateCommentActivity.this.doSuccess();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void showEtText() {
        // First puts the presenter's censor result into the editor, then re-sets it with emoji
        // resolved on top of that text, and restores the cursor saved on send.
        mEdtContent.setText(mPresenter.getCensorResult());
        mEdtContent.setText(CommentUtils.resolveSmiley(mEdtContent.getText() ,(int)mEdtContent.getTextSize()));
        mEdtContent.setSelection(mEdtContentSelection);
    }

    @Override
    public void onClick(View view) {
        // Tapping the editor hides the emoji panel, the face button toggles it, and the @ button
        // opens the friend picker.
        int id = view.getId();
        if (id == R.id.eaeContent) {
            toggleSmileView(true);
        } else if (id == R.id.ibFace) {
            toggleSmileView(false);
            EventAspect.statisticsEvent(this, "social_comment_compose_action_insert_emoji", null);
        } else if (id == R.id.ibAt) {
            EventAspect.statisticsEvent(this, "social_comment_compose_action_insert_at", null);
            CommentActivityUtils.startAtChooseActivityForResult(this, REQUEST_AT_FRIEND);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the panel here lets onResume show the keyboard when the screen returns.
        toggleSmileView(true);
    }

    @Override
    protected void onDestroy() {
        // The @ helper is released before super.onDestroy and the presenter is detached after it.
        mWbAtView.onDestroy();
        super.onDestroy();
        mPresenter.detach();
    }

    /**
     * Passed to the scroll area's touch listener; closes both input surfaces.
     */
    private CommentUtils.OnTouchCallback mOnTouchCallback = new CommentUtils.OnTouchCallback() {
        @Override
        public void onTouch() {
            InputMethodUtils.hideSoftInput(CreateCommentActivity.this, mEdtContent);
            toggleSmileView(true);
        }
    };

    /**
     * With true the panel is always hidden and the keyboard left alone. With false it toggles: a
     * visible panel is hidden and the keyboard shown, otherwise the panel is shown and the
     * keyboard collapsed.
     */
    private void toggleSmileView(boolean hideSmileView) {
        if (hideSmileView || mSmileViewContainer.getVisibility() == View.VISIBLE) {
            mSmileViewContainer.setVisibility(View.GONE);
            if (!hideSmileView) {
                InputMethodUtils.showSoftInputMethod(this, mEdtContent);
            }
        } else {
            mSmileViewContainer.setVisibility(View.VISIBLE);
            mSmileyView.setVisibility(View.VISIBLE);
            InputMethodUtils.collapseSoftInputMethod(this, mEdtContent.getWindowToken());
        }
    }

    /**
     * Shared by the toolbar up button and the hardware back key.
     */
    public void performBack() {
        InputMethodUtils.hideSoftInput(CreateCommentActivity.this, mEdtContent);
        backupDealWith();
    }

    @Override
    public void onBackPressed() {
        performBack();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    private class TextLengthWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the typed text plus the reply header against 140 and colors the counter black
            // or red.
            CommentUtils.judgeLengthIsOutOfRang(CreateCommentActivity.this, (s + mReplyHeaderContent).toString(), DEFAULT_SIZE_OF_COMMENT, Color.BLACK, Color.RED, R.string.comment_create_comment_words_limit, mTvWordLength);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is a cancel; cancels and missing data are ignored.
        if (resultCode == 0 || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_AT_FRIEND:
                // Inserts the chosen users as mentions into the editor.
                CommentUtils.receiveAtUser(this, data, mEdtContent);
                break;
            default:
                break;
        }
    }

    private void backupDealWith() {
        // The header is included, so in reply mode the confirmation dialog always appears even if
        // nothing was typed.
        String edContent = mReplyHeaderContent + mEdtContent.getEditableText().toString();
        if (!TextUtils.isEmpty(edContent)) {
            QuitCreateCommentDialog quitCreateDialog = new QuitCreateCommentDialog(this);
            quitCreateDialog.setDisplay(getResources().getString(R.string.comment_create_quit_show_tips))
                    .setListener(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Confirming closes the dialog and the screen; the text is discarded.
                            dialog.dismiss();
                            CreateCommentActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            CreateCommentActivity.this.finish();
        }
    }

    /**
     * 评论发表埋点
     *
     * @param argStrReplyType
     */
    private void createCommentStatics(String argStrReplyType) {
        // Records that the compose screen opened, with "comment" or "reply" as the type.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("type", argStrReplyType);
        EventAspect.statisticsEvent(CreateCommentActivity.this, "social_comment_view_create_comment", mapScriptable);
    }

}
