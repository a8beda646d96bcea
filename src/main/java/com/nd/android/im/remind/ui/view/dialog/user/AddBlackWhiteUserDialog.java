/*
 * Shows a confirmation dialog for putting one user id on a white or black list, with the wording
 * picked by whether the given list is a WhiteUserList. The dialog sends button presses to an
 * AddBlackWhiteUserPresenter and implements its IView, so the presenter drives the progress
 * dialog, the toasts and the closing. show() builds the dialog on first use and then asks the
 * presenter for a display name. If the name arrives while the dialog is still showing, it replaces
 * the uid in the text. Cancel and success both end in onDestroy, which destroys the presenter.
 */
package com.nd.android.im.remind.ui.view.dialog.user;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.sdk.domainModel.user.WhiteUserList;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

public class AddBlackWhiteUserDialog implements IAddBlackWhiteUserPresenter.IView{
    private Context mContext;
    private MaterialDialog mProgressDialog;
    /**
     * Raw templates, kept unformatted so they can be filled first with the uid and later with the
     * display name. Each must accept both a long and a CharSequence: %s does, while %d would throw
     * for the name.
     */
    private String mTitleResString;
    private String mContentResString;

    private long mUid;
    private IUserList mUserList;
    private IAddBlackWhiteUserPresenter mPresenter;
    private MaterialDialog mAddDialog;

    public AddBlackWhiteUserDialog(Context context, IUserList userList, long uid){
        this.mContext = context;
        this.mUid = uid;
        this.mUserList = userList;
        initData();
    }

    private void initData(){
        if (mUserList instanceof WhiteUserList){
            mTitleResString = mContext.getString(R.string.remind_title_add_white_user);
            mContentResString = mContext.getString(R.string.remind_content_add_white_user);
        }else {
            mTitleResString = mContext.getString(R.string.remind_title_add_black_user);
            mContentResString = mContext.getString(R.string.remind_content_add_black_user);
        }

        mPresenter = new AddBlackWhiteUserPresenter(this);
    }

    private void initDialog(){
        // Until the name lookup returns, the uid itself fills the templates, e.g. "%s" with 10086
        // gives "10086".
        String tmptitle = String.format(mTitleResString, mUid);
        String tmpcontent = String.format(mContentResString, mUid);

        mAddDialog = new MaterialDialog.Builder(mContext)
                .title(tmptitle)
                .content(tmpcontent)
                .positiveText(R.string.remind_confirm)
                .negativeText(R.string.remind_cancel)
                .neutralText(R.string.remind_later)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.addUser(mUserList, mUid);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel is the only button that closes the dialog itself, and it also
                        // destroys the presenter.
                        dialog.dismiss();
                        onDestroy();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.addLater(mUserList, mUid);
                    }
                })
                .build();
    }

    public void show(){
        // The dialog is built once and reused, but the name lookup runs again on every call.
        if (mAddDialog == null){
            initDialog();
        }

        mAddDialog.show();

        mPresenter.getUserName(mUid);
    }

    @Override
    public void showPending(int idStringRes) {
        // Built once with the first resource id and reused after that, so a later call with a
        // different idStringRes does not change the shown text.
        if (mProgressDialog == null){
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .content(idStringRes)
                    .build();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toast(int id) {
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(Throwable e, int id) {
        // A message taken from the exception is preferred; the resource id is the fallback when it
        // gives none.
        String message = ExceptionUtils.getDisplayMessage(mContext, e);
        if (message != null){
            toast(message);
        }else {
            toast(id);
        }
    }

    @Override
    public void loadUserNameSuccess(CharSequence displayName) {
        // A name that arrives after the dialog has closed, or a null name, leaves the uid text as
        // it is.
        if (mAddDialog != null && mAddDialog.isShowing() && displayName != null){
            // Formats from the raw templates, not from the current text, so a second name simply
            // replaces the first.
            String newTitle = String.format(mTitleResString, displayName);
            String newContent = String.format(mContentResString, displayName);

            mAddDialog.setTitle(newTitle);
            mAddDialog.setContent(newContent);
        }
    }

    @Override
    public void actionSuccess() {
        if (mAddDialog != null && mAddDialog.isShowing()){
            mAddDialog.dismiss();
        }
        // Runs even when the dialog was already gone, so the presenter is released on every
        // success.
        onDestroy();
    }

    @Override
    public void actionFailed() {

    }

    public void onDestroy(){
        if (mPresenter != null){
            mPresenter.destroy();
        }
    }
}
