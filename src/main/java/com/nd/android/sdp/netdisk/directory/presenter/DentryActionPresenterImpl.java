/*
 * Handles user actions on netdisk dentries shown in a list: deleting one dentry or a batch, and
 * starting, pausing, restarting or opening downloads from a row's view holder. Server deletes run
 * on the RxJava io scheduler and report back on the Android main thread through pendingView, and
 * dentries that were deleted are removed from fileListContent. Each kind of delete keeps its own
 * Subscription, so a new request cancels an earlier one of the same kind, and onDestroy cancels
 * both. Download actions run on the calling thread, read the row's TransmitDentry state from the
 * SDK and rebind the holder to show the new state.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.util.Log;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.DentryTransferPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.widget.IPending;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DentryActionPresenterImpl implements DentryTransferPresenter {

    /**
     * Package-private, like localFileUtil, so DentryActionPresenterImpl_MembersInjector can assign
     * it; both fields must be set before any action method runs.
     */
    @Inject
    NetDiskSdk netDiskSdk;
    @Inject
    LocalFileUtil localFileUtil;
    private FileListContent fileListContent;
    private IPending pendingView;
    /**
     * Set only by initDentries with a non-null dentry; while it is false, a successful single
     * delete also removes that dentry from fileListContent.
     */
    private boolean initialized = false;

    /**
     * Single and batch deletes keep separate handles, so a new single delete cancels only an
     * earlier single delete and a new batch delete only an earlier batch.
     */
    private Subscription deleteSubscription;
    private Subscription batchDeleteSubscription;
    private ArrayList<NetDiskDentry> dentries;

    public DentryActionPresenterImpl(IPending pendingView, FileListContent fileListContent) {
        // Injection must come first, because every action method uses netDiskSdk or localFileUtil.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        this.pendingView = pendingView;
        this.fileListContent = fileListContent;

        // With null this leaves dentries unset and initialized false.
        initDentries(null);
    }

    /**
     * Keeps the entries of allSelected, in their order, whose id as a string maps to true in the
     * server's result; for example, ids 7, 8 and 9 with {"7": true, "8": false, "9": true} give
     * [7, 9].
     */
    private ArrayList<NetDiskDentry> filterDeleted(Map<String, Boolean> deletedMap, List<NetDiskDentry> allSelected) {
        ArrayList<NetDiskDentry> deletedDentries = new ArrayList<>();
        for (NetDiskDentry dentry : allSelected) {
            if (deletedMap.get(String.valueOf(dentry.getId()))) {
                deletedDentries.add(dentry);
            }
        }
        return deletedDentries;
    }

    /**
     * Queues a download of dentry to the local path chosen by localFileUtil, for the current IM
     * user, and passes extraFlags through; it returns the SDK's TransmitDentry for the task, and
     * an IOException goes to the caller, which shows it in a toast.
     */
    private TransmitDentry download2(NetDiskDentry dentry, int extraFlags) throws IOException {
        String filePath = localFileUtil.getPath(dentry).getAbsolutePath();
        String currentUid = ImUtil.getCurrentUserUid();
        return netDiskSdk.getTransmit().download(dentry, filePath, currentUid, extraFlags);
    }

    private void initDentries(NetDiskDentry dentry){
        if(dentry != null) {
            dentries = new ArrayList<>();
            initialized = true;
            dentries.add(dentry);
        }
    }

    @Override
    public void saveDentry(final NetDiskDentry dentry){
        // Deletes the single dentry on the server with delete(dentry, 2) off the main thread; any
        // earlier single delete still running is cancelled first, so only the newest result
        // reaches the view.
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // A false result from the SDK becomes an error, so the view shows a failure
                    // instead of the deleted toast.
                    boolean result = netDiskSdk.getNetDiskList().delete(dentry, 2);
                    if(result){
                        subscriber.onNext(null);
                    } else {
                        subscriber.onError(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // This also runs after onError, but RxJava wraps the Subscriber given to
                    // subscribe and drops terminal events after the first, so the view gets either
                    // clearPending then error, or the toast then clearPending.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Object>() {
              @Override
              public void onCompleted() {
                  pendingView.clearPending();
              }

              @Override
              public void onError(Throwable e) {
                  pendingView.clearPending();
                  pendingView.error(e);
              }

              @Override
              public void onNext(Object aVoid) {
                  pendingView.toast(R.string.netdisk_deleted);
                  // The constructor passes null to initDentries, so this branch removes the row
                  // from the list.
                  if (!initialized) {
                      fileListContent.deleteNetDiskDentry(dentry);
                  }
              }
          });
    }

    @Override
    public void cancelTask(ItemViewFactory.DentryViewHolder holder) {
        // A dentry that is not yet in the download list only gets a new download started, and
        // handling of the click ends there; otherwise the action depends on the task's current
        // state.
        if (startDownloadIfAbsent(holder, 2)) {
            return;
        }
        NetDiskDentry dentry = holder.getDentry();
        TransmitDentry transmitDentry = netDiskSdk.getDownloadUploadUtil().getDownloadTransmitDentry(dentry);
        final int state = transmitDentry.getState();
        Log.i("David","clickOnHolder :: dentry.getState() :: state -->" + state);
        // State 2 opens the local file or, if the file is gone, downloads it again; states 1 and 3
        // restart the download; state 0 asks the SDK to pause; any other state does nothing.
        switch (state) {
            case 2://如果成功，则打开文件
                try {
                    File dentryFile = localFileUtil.getPath(dentry);
                    if (dentry != null) {
                        Log.i("David","clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + dentry.getDentryId());
                    }
                    Log.i("David","clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + dentryFile.getAbsolutePath());
                    if (dentryFile.exists()) {
                        localFileUtil.openFile(dentry);
                    } else {//如果文件被用户删除
                        // The local copy is missing, so the file is fetched again, the row is
                        // reset to state 0 with 0 bytes and rebound, and a toast explains why the
                        // file did not open.
                        download2(dentry, 2);//重新下载
                        transmitDentry.setState(0);//重设为连接状态
                        transmitDentry.setTransmitSize(0);//设置已传输大小为0
                        holder.bindTransmit(transmitDentry);
                        Toast.makeText(holder.itemView.getContext(), R.string.netdisk_file_open_failed_because_delete, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // An IOException from getPath or download2 is logged and shown in a toast, as
                    // in the restart branch. The row is not updated.
                    e.printStackTrace();
                    Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1: //重新开始下载
            case 3:
                try {
                    // The row is reset only after download2 returns, so an IOException leaves the
                    // old state on screen.
                    download2(dentry, 2);
                    transmitDentry.setState(0);//重设为连接状态
                    transmitDentry.setTransmitSize(0);//设置已传输大小为0
                    holder.bindTransmit(transmitDentry);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 0: //如果传输中，则暂停
                if (null != transmitDentry) {
                    Log.i("David","clickOnHolder :: 传输中的任务准备暂停-->" + transmitDentry.getTransmitId());
                }
                // The row moves to state 1 only when the SDK reports that the pause took effect;
                // otherwise it stays in state 0.
                boolean isPaused = netDiskSdk.getTransmit().pause(transmitDentry);
                Log.i("David","Transmit paused 暂停是否成功-->" + isPaused);
                if(isPaused) {
                    transmitDentry.setState(1);
                    holder.bindTransmit(transmitDentry);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void copyDentries(final List<NetDiskDentry> selectedDentry) {
        // The deleting indicator appears before any work starts; it is cleared in onCompleted or
        // onError.
        pendingView.pending(R.string.netdisk_deleting);
        if (batchDeleteSubscription != null && !batchDeleteSubscription.isUnsubscribed()) {
            batchDeleteSubscription.unsubscribe();
        }
        batchDeleteSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    // The SDK returns a map from dentry id string to whether that dentry was
                    // deleted; a null map is reported as an error.
                    Map<String, Boolean> response = netDiskSdk.getNetDiskList().delete(selectedDentry, 2);
                    if (response != null) {
                        subscriber.onNext(response);
                    } else {
                        subscriber.onError(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<Map<String, Boolean>, List<NetDiskDentry>>() {
            @Override
            public List<NetDiskDentry> call(Map<String, Boolean> stringBooleanMap) {
                // Runs on the io thread, so only the dentries that were actually deleted reach the
                // main thread.
                return filterDeleted(stringBooleanMap, selectedDentry);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<NetDiskDentry>>() {
              @Override
              public void onNext(List<NetDiskDentry> dentryList) {
                  int deletedNum = dentryList.size();
                  // For example, 5 selected with 3 marked true give deletedNum 3 and errorNum 2 in
                  // the toast, and only those 3 are removed from the list.
                  int errorNum = selectedDentry.size() - deletedNum;
                  // The string is formatted with the application context from AppFactory, since
                  // this presenter keeps no Context field.
                  String message = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.netdisk_batch_deleted, deletedNum, errorNum);
                  pendingView.toast(message);
                  fileListContent.deleteNetDiskDentries(dentryList);
              }

              @Override
              public void onCompleted() {
                  pendingView.clearPending();
              }

              @Override
              public void onError(Throwable e) {
                  pendingView.clearPending();
                  pendingView.error(e);
              }
          });
    }

    /**
     * 开始下载指定的Dentry，当且仅当下载任务尚未在下载列表中时
     *
     * @param holder 点击了这个holder
     */
    public boolean startDownloadIfAbsent(ItemViewFactory.DentryViewHolder holder, int extraFlags) {
        //先判断是否已经在下载列表中
        DownloadUploadUtil transmitUtil = netDiskSdk.getDownloadUploadUtil();
        // Returns true whenever the dentry was not yet in the download list, even if download2
        // then threw, so the caller stops handling the click; false means a task already exists.
        NetDiskDentry dentry = holder.getDentry();
        boolean downloadTransmitDentry = transmitUtil.containsDownloadTransmit(dentry);
        if (!downloadTransmitDentry) {
            try {
                TransmitDentry transmitDentry = download2(dentry, extraFlags);//添加进下载列表并开始下载
                transmitDentry.setState(0);//重设为连接状态
                holder.bindTransmit(transmitDentry);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(holder.itemView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * 释放订阅
     */
    @Override
    public void onDestroy() {
        // Cancels both delete subscriptions so their results are no longer delivered to
        // pendingView or fileListContent.
        if (batchDeleteSubscription != null && !batchDeleteSubscription.isUnsubscribed()) {
            batchDeleteSubscription.unsubscribe();
        }
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
    }
}
