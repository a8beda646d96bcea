/*
 * Shows a single vote and lets its publisher delete it. The vote comes from saved state or the
 * launch intent. When only an id is known, it is fetched through VoteDetailPresenter and delivered
 * to onGetVoteResult, which fills VoteDetailView. The options menu holds one "more" item that
 * opens VoteDetailMoreDialog, then a confirmation dialog, then presenter.deleteVote;
 * onDeleteResult closes the screen on success. mBizContextId, mScopeType, mScopeId, mDialog and
 * mContext are inherited from BaseActivity.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.RBACHelper;
import com.nd.sdp.android.ndvote.StatisticsHelper;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.dialog.CommonAlertDialog;
import com.nd.sdp.android.ndvote.module.votedetail.presenter.VoteDetailPresenter;
import com.nd.sdp.android.ndvote.module.voteevent.DoVoteEvent;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class VoteDetailActivity extends BaseActivity implements IVoteDetailActivityView {

    /**
     * The same keys are read from saved state and from intent extras, so a launching intent must
     * use these names.
     */
    private static final String VOTE_INFO_ON_SATE_INSTANCE = "voteInfo";
    private static final String VOTE_ID_ON_SATE_INSTANCE = "voteId";

    private VoteDetailPresenter mPresenter;

    private VoteInfo mVoteInfo;
    private String mVoteId;

    private VoteDetailView mVoteView;

    private MenuItem mMoreMenu;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ndvote_vote_detail_page);

        init(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only values that are present are saved, so a restore reads null for whatever was
        // missing.
        if (!TextUtils.isEmpty(mVoteId)) {
            outState.putString(VOTE_ID_ON_SATE_INSTANCE, mVoteId);
        }
        if (mVoteInfo != null) {
            outState.putSerializable(VOTE_INFO_ON_SATE_INSTANCE, mVoteInfo);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void init(Bundle savedInstanceState) {

        // Saved state wins over the intent, so a recreated screen keeps the vote it already
        // loaded.
        if (savedInstanceState != null) {
            mVoteId = savedInstanceState.getString(VOTE_ID_ON_SATE_INSTANCE);

            Serializable Serializable = savedInstanceState.getSerializable(VOTE_INFO_ON_SATE_INSTANCE);
            // The instanceof check drops any value of another type stored under the key.
            if (Serializable != null && Serializable instanceof VoteInfo) {
                mVoteInfo = (VoteInfo) Serializable;
            }
        } else {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                mVoteInfo = (VoteInfo) bundle.getSerializable(VOTE_INFO_ON_SATE_INSTANCE);
            }
            mVoteId = this.getIntent().getStringExtra(VOTE_ID_ON_SATE_INSTANCE);
        }

        // The presenter must exist before the fetch below and before any menu action.
        mPresenter = new VoteDetailPresenter(this, this);

        initView();

        // A fetch happens only when an id is known but no vote object is. With neither, nothing is
        // loaded.
        if (mVoteInfo == null && !TextUtils.isEmpty(mVoteId)) {
            mPresenter.getVoteInfo(mBizContextId, mVoteId);
        }

        if (mVoteInfo != null) {
            mScopeType = String.valueOf(mVoteInfo.getScopeType());
            mScopeId = mVoteInfo.getScopeId();
        }
    }

    private void initView() {
        initTitleView(getResources().getString(R.string.ndvote_title_detail));
        initVoteView();

        // With no vote yet, showView only updates the menu visibility.
        showView();
    }

    private void initVoteView() {
        mVoteView = (VoteDetailView) findView(R.id.vote_detail_voteView);
        mVoteView.setListener(new VoteDetailView.OnVoteDetailOptionViewListener() {
            @Override
            public void onDoVoteResult(VoteInfo voteInfo) {
                if (voteInfo == null) {
                    return;
                }
                // Other screens learn of the new vote result through this bus event, which carries
                // the vote id and its result.
                EventBus.getDefault().post(new DoVoteEvent(voteInfo.getId(), voteInfo.getResult()));
            }
        });
    }


    //创建菜单的选项列表
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu may be created before or after the vote arrives. The item starts hidden, and
        // showMoreMenu decides its visibility both here and from showView.
        mMoreMenu = menu.add(Menu.NONE, 1, 200, null);
        mMoreMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mMoreMenu.setVisible(false);
        setMenuIconFromSkin(mMoreMenu, R.drawable.general_top_icon_more);
        showMoreMenu();
        return super.onCreateOptionsMenu(menu);
    }

    //点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // 1 is the item id given to the more item in onCreateOptionsMenu.
            case 1:
                handleOnMoreMenuEvent();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    protected void handleOnMoreMenuEvent() {
        // Permission is checked twice: once to open the menu and again to delete.
        if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.component.ndvote.votedetail_more")) {
            ToastUtils.show(this, R.string.rbac_not_has_rbac);
            return;
        }

        new VoteDetailMoreDialog.Builder().setOnDialogListener(new VoteDetailMoreDialog.OnVoteDetailMoreDialog() {
            @Override
            public void onDelete() {
                if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.component.ndvote.votedetail_delete_view")) {
                    ToastUtils.show(mContext, R.string.rbac_not_has_rbac);
                    return;
                }
                //删除弹窗
                CommonAlertDialog deleteDialog = new CommonAlertDialog(mContext, new CommonAlertDialog.OnDialogListener() {
                    @Override
                    public void OnLeftClick() {
                        StatisticsHelper.statsDetailToCancelDeleteVoteEvent();
                    }

                    @Override
                    public void OnRightClick() {
                        // mVoteInfo is non-null here, because the menu item is shown only after a
                        // vote is loaded.
                        mPresenter.deleteVote(mBizContextId, mVoteInfo.getId());
                        StatisticsHelper.statsDetailToConfirmDeleteVoteEvent();
                    }
                });
                deleteDialog.setTitle(mContext.getResources().getString(R.string.ndvote_detail_dialog_delete_vote_content)).show();
                StatisticsHelper.statsDetailDeleteVoteEvent();
            }
        }).build(this).show();
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void onGetVoteResult(boolean result, VoteInfo voteInfo, String errorMsg) {
        // A failed load only shows the error message and leaves the screen open.
        if (!result || voteInfo == null) {
            ToastUtils.show(this, errorMsg);
            return;
        }
        // An ended vote the user never joined closes the screen. A user who did vote can still see
        // the results.
        if (!voteInfo.isVoted() && voteInfo.isVoteEnd()) {
            ToastUtils.show(this, R.string.ndvote_do_vote_is_end);
            finish();
            return;
        }

        // Any non-zero delete status counts as deleted and closes the screen.
        if (voteInfo.getDeleteStatus() != 0) {
            Toast.makeText(this, R.string.ndvote_get_vote_detail_delete, Toast.LENGTH_SHORT).show();  //"投票已被删除"
            finish();
            return;
        }

        mVoteInfo = voteInfo;
        mScopeType = String.valueOf(mVoteInfo.getScopeType());
        mScopeId = mVoteInfo.getScopeId();
        showView();
    }

    @Override
    public void onDeleteResult(boolean result, String msg) {
        // The message is shown either way, and only a successful delete closes the screen.
        ToastUtils.show(this, msg);
        if(!result){
            return;
        }
        finish();
    }


    private void showView() {
        showMoreMenu();

        if (mVoteInfo == null) {
            return;
        }
        mVoteView.setVisibility(View.VISIBLE);
        mVoteView.setVoteInfo(mBizContextId, mVoteInfo);
    }

    private void showMoreMenu() {
        if (mMoreMenu == null) {
            return;
        }
        // Visible only when a vote is loaded, the current uid is its publisher, and the scope type
        // string is not "3".
        if (mVoteInfo != null && mVoteInfo.isVotePublisher(GlobalHelper.getUid()) && !String.valueOf(3).equals(mScopeType)) {
            mMoreMenu.setVisible(true);
        } else {
            mMoreMenu.setVisible(false);
        }
    }
}
