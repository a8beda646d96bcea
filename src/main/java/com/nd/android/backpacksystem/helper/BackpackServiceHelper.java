/*
 * Loads paged backpack data from the item and item-log services into the shared BackpackSystemData
 * cache and sends gifts, reporting each load as a TaskResult of OK, EMPTY or ERROR. Each public
 * loading method either refreshes, requesting from offset 0 and replacing the cached list, or,
 * when isMore is set, fetches the next page through a private append helper. The append helpers
 * use the cached list's current size as the offset. giveItem can first upload a voice file and
 * blocks up to seven seconds for the upload callback, coordinating with it through uploadLock and
 * the instance fields below.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.backpacksystem.activity.BackpackComponent;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.cs.SocialCSUtils;

import java.io.File;
import java.util.List;

public class BackpackServiceHelper {


    /**
     * Dentry id from the current call's successful voice upload; it is reset to empty at the start
     * of each giveItem, so a gift sent without an upload, or after a failed or timed-out one,
     * carries an empty id.
     */
    private String voiceDentryId = "";
    /**
     * Static, so every instance and every upload callback synchronize on the same monitor; it
     * guards voiceDentryId, uploadDone and currentUpload and is the object waited on and notified.
     */
    private static final Object uploadLock = new Object();
    /**
     * Marks the giveItem call whose upload callbacks may set voiceDentryId and uploadDone.
     */
    private Object currentUpload;
    /**
     * Set by the current call's upload callback while holding uploadLock.
     */
    private boolean uploadDone;

    /**
     * Appends the next page of up to 20 items starting at offset beg; type 8 goes to the
     * electronic list, any other type to the ordinary item list. A null or empty page returns
     * EMPTY and leaves the cache untouched. On DaoException the server message is parsed and
     * blanked when the parser marks it as one to ignore, so callers get ERROR with an empty
     * message; any other exception returns ERROR with its raw message.
     */
    private TaskResult loadItems(Context context, boolean isMyItem, int type, int beg, int amountGtZero, int canPresent) {
        try {
            List<Item> items = BackpackManager.getInstance().getItemService().getItemList(0, isMyItem, beg, 20, amountGtZero, canPresent);
            if (items == null || items.isEmpty()) {
                return new TaskResult(TaskResult.Status.EMPTY);
            }

            if (isElectronicType(type)){
                BackpackSystemData.INSTANCE.appendElectronicItems(items);
            } else {
                BackpackSystemData.INSTANCE.appendItems(items);
            }
            return new TaskResult(TaskResult.Status.OK);
        } catch (DaoException e) {
            String errMsg = BackpackServerMsgParser.parse(context, e);
            Logger.e("BackpackServiceHelper", e.getMessage());

            if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                errMsg = "";
            }
            return new TaskResult(TaskResult.Status.ERROR, errMsg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper", e.getMessage());
            return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }
    }



    private TaskResult loadItemLogs(Context context, boolean isVerify, String companyId) {
        try {
            final int eleBeg = BackpackSystemData.INSTANCE.getElectronicHistoryTicketItemSize();

            // The offset is the size of the cached list being extended, so with 16 verify entries
            // cached the next request starts at 16; verify pages hold 8 entries, other pages 20.
            int beg = isVerify ? BackpackSystemData.INSTANCE.getVerifyHistoryTicketListSize() : eleBeg;
            int count = isVerify ? 8 : 20;
            ItemLogList itemLogList = BackpackManager.getInstance().getItemLogService().getItemLogList(8, isVerify, beg, count, false, companyId, "");
            if ( itemLogList == null || itemLogList.getItems() == null || itemLogList.getItems().isEmpty()) {
                return new TaskResult(TaskResult.Status.EMPTY);
            }
            List<ItemLog> list = itemLogList.getItems();
            if (isVerify){
                BackpackSystemData.INSTANCE.appendVerifyHistoryItems(list);
            } else {
                BackpackSystemData.INSTANCE.appendElectronicHistoryItems(list);
            }
            return new TaskResult(TaskResult.Status.OK);
        } catch (DaoException e) {
            String errMsg = BackpackServerMsgParser.parse(context, e);
            Logger.e("BackpackServiceHelper", e.getMessage());

            if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                errMsg = "";
            }
            return new TaskResult(TaskResult.Status.ERROR, errMsg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper", e.getMessage());
            return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }
    }

    /**
     * 从网络获取用于分页
     *
     * @param sourceTypes     用于过滤物品
     * @param beg             游标
     * @param count           每页数量
     */
    private List<ItemLog> fetchItemAddLogs(String[] sourceTypes, int beg, int count) throws DaoException {
        return BackpackManager.getInstance().getItemLogService().getMyItemAddLogList(sourceTypes, beg, count);
    }

    /**
     * Fetches the next page of received gift logs, offset by the number already cached and capped
     * at 20; a non-empty result is appended to the cached item logs.
     */
    private TaskResult loadGiftItemLogs(Context context, String[] sourceTypes) {
        try {
            int beg = BackpackSystemData.INSTANCE.getReceiveItemSize();
            List<ItemLog> list = fetchItemAddLogs(sourceTypes, beg, 20);
            if (list == null || list.isEmpty()){
                return new TaskResult(TaskResult.Status.EMPTY);
            } else {
                BackpackSystemData.INSTANCE.appendItemLogs(list);
                return new TaskResult(TaskResult.Status.OK);
            }
        } catch (DaoException e) {
            String errMsg = BackpackServerMsgParser.parse(context, e);
            Logger.e("BackpackServiceHelper", e.getMessage());

            if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                errMsg = "";
            }
            return new TaskResult(TaskResult.Status.ERROR, errMsg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper", e.getMessage());
            return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }
    }

    /**
     * Only type 8 counts as electronic; this choice selects both the electronic cache lists and
     * the request arguments used for them.
     */
    private boolean isElectronicType(int type){
        if (type == 8){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 赠送物品
     *
     * @param itemId 赠送的物品Id
     * @param amount 赠送的数量
     * @param dstUid 目标Uid
     */
    public void giveItem(Context context,int type, long itemId, int amount, String dstUid, String voiceMessage, String message) throws DaoException {
        // voiceFile is only dereferenced after the non-empty check below, so a null here for an
        // empty path is never used.
        File voiceFile = TextUtils.isEmpty(voiceMessage) ? null : new File(voiceMessage);
        Logger.d("giveItem", "voiceMessage: " + voiceMessage);
        // A fresh token per call; callbacks compare it with currentUpload so that a late callback
        // from an earlier call cannot set this call's id or end its wait.
        final Object uploadToken = new Object();
        // State is reset before the upload starts, so a callback that fires immediately still
        // finds uploadDone false and its own token current.
        synchronized (uploadLock) {
            voiceDentryId = "";
            uploadDone = false;
            currentUpload = uploadToken;
        }
        // Uploads only when a path was given and the file exists; otherwise the gift is sent at
        // once with the empty voiceDentryId set above.
        if (!TextUtils.isEmpty(voiceMessage) && voiceFile.exists()) {
            // The remote path is built from the service name, the app id (or "noappid" when unset)
            // and the item id with an .amr extension, so uploads for the same item in the same app
            // target the same path.
            CSClient.upload(BackpackComponent.CS_BACKPACK_SERVICE_NAME, voiceMessage,
                    "/" + BackpackComponent.CS_BACKPACK_SERVICE_NAME + "/" + AppFactory.instance().getEnvironment("appid", "noappid") + "/" + itemId + ".amr",
                    "", 1, new IUploadProcessListener() {
                        @Override
                        public void onNotifyFail(String s, Exception e) {
                            synchronized (uploadLock) {
                                Logger.w("giveItem", "msg=" + e.getMessage());
                                // A failure ends the wait early but leaves voiceDentryId empty, so
                                // the gift goes out without voice.
                                if (currentUpload == uploadToken) {
                                    uploadDone = true;
                                    uploadLock.notifyAll();
                                }
                            }
                        }

                        @Override
                        public void onNotifyProgress(String s, long l, long l1, float v) {

                        }

                        @Override
                        public void onNotifySuccess(String s, Dentry dentry) {
                            synchronized (uploadLock) {
                                if (currentUpload == uploadToken) {
                                    voiceDentryId = dentry.getDentryId().toString();
                                    uploadDone = true;
                                    uploadLock.notifyAll();
                                }
                            }
                        }
                    }, new IGetToken() {

                        @Override
                        public TokenInfo getToken(TokenType tokenType, String s, String s1, String s2) throws Exception {
                            // Upload tokens are requested from the /cs/tokens endpoint under
                            // BackpackSdkConfig.serverUrl.
                            return SocialCSUtils.getCSUploadToken(BackpackSdkConfig.serverUrl + "/cs/tokens", tokenType, 1, s, s1, s2);
                        }
                    }, null);

            // 等待上传回调，最多7秒
            synchronized (uploadLock) {
                try {
                    // If a callback fired before this wait started, uploadDone is already set
                    // and no wait happens. The id it set is used.
                    long deadline = System.currentTimeMillis() + 7000;
                    long remaining = 7000;
                    // The loop guards against wakeups that arrive before uploadDone is set:
                    // remaining is recomputed from the fixed deadline, so a wakeup at 3000 ms
                    // waits about 4000 ms more and the total stays near 7000 ms.
                    while (!uploadDone && remaining > 0) {
                        uploadLock.wait(remaining);
                        remaining = deadline - System.currentTimeMillis();
                    }
                } catch (InterruptedException e) {
                    // An interrupt only stops the wait; catching it clears the thread's interrupt
                    // status, and the gift is still sent with whatever id is set.
                    Logger.e("BackpackServiceHelper", e.getMessage());
                }
                // The gift request runs while uploadLock is held, so a callback arriving now
                // blocks until the request returns and cannot change voiceDentryId during it; a
                // DaoException propagates to the caller.
                BackpackManager.getInstance().getItemService().giveItem(type, itemId, amount, dstUid, voiceDentryId, message);
            }
        } else {
            BackpackManager.getInstance().getItemService().giveItem(type, itemId, amount, dstUid, voiceDentryId, message);
        }

    }

    /**
     * With isMore the next page is appended; otherwise the first 20 entries replace the cached
     * logs, even when the result is null or empty, and prepareItemTypeData then runs on them. The
     * refresh path catches only DaoException and RuntimeException.
     */
    public TaskResult loadingGiftBoxData(Context context, String[] giftType, boolean isMore){
        if (isMore){
            return loadGiftItemLogs(context, giftType);
        } else {
            List<ItemLog> list = null;
            try {
                list = fetchItemAddLogs(giftType, 0, 20);
                BackpackSystemData.INSTANCE.replaceItemLogs(list);
            } catch (DaoException e) {
                String errMsg = BackpackServerMsgParser.parse(context, e);
                Logger.e("BackpackServiceHelper", e.getMessage());

                if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                    errMsg = "";
                }
                return new TaskResult(TaskResult.Status.ERROR, errMsg);
            } catch (RuntimeException e){
                Logger.e("BackpackServiceHelper", e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            // Reached only after a successful fetch; OK or EMPTY depends solely on whether the
            // fetched list has entries.
            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(context, list);
            if(list != null && !list.isEmpty()){
                return new TaskResult(TaskResult.Status.OK);
            } else {
                return new TaskResult(TaskResult.Status.EMPTY);
            }
        }
    }


    public TaskResult loadingMyBagOrElectronicData(Context context, boolean isMore, boolean isMyBag, int type){
        // Type 8 pages the electronic list and passes -1 and 8 as amountGtZero and canPresent;
        // every other type pages my items with 0 and 0. beg is only used by the append path.
        int beg = isElectronicType(type) ? BackpackSystemData.INSTANCE.getElectronicTicketItemSize() : BackpackSystemData.INSTANCE.getMyItemSize();
        final int isMine = isElectronicType(type) ? -1 : 0;
        final int amount  = isElectronicType(type) ? 8 : 0;
        if (isMore){
            return loadItems(context, isMyBag, type, beg, isMine, amount);
        } else {
            List<Item> list = null;
            try {
                // A refresh always starts at offset 0 and replaces the matching cache list with
                // the result.
                list  = BackpackManager.getInstance().getItemService().getItemList(0, isMyBag, 0, 20, isMine, amount);
                if (isElectronicType(type)){
                    BackpackSystemData.INSTANCE.replaceElectronicItem(list);
                } else {
                    BackpackSystemData.INSTANCE.replaceItem(list);
                }
            } catch (DaoException e){
                String errMsg = BackpackServerMsgParser.parse(context, e);
                Logger.e("BackpackServiceHelper", e.getMessage());

                if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                    errMsg = "";
                }
                return new TaskResult(TaskResult.Status.ERROR, errMsg);
            } catch (RuntimeException e){
                Logger.e("BackpackServiceHelper", e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(context, list);

            if(list != null && !list.isEmpty()){
                return new TaskResult(TaskResult.Status.OK);
            } else {
                return new TaskResult(TaskResult.Status.EMPTY);
            }
        }
    }


    /**
     * Same pattern as the other loaders: isMore appends through loadItemLogs; otherwise the first
     * page, 8 entries for verify and 20 otherwise, replaces the cached history.
     */
    public TaskResult loadingElectronicOrVerifyHistoryData(Context context, boolean isMore, boolean isVerify, String companyId){
        if (isMore){
           return loadItemLogs(context, isVerify, companyId);
        } else {
            List<ItemLog> list = null;
            try {
                ItemLogList itemLogList = BackpackManager.getInstance().getItemLogService().getItemLogList(8, isVerify, 0, isVerify ? 8 : 20, false, companyId, "");
                // A missing or empty item list is passed on as null rather than an empty list, and
                // the method then returns EMPTY.
                list = (itemLogList == null || itemLogList.getItems() == null || itemLogList.getItems().isEmpty()) ? null : itemLogList.getItems();
               if (isVerify){
                   BackpackSystemData.INSTANCE.replaceVerifyHistoryTicketList(list);
               } else {
                   BackpackSystemData.INSTANCE.replaceElectronicHistoryItem(list);
               }
            } catch (DaoException e){
                String errMsg = BackpackServerMsgParser.parse(context, e);
                Logger.e("BackpackServiceHelper", e.getMessage());

                if (BackpackServerMsgParser.isIgnoreToastMsg(context, errMsg)) {
                    errMsg = "";
                }
                return new TaskResult(TaskResult.Status.ERROR, errMsg);
            } catch (RuntimeException e){
                Logger.e("BackpackServiceHelper", e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(context, list);
            if(list != null && !list.isEmpty()){
                return new TaskResult(TaskResult.Status.OK);
            } else {
                return new TaskResult(TaskResult.Status.EMPTY);
            }
        }
    }


}
