/*
 * Shows a menu of actions for a tapped comment and carries out the one chosen: delete for the
 * current user's own comment, reply or report for anyone else's, and copy text for both. The order
 * of the menu strings built in itemClick must match the switch in the dialog callback, because the
 * tapped position alone selects the action. Delete and report call the comment service on a new
 * worker thread and show the outcome as a toast. After a delete, the row is removed from the
 * adapter on the UI thread, or an app event carrying the comment id is fired when there is no
 * adapter. Reply writes the reply target into the caller's CommentListParamInfo and opens the
 * comment-create screen.
 */
package com.nd.sdp.android.commentui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.adapter.BaseCommentListAdapter;
import com.nd.sdp.android.commentui.adapter.CommentListAdapter;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.business.UserExt;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.sdp.android.commentui.utils.comment.ErrMsgHelper;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.module_collections.ui.utils.NetWorkUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import utils.EventAspect;

public class DefaultAdatperItemClickListener implements CommentListAdapter.AdapterOnClickListener {

    /**
     * Gives up silently when the view, the comment or the param info is null, since each is needed
     * to build the menu or run its actions.
     */
    @Override
    public void itemClick(long clickItemIndex, View view, CommentInfo info,
            CommentListParamInfo paramInfo,BaseCommentListAdapter adapter) {
        if (view == null || info == null || paramInfo == null) {
            return;
        }

        String[] items = null;
        final String clipBoxContent = info.getContent();

        // Only comments with a positive cmtId get a menu. Own comments, where uid equals
        // GlobalSetting's uid, get two entries and all others get three.
        if (info.getCmtId()> 0) {
            if (info.getUid() == GlobalSetting.getUid()) {
                items = new String[] { view.getResources().getString(R.string.comment_delete) ,
                        view.getResources().getString(R.string.comment_copy_comment)};
            } else {
                items = new String[] { view.getResources().getString(R.string.comment_replydeil) ,
                        view.getResources().getString(R.string.comment_copy_comment),
                        view.getResources().getString(R.string.comment_report_comment)};
            }
        }
        
        // Empty content suppresses the whole menu, delete and reply included, not just the copy
        // entry.
        if (items == null || TextUtils.isEmpty(clipBoxContent)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 repeats the ownership test used to build the list, so it means delete
                // for own comments and reply otherwise. Index 2 exists only in the three-entry
                // list, so report is reachable only for other users' comments.
                switch (which) {
                case 0:
                    if (info.getUid() == GlobalSetting.getUid()) {
                        deleteComment(view.getContext(), info, adapter, paramInfo);
                    } else {
                        replyComment(view.getContext(), info, paramInfo, adapter);
                    }
                    break;
                case 1:
                    // The text-only android.text.ClipboardManager takes plain content through
                    // setText.
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    clipboard.setText(clipBoxContent);
                    break;
                case 2:
                    reportComment(view.getContext(), info, paramInfo);
                    break;
                default:
                    break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Tapping outside the menu closes it with no action taken.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 举报评论
     */
    private void reportComment(final Context context, final CommentInfo info, final CommentListParamInfo paramInfo) {

        if (info == null) {
            return;
        }
        // The service call runs off the main thread. The result toast is posted from this worker
        // thread through childThreadToastTips.
        Thread thread = new Thread() {
            @Override
            public void run() {
                int messageResID;
                try {
                    // Organisation ids fall back to 0 when the param info or its extra param is
                    // missing.
                    long orgId = 0;
                    long vorgId = 0;
                    if (paramInfo != null && paramInfo.getExtraParam() != null) {
                        orgId = paramInfo.getExtraParam().getOrgId();
                        vorgId = paramInfo.getExtraParam().getVorgId();
                    }
                    CmtIrtPostReportComment reportComment = new CmtIrtPostReportComment();
                    reportComment.setBizType(info.getBizType());
                    reportComment.setCommentId(info.getId());
                    // The report type is fixed at 1 and the description is a fixed string, so the
                    // user is never asked for a reason.
                    reportComment.setType(1);
                    reportComment.setDesc("laji");
                    Object ret = CommentManager.INSTANCE.getCommentServiceExt().reportComment(reportComment, orgId,
                            vorgId);
                    // A non-null service result counts as success. A null result or a DaoException
                    // shows the failure message.
                    if (ret != null) {
                        messageResID = R.string.comment_report_success;
                    } else {
                        messageResID = R.string.comment_report_fail;
                    }
                } catch (DaoException e) {
                    messageResID = R.string.comment_report_fail;
                }
                CommonUtils.childThreadToastTips(context, messageResID);
            }
        };
        thread.start();
        // The statistics event is recorded as soon as the thread starts, before the report outcome
        // is known.
        EventAspect.statisticsEvent(context,  "social_comment_action_report", null);
    }

    private void replyComment(final Context context, final CommentInfo info, final CommentListParamInfo paramInfo,
            final BaseCommentListAdapter adapter) {

        // Changes the caller's paramInfo in place, so the reply uid and nickname stay set on that
        // object after the screen opens.
        paramInfo.setEditReplyUid(info.getUid());
        String nickName = UserExt.getNickNameFromUcMemCache(info.getUid());
        paramInfo.setEditReplyNickName(CommentUtils.getUserNickName(info.getUid(), nickName, info.getDisplayName()));
        // Parent object type, id and uid are copied from the comment only when paramInfo lacks
        // them, so values already set take precedence.
        if (TextUtils.isEmpty(paramInfo.getParentObjectType())) {
            paramInfo.setParentObjectType(info.getParentObjectType());
        }
        if (TextUtils.isEmpty(paramInfo.getParentObjectId())) {
            paramInfo.setParentObjectId(info.getParentObjectId());
        }
        if (paramInfo.getParentObjectUid() == 0) {
            paramInfo.setParentObjectUid(info.getParentObjectUid());
        }
       
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(context);
      
        // Only the presence of an adapter decides the last two arguments: 1 and true with an
        // adapter, -1 and false without one.
        CommentActivityUtils.toCommentCreateActvity(mActivity, paramInfo, adapter==null?
        		-1 : 1, adapter != null);

    }

    /**
     * Entry point for a direct reply action. It uses the same null guard as itemClick and then
     * follows the private reply path.
     */
    @Override
    public void replyComment(long clickItemIndex, final View view, CommentInfo info,
            CommentListParamInfo paramInfo, BaseCommentListAdapter adapter) {
        if (view == null || info == null || paramInfo == null) {
            return;
        }
        replyComment(view.getContext(), info, paramInfo, adapter);
    }

    /**
     * 删除评论
     * @param context
     * @param info
     */
    private void deleteComment(final Context context, final CommentInfo info, final BaseCommentListAdapter adapter,
            final CommentListParamInfo paramInfo) {

        // The network check runs on the calling thread so the toast can be shown directly. With no
        // network, no request is sent.
        if (!NetWorkUtils.judgeNetWorkStatus(context)) {
            Toast.makeText(context, R.string.comment_net_warn_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (info == null) {
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    long orgId = 0;
                    long vorgId = 0;
                    if (paramInfo != null && paramInfo.getExtraParam() != null) {
                        orgId = paramInfo.getExtraParam().getOrgId();
                        vorgId = paramInfo.getExtraParam().getVorgId();
                    }
                    // If this throws DaoException, neither the adapter nor the app event is
                    // touched.
                    CommentManager.INSTANCE.getCommentServiceExt().deleteComment(info.getBizType(), info.getId(),
                            orgId, vorgId);
                    if (adapter != null) {
                        // Adapter changes drive the list view, so the row is removed by comment id
                        // and the list refreshed on the UI thread.
                        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                adapter.deleteItem(info.getId());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    else{
                    	// Without an adapter, the deletion is announced as delete_comment_event
                    	// with the id under the comment_id key, so other listeners can drop the
                    	// comment.
                    	MapScriptable<String,Object> params = new MapScriptable<String,Object>();
                    	params.put("comment_id", info.getId());
                    	AppFactory.instance().triggerEvent(context, "delete_comment_event",params);
                    }
                } catch (final DaoException e) {
                    // The toast text is derived from the DaoException and posted from the worker
                    // thread.
                    String errMsg = ErrMsgHelper.getDaoExceptionErrMsg(context, e);
                    CommonUtils.childThreadToastTips(context, errMsg);
                }
            }
        };
        thread.start();

    }

}
