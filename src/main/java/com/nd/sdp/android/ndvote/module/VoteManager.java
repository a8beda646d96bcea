/*
 * Singleton front over the vote SDK services. init fetches the vote service and the vote-list
 * service from VoteServiceFactory and must run before any vote operation, because each operation
 * reads mService or mListService. The callback-style methods put their work in a RequestCommand,
 * post it, and turn the CommandCallback outcome into IRequestCallback.onCompleted(success, data,
 * DaoException), passing the exception only when it is a DaoException. The synchronous publishVote
 * and deleteVote throw DaoException straight to the caller. For item type 1, publishVote first
 * compresses each item's local file and uploads the files, replacing dentry ids with the returned
 * values.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.module.upload.VoteUpload;
import com.nd.sdp.android.ndvote.util.FileUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoteManager{

    //图片和文件上传失败
    public static final int ERROR_CODE_UPLOAD_FAIL = 51001;

    /**
     * Both service fields are null until init runs. init may be called many times; each call
     * fetches the services again.
     */
    private IVoteService mService;
    private IVoteListService mListService;


    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialization makes that creation happen only once.
     */
    private static class SingletonHolder{
        public static final VoteManager INSTANCE = new VoteManager();
    }

    public static VoteManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns this so that callers can chain getInstance().init().
     */
    public VoteManager init() {
        mService = VoteServiceFactory.getInstance().getVoteService();
        mListService = VoteServiceFactory.getInstance().getVoteListService();
        return this;
    }

    /**
     * 发布投票
     * @param context
     * @param bizContextId   用来保持同一群组相同的ID
     * @param voteInfo
     * @param callback
     */
    public void publishVote(final Context context,final String bizContextId, final VoteInfo voteInfo, final IRequestCallback<VoteInfo> callback){
        // With a null voteInfo or a null callback the method returns without posting anything, and
        // the callback is never invoked.
        if (voteInfo == null || callback == null) return;
        RequestCommand<VoteInfo> command = new RequestCommand<VoteInfo>() {
            @Override
            public VoteInfo execute() throws Exception {
                // Runs the synchronous overload, including any image upload, inside the command.
                return publishVote(context, bizContextId, voteInfo);
            }
        };
        command.post(new CommandCallback<VoteInfo>() {
            @Override
            public void onSuccess(VoteInfo result) {
                // A null result counts as failure with no exception. This happens when the
                // synchronous overload returns null because the upload response was empty or too
                // short.
                if(result != null){
                    callback.onCompleted(true, result, null);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                if(e != null && e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * Preconditions: voteInfo is non-null (it is dereferenced at once) and init has run. The
     * method returns null without publishing when the upload step fails its checks.
     */
    VoteInfo publishVote(final Context context,final String bizContextId, final VoteInfo voteInfo) throws DaoException {
        //获取本地图片和文件流
        if(voteInfo.getItemType() == 1) {
            List<VoteItem> itemList = voteInfo.getItems();

            //拼装传入图片的list
            ArrayList<String> filePathList = new ArrayList<>();

            for (int i = 0; i < itemList.size(); i++) {
                    Uri uri = Uri.parse(itemList.get(i).getDentryId());
                    File compressFile = FileUtil.compress(context, uri);
                    filePathList.add(compressFile.getAbsolutePath());
            }
            //上传，并返回标签
            String responseType = VoteUpload.uploadImageList(bizContextId, filePathList);
            if(TextUtils.isEmpty(responseType)) return null;
            String[] responseTypeList = responseType.split(",");
            // There must be at least as many returned values as items. Example: 3 items with "a,b"
            // gives null; 3 items with "a,b,c,d" uses "a", "b" and "c" and ignores "d".
            if(responseTypeList == null || responseTypeList.length <= 0 || responseTypeList.length < itemList.size())
                return null;
            // Values are matched to items by position, so the order of filePathList must follow
            // the order of the items.
            for (int j = 0; j < itemList.size(); j++) {
                VoteItem item = itemList.get(j);
                if (j < responseTypeList.length) {
                    item.setDentryId(responseTypeList[j]);
                }
            }
        }
        // Publishes the VoteInfo, whose items may now hold the uploaded dentry ids; a DaoException
        // from the service propagates to the caller.
        return mService.publishVote(bizContextId, voteInfo);
    }




    /**
     * 删除投票
     * @param bizContextId
     * @param voteId
     */
    public void deleteVote(String bizContextId, String voteId) throws DaoException {
        // Performs no argument checks and propagates the service's DaoException.
        mService.deleteVote(bizContextId, voteId);
    }

    public void deleteVote(final String bizContextId, final String voteId, final IRequestCallback<Boolean> callback){
        // An empty voteId or a null callback makes this a no-op; the callback is never called.
        if(TextUtils.isEmpty(voteId) || callback == null) return;

        RequestCommand<Object> requestCommand = new RequestCommand<Object>() {

            @Override
            public Object execute() throws Exception {
                mService.deleteVote(bizContextId,voteId);
                // The delete returns no data, so onSuccess reports true with null data.
                return null;
            }
        };
        requestCommand.post(new CommandCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onCompleted(true, null, null);
            }

            @Override
            public void onFail(Exception e) {
                if(e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });

    }

    /**
     * 执行投票
     * @param voteId
     * @param itemIdList
     * @param bizContextId
     */
    public void doVote(final String bizContextId,final String voteId, final List<Long> itemIdList,final IRequestCallback<VoteResult> callback){
        // An empty voteId or a null callback makes this a no-op. The itemIdList is passed through
        // without checks.
        if(TextUtils.isEmpty(voteId) || callback == null) return;


        RequestCommand<VoteResult> command = new RequestCommand<VoteResult>() {
            @Override
            public VoteResult execute() throws Exception {
               return mService.doVote(bizContextId, voteId, itemIdList);
            }
        };
        command.post(new CommandCallback<VoteResult>() {
            @Override
            public void onSuccess(VoteResult result) {
                // A null vote result is reported as failure with no exception.
                if (result == null) {
                    callback.onCompleted(false, null, null);
                    return;
                }
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                if(e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });

    }

    public void getVoteInfo(final String bizContextId,final String voteId, final IRequestCallback<VoteInfo> callback){
        if(TextUtils.isEmpty(voteId) || callback == null) return;

        RequestCommand<VoteInfo> command = new RequestCommand<VoteInfo>() {
            @Override
            public VoteInfo execute() throws Exception {
                return mService.getVoteInfo(bizContextId, voteId);
            }
        };
        command.post(new CommandCallback<VoteInfo>() {
            @Override
            public void onSuccess(VoteInfo result) {
                // Unlike doVote, a null VoteInfo here is still reported as success, so callers
                // must handle null data.
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                if(e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });

    }

    /**
     * This overload filters by category, status and rangeRole. It passes the arguments to the list
     * service in the order (bizContextId, offset, limit, category, status, rangeRole).
     */
    public void getVoteList(final String bizContextId,final int offset, final int limit,final String category, final int status, final String rangeRole,final IRequestCallback<List<VoteInfo>> callback){

        // Only the callback is checked; paging and filter values go to the service unvalidated.
        if(callback == null) return ;
        RequestCommand<VoteInfoList> command = new RequestCommand<VoteInfoList>() {

            @Override
            public VoteInfoList execute() throws Exception {
                return mListService.getVoteList(bizContextId, offset, limit, category, status, rangeRole);
            }
        };
        command.post(new CommandCallback<VoteInfoList>() {
            @Override
            public void onSuccess(VoteInfoList result) {
                // A null list response is reported as success with null data, so callers must
                // handle a null list.
                if(result != null){
                    callback.onCompleted(true, result.getItems(), null);
                }else{
                    callback.onCompleted(true, null, null);
                }

            }

            @Override
            public void onFail(Exception e) {
                if(e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * This overload filters by scope type, scope id and status.
     */
    public void getVoteList(final String bizContextId,final int offset, final int limit,final int status, final String scopeType, final String scopeId,final IRequestCallback<List<VoteInfo>> callback){

        if(callback == null) return ;
        RequestCommand<VoteInfoList> command = new RequestCommand<VoteInfoList>() {

            @Override
            public VoteInfoList execute() throws Exception {
                // The service takes (bizContextId, scopeType, scopeId, status, offset, limit), an
                // order different from this method's parameters, so any edit here must keep the
                // mapping by name rather than by position.
                return mListService.getVoteList(bizContextId, scopeType, scopeId, status, offset, limit);
            }
        };
        command.post(new CommandCallback<VoteInfoList>() {
            @Override
            public void onSuccess(VoteInfoList result) {
                // As in the other overload, a null response is still reported as success with null
                // data.
                if(result != null){
                    callback.onCompleted(true, result.getItems(), null);
                }else{
                    callback.onCompleted(true, null, null);
                }

            }

            @Override
            public void onFail(Exception e) {
                if(e instanceof DaoException){
                    callback.onCompleted(false, null, (DaoException)e);
                }else{
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }
}
