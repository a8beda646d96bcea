/*
 * Shows the praise names and comments of one photo, and lets the user post a comment or delete one
 * of their own. onCreate runs initToolbar, initViews and initData in that order. initViews reads
 * the photo from the intent, and initData then asks the presenter for its praise and comment
 * lists. The presenter reports back through the View callbacks (gotPraiseList, gotCommentList,
 * commentAdded, commentDeleted, pending, cleanPending), which update the shared comment list and
 * its adapter. A long-click stores the item position that the delete check, the confirm dialog and
 * commentDeleted all index with. On back or home, the caller learns through the activity result
 * whether comments changed.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.CommentAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoInteractionPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPhotoInteractionPresenterImpl;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.DividerItemDecoration;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片互动页
 *
 */
public class CloudalbumPhotoInteractionActivity extends CloudalbumAnalyzeActivity
        implements CloudalbumPhotoInteractionPresenter.View,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        CommentAdapter.OnItemLongClickListener {

    /**
     * Same instance handed to CommentAdapter in initData; it is cleared and refilled in place
     * before notifyDataSetChanged, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<Comment> mComments;
    /**
     * Nicknames of praisers, rebuilt from scratch on each gotPraiseList and rendered by
     * showPraise.
     */
    private ArrayList<CharSequence> mPraise;
    private MaterialDialog mProgressDlg;
    private CloudalbumPhotoInteractionPresenter mPhotoInteractionPresenter;
    private CommentAdapter mAdapter;
    private Photo mPhoto;
    private View mEmptyView;
    private View mAreaPraise;
    private View mAreaDivider;
    private EmotionAppcompatEditText mEdtComment;
    private TextView mTvPraise;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Becomes true only after a successful add or delete callback; setPhotoResult returns
     * RESULT_OK only when it is true.
     */
    private boolean mIsCommentsChanged;
    /**
     * -1 means no item is selected; longClick sets it, and it is used as an index into mComments.
     */
    private int mLongClickItemPosition = -1;

    public static final String BUNDLEKEY_PHOTO = "bundlekey_photo";

    public static final int REQUESTCODE_PHOTO_INTERACTION = 2002;
    /**
     * 照片interaction返回时，评论是否发生改变的字段
     */
    public static final String BUNDLEKEY_ISCOMMENT_CHANGED = "bundlekey_iscomment_changed";

    /**
     * 发表评论
     */
    private void addComment() {
        // Empty text creates nothing and shows no message.
        String editTextContent = CommonUtils.getEditTextContent(mEdtComment);
        if (!TextUtils.isEmpty(editTextContent)) {
            Comment comment = new Comment();
            // The author is the current user id, which is what hasDeleteAuthority later compares
            // against.
            comment.setAuthor(ImUtil.getCurrentUidStr());
            comment.setDescription(editTextContent);
            comment.setPhotoId(mPhoto.getPhotoId());
            mPhotoInteractionPresenter.addComment(mPhoto, comment);
        }
    }

    /**
     * Only onNoCensor posts the comment; a filter error is toasted and a sensitive-word hit shows
     * the sensitive error instead.
     */
    private void censorCheckCommentAndAdd() {
        List<EditText> list = new ArrayList<>(1);
        list.add(mEdtComment);
        SensitiveHelper.filterSensitiveInput(this, list, new ISensitiveFilter() {
            @Override
            public void onError(String s) {
                ToastUtils.display(mContext, s);
            }

            @Override
            public void onHasCensor() {
                SensitiveHelper.showSensitiveError(mContext);
            }

            @Override
            public void onNoCensor() {
                addComment();
            }
        });
    }

    /**
     * 是否有删除权限
     *
     * @return 有权限返回true
     */
    private boolean hasDeleteAuthority() {
        // Rejects a null or empty author before the equals calls below; needs
        // mLongClickItemPosition to be a valid index.
        if (TextUtils.isEmpty(mComments.get(mLongClickItemPosition).getAuthor())) {
            return false;
        }
        /**
         * 有删除权限如下
         * 是个人空间，uri对应的人是当前用户并且当前用户是评论的发布人 返回true
         * 是个人空间,不是当前用户空间，当前用户是评论的发布人 返回true
         */
        if (ImUtil.isCurrentUser(this.mOwnerUri) && ImUtil.getCurrentUidStr().equals(mComments.get(mLongClickItemPosition).getAuthor())) {
            return true;
        } else if (mComments.get(mLongClickItemPosition).getAuthor().equals(ImUtil.getCurrentUidStr())) {
            return true;
        }
        return false;
    }

    private void initData() {
        // The presenter exists before any request; praise and comments are requested only when the
        // intent carried a photo.
        mPhotoInteractionPresenter = new CloudalbumPhotoInteractionPresenterImpl(this, mBizContextId);
        if (mPhoto != null) {
            mPhotoInteractionPresenter.getPraiseList(mPhoto.getPhotoId(), mGroupId);
            mPhotoInteractionPresenter.getCommentList(mPhoto.getPhotoId());
        }
        // The list and adapter are set up after the requests are issued.
        mComments = new ArrayList<>();
        mAdapter = new CommentAdapter(this, mComments, mGroupId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        // Ends the divider 50dp before the right edge, converted to pixels for this display.
        dividerDecoration.setDividerRightMargin(DimenUtils.dip2px(this, 50f));
        mRecyclerView.addItemDecoration(dividerDecoration);
        mAdapter.addOnItemLongClickListener(this);
        // Reset so that a fresh screen reports no change and no selection.
        mIsCommentsChanged = false;
        mLongClickItemPosition = -1;
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.cloudalbum_tab_comment);
        setTitle(toolbar.getTitle());
    }

    private void initViews() {
        mEmptyView = findViewById(R.id.empty_view);
        // Shows the comment input only when the user holds the group comment permission; for
        // non-group owners hasPermission returns true, so it is always shown.
        findViewById(R.id.layout_photointeraction).setVisibility(hasPermission("GRP_ALBUM_COMMENT") ? View.VISIBLE : View.GONE);
        mTvPraise = (TextView) findViewById(R.id.tv_photointeraction_praise);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_photointeraction);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_photointeraction);
        TextView tvSend = (TextView) findViewById(R.id.tv_photointeraction_send);
        mEdtComment = (EmotionAppcompatEditText) findViewById(R.id.edt_photointeraction_comment);
        // With no photo extra, mPhoto stays null and initData loads nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(BUNDLEKEY_PHOTO)) {
            mPhoto = extras.getParcelable(BUNDLEKEY_PHOTO);
        }
        tvSend.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts at the top and pulls down to the cloudalbum_srlayout_offset
        // dimension.
        mSwipeRefreshLayout.setProgressViewOffset(true,
                0,
                this.getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        mAreaPraise = findViewById(R.id.ll_photointeraction_praise);
        mAreaDivider = findViewById(R.id.view_photointeraction_divider);
    }

    /**
     * Passes an empty group id, which the full overload then leaves out of the intent.
     */
    public static void launchForResult(Activity context, String ownerUri, String ownerType, Photo photo, int requestCode, String bizContextID) {
        launchForResult(context, ownerUri, ownerType, photo, requestCode, bizContextID, "");
    }

    public static void launchForResult(Activity context, String ownerUri, String ownerType, Photo photo, int requestCode, String bizContextID, String groupID) {
        final Intent intent = new Intent(context, CloudalbumPhotoInteractionActivity.class);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra(BUNDLEKEY_PHOTO, photo);
        // The group id extra is added only when it is non-empty.
        if (!TextUtils.isEmpty(groupID)) {
            intent.putExtra("album_group_id", groupID);
        }
        intent.putExtra("bizContextId", bizContextID);
        // For group owners the activity starts only after queryPermission emits, inside the
        // subscribe callback. Other owner types start at once.
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextID)
                    .subscribe(permissionInfo -> launchWithPermission(context, intent, requestCode, permissionInfo));
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts the prepared intent with the caller's request code; the permission info is not read.
     */
    private static void launchWithPermission(Activity context, Intent intent, int requestCode, GroupMemberPermission permissionInfo) {
        context.startActivityForResult(intent, requestCode);
    }

    private void setPhotoResult() {
        // When nothing changed, no result is set here.
        if (mIsCommentsChanged) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLEKEY_ISCOMMENT_CHANGED, mIsCommentsChanged);
            setResult(RESULT_OK, intent);
        }
    }

    private void showDeleteConfirm() {
        new NDStandardDialogBuilder(this)
                .content(getString(R.string.cloudalbum_confirm_delete))
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        // Skips the delete when no item was selected.
                        if (mLongClickItemPosition >= 0) {
                            // Deletes by comment id; the list entry is removed later in
                            // commentDeleted using this same position.
                            mPhotoInteractionPresenter.deleteComment(mPhoto, mComments.get(mLongClickItemPosition).getCommentId());
                        }
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showPraise() {
        StringBuilder builder = new StringBuilder();
        // Names are HTML-encoded and comma-joined, e.g. "Ann" and "B<" become "Ann,B&lt;", so
        // Html.fromHtml does not read nicknames as markup. An empty or null list inserts an empty
        // string.
        if (mPraise != null && !mPraise.isEmpty()) {
            for (int i = 0; i < mPraise.size(); i++) {
                builder.append(TextUtils.htmlEncode(String.valueOf(mPraise.get(i))));
                if (i != mPraise.size() - 1) {
                    builder.append(",");
                }
            }
        }
        // The joined names fill the single format argument of the praised string before it is
        // parsed as HTML.
        mTvPraise.setText(Html.fromHtml(String.format(getString(R.string.cloudalbum_interaction_praised), builder.toString())));
    }

    @Override
    public void cleanPending() {
        // Safe to call when no dialog was ever built or it is already hidden.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void commentAdded(Comment comment) {
        // Clears the input and reloads the whole list instead of inserting the returned comment
        // locally.
        mIsCommentsChanged = true;
        mEdtComment.setText("");
        mPhotoInteractionPresenter.getCommentList(mPhoto.getPhotoId());
    }

    @Override
    public void commentDeleted() {
        mIsCommentsChanged = true;
        // Relies on mLongClickItemPosition still pointing at the comment that was just deleted.
        mComments.remove(mLongClickItemPosition);
        mAdapter.notifyDataSetChanged();
        // Shows the empty view when the last comment is removed.
        if (mComments.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorToast(String error) {
        ToastUtils.display(this, error);
    }

    @Override
    public void gotCommentList(ArrayList<Comment> comments) {
        // Clear and addAll keep the adapter's list instance; a null argument is treated as empty.
        mComments.clear();
        if (comments != null) {
            mComments.addAll(comments);
        }
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
        // The empty view follows the new list: shown for null or empty, hidden otherwise.
        if (comments == null || comments.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void gotPraiseList(ArrayList<Praise> praises) {
        // Loops over the argument directly, so praises must not be null.
        mPraise = new ArrayList<>();
        for (Praise praise : praises) {
            mPraise.add(praise.getNickName());
        }
        // The praise row and its divider are hidden together when nobody praised the photo.
        if (mPraise == null || mPraise.isEmpty()) {
            mAreaPraise.setVisibility(View.GONE);
            mAreaDivider.setVisibility(View.GONE);
        } else {
            mAreaPraise.setVisibility(View.VISIBLE);
            mAreaDivider.setVisibility(View.VISIBLE);
        }
        showPraise();
        // Either list callback stops the refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean hasAnyPermissionsOf(String... perms) {
        // Non-group owners get true for any permission; group owners ask the cache for the current
        // user.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), perms);
        } else {
            return true;
        }
    }

    public boolean hasPermission(String perm) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), perm);
        } else {
            return true;
        }
    }

    @Override
    public void loading(boolean b) {
        // no-op
    }

    @Override
    public void longClick(int position, View v) {
        // Stored before the check because hasDeleteAuthority reads the selected comment through
        // this field.
        mLongClickItemPosition = position;
        // Without delete authority the long-click does nothing.
        if (hasDeleteAuthority()) {
            showDeleteConfirm();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        setPhotoResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sending always passes through the sensitive-word filter first.
        if (R.id.tv_photointeraction_send == id) {
            censorCheckCommentAndAdd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData, which uses mRecyclerView and mPhoto.
        setContentView(R.layout.cloudalbum_activity_photo_interaction);
        initToolbar();
        initViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only created in initData.
        if (mPhotoInteractionPresenter != null) {
            mPhotoInteractionPresenter.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar up button reports the change flag the same way as the back key.
            setPhotoResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Requests both lists again; whichever callback arrives stops the spinner.
        mSwipeRefreshLayout.setRefreshing(true);
        mPhotoInteractionPresenter.getPraiseList(mPhoto.getPhotoId(), mGroupId);
        mPhotoInteractionPresenter.getCommentList(mPhoto.getPhotoId());
    }

    @Override
    public void pending() {
        // Built once, then reused; it cannot be cancelled by the user and is closed through
        // cleanPending.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(getString(R.string.cloudalbum_loading))
                    .build();
        }
        if (!mProgressDlg.isShowing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void praisePosted(boolean b) {

    }

    @Override
    public void sensitiveErrorCallback(Throwable throwable) {
        // Server-side sensitive-word failures are handed to SensitiveHelper for display.
        SensitiveHelper.handleServerSensitive(this, throwable);
    }

    @Override
    public void toast(int toastNumber) {
        // no-op
    }
}
