/*
 * Carries out the user's actions on a single net-disk entry and reports every outcome to a
 * DentryEditView: share-link creation, forwarding, download start, pause and open, rename, delete
 * and move. Each network operation has the same shape. It shows a pending message, runs the
 * blocking call on the RxJava io scheduler, then on the main thread clears the pending state and
 * calls the view's success or error method. The Subscription for each kind of operation sits in
 * its own field so onDestroy can cancel it. Download taps go through the Transmit and
 * DownloadUploadUtil singletons, and the state stored on a TransmitDentry decides whether a tap
 * starts, pauses, restarts or opens a file, while one LocalFileUtil resolves local paths for
 * sharing, downloading and renaming.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.DentryEditPresenter;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理文件的点击、重命名、删除、移动、分享等文件相关操作
 */
public class DentryOperationPresenter implements DentryEditPresenter {
    private final static String TAG = "h";

    /**
     * Used only in move, to resolve the duplicate-name message; all other results go through view.
     */
    private final Context context;
    /**
     * One handle per kind of operation; a second call of the same kind overwrites the field, so
     * onDestroy cancels the most recent one of each kind.
     */
    private Subscription moveSubscription;
    private Subscription deleteSubscription;
    private Subscription renameSubscription;
    private Subscription shareSubscription;
    private LocalFileUtil localFileUtil;

    private final DentryEditView view;


    public DentryOperationPresenter(Context context, DentryEditView view) {
        this.context = context;
        this.view = view;
        localFileUtil = new LocalFileUtil();
    }

    /**
     * Cancels outstanding network work so no view callback runs after the screen is gone, and
     * nulls each field so a repeated call does nothing.
     */
    @Override
    public void onDestroy() {
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
            shareSubscription = null;
        }
        if (renameSubscription != null) {
            renameSubscription.unsubscribe();
            renameSubscription = null;
        }
        if (moveSubscription != null) {
            moveSubscription.unsubscribe();
            moveSubscription = null;
        }
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
            deleteSubscription = null;
        }
    }

    @Override
    public void updateCount(final long dentryId, final long expiretime) {
        view.pending(R.string.imcommon_loading);
        shareSubscription = Observable.create(new Observable.OnSubscribe<ResultPostCreateShares>() {
            @Override
            public void call(Subscriber<? super ResultPostCreateShares> subscriber) {
                try {
                    ResultPostCreateShares result = NetDiskHttpCom.createPublicShares(dentryId, expiretime);
                    // A missing result or an empty link counts as failure, so
                    // createShareLinkSuccess is never handed an empty link.
                    if (result == null || TextUtils.isEmpty(result.getLink())) {
                        throw new Exception();
                    }
                    subscriber.onNext(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Runs after onNext or onError; once onError has been sent RxJava drops this
                    // onCompleted, so a failure ends in the subscriber's onError alone.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultPostCreateShares>() {
                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // clearPending appears on every path so the loading indicator is removed
                        // whether the request succeeds or fails.
                        view.clearPending();
                        view.createShareLinkError();
                    }

                    @Override
                    public void onNext(ResultPostCreateShares result) {
                        view.clearPending();
                        view.createShareLinkSuccess(result.getLink());
                    }
                });
    }


    /**
     * 通知转发文件或文件夹
     */
    @Override
    public void shareDentry(Context ctx, NetDiskDentry netDiskDentry) {
        // Packs the file's md5, size, name and local path into a MapScriptable and fires the
        // net_disk_forward event through AppFactory; nothing here waits for or checks a reply.
        MapScriptable map = new MapScriptable();

        map.put("md5", netDiskDentry.getMd5());
        map.put("file_size", netDiskDentry.getSize());
        map.put("file_name", netDiskDentry.getName());
        try {
            // If the local path cannot be resolved, the key is simply left out and the event still
            // fires with the other three values.
            map.put("local_file", localFileUtil.getPath(netDiskDentry));
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppFactory.instance().triggerEvent(ctx, "net_disk_forward", map);
    }

    /**
     * Decides what a tap on a file row does. A file with no download record starts downloading;
     * otherwise the stored TransmitDentry state picks the action, and the holder is rebound after
     * each state change so the row shows it at once.
     */
    @Override
    public void setTaskProgress(ItemViewFactory.DentryViewHolder h, int serverType) {
        // 还没有下载任务时，先开始下载
        if (downloadDentry(h, serverType)) {
            return;
        }

        NetDiskDentry dentry = h.getDentry();
        TransmitDentry transmitDentry = DownloadUploadUtil.getInstance().getDownloadTransmitDentry(dentry);
        int dentryState = transmitDentry.getState();
        Log.i("David", "clickOnHolder :: dentry.getState() :: state -->" + dentryState);
        switch (dentryState) {
            case 0:
                // 下载中，暂停
                boolean bPause = Transmit.getInstance().pause(transmitDentry);
                Log.i(TAG, "Transmit paused-->" + bPause);
                // The local state moves to 1 only when Transmit reports the pause succeeded;
                // otherwise the row keeps its current state.
                if (bPause) {
                    transmitDentry.setState(1);
                    h.bindTransmit(transmitDentry);
                }
                break;

            case 3:
            // States 1 and 3 both restart the transfer from the beginning: state goes back to 0
            // and the transferred size to 0, so the row's progress starts empty.
            case 1:
                // 下载
                try {
                    startDownload(dentry, serverType);
                    transmitDentry.setState(0);
                    transmitDentry.setTransmitSize(0);
                    h.bindTransmit(transmitDentry);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.toast(e.getMessage());
                }
                break;

            case 2:
                // 已下载完成
                try {
                    File file = localFileUtil.getPath(dentry);
                    if (dentry != null) {
                        Log.i("David", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + dentry.getDentryId());
                    }
                    Log.i("David", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + file.getAbsolutePath());
                    // A completed record can outlive its file on disk; then the file is downloaded
                    // again and the toast tells the user why it could not be opened.
                    if (file.exists()) {
                        // 打开文件
                        localFileUtil.openFile(dentry);
                    } else {
                        // 开始下载
                        startDownload(dentry, serverType);
                        transmitDentry.setState(0);
                        transmitDentry.setTransmitSize(0);
                        h.bindTransmit(transmitDentry);
                        view.toast(R.string.netdisk_file_open_failed_because_delete);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    view.toast(e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Queues a transfer into the dentry's local path for the current user and returns its record;
     * getPath may throw before anything is queued.
     */
    private TransmitDentry startDownload(NetDiskDentry netDiskDentry, int serverType) throws IOException {
        TransmitDentry transmitDentry = Transmit.getInstance().download(netDiskDentry,
                localFileUtil.getPath(netDiskDentry).getAbsolutePath(), ImUtil.getCurrentUserUid(), serverType);
        return transmitDentry;
    }

    /**
     * Starts a download only when DownloadUploadUtil holds no download record for the holder's
     * dentry. Returns true whenever no record existed, even if starting failed and a toast was
     * shown, so setTaskProgress stops there; returns false when a record exists and its state
     * should decide the action.
     */
    public boolean downloadDentry(final ItemViewFactory.DentryViewHolder h, int serverType) {
        DownloadUploadUtil downloadUploadUtil = DownloadUploadUtil.getInstance();
        boolean contain = false;
        NetDiskDentry dentry = h.getDentry();
        contain = downloadUploadUtil.containsDownloadTransmit(dentry);
        if (!contain) {
            try {
                TransmitDentry transmitDentry = startDownload(dentry, serverType);
                Log.i("David", "downloadDentry :: 下载文件");
                transmitDentry.setState(0);
                h.bindTransmit(transmitDentry);
            } catch (IOException e) {
                e.printStackTrace();
                view.toast(e.getMessage());
            }
            return true;
        }
        return false;
    }


    @Override
    public void renameDentry(final NetDiskDentry target, final String newName, final String oldName) {
        // The server rename comes first, then a local downloaded copy stored under oldName is
        // renamed to the path LocalFileUtil derives from newName.
        view.pending(R.string.netdisk_renaming);

        renameSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    final NetDiskDentry dentry = NetDiskList.getInstance().rename(target, newName);
                    // Emitted before the local rename, so the view shows success and the new name
                    // first; an IOException from the local step then arrives through onError as
                    // well.
                    subscriber.onNext(dentry);

                    //如果本地存在同名的文件，则本地的文件也需要同时重命名
                    File file = localFileUtil.getPath(dentry.getDentryId(), oldName, dentry);
                    // Only an existing local copy is renamed; an entry that was never downloaded
                    // needs no local step.
                    if (file.exists()) {
                        file.renameTo(localFileUtil.getPath(dentry.getDentryId(), newName, dentry));
                    }

                } catch (ResourceException e) {
                    // Each checked failure goes to onError, whose subscriber clears the pending
                    // message and hands the exception to view.error.
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }

                    @Override
                    public void onNext(NetDiskDentry dentry) {
                        view.toast(R.string.netdisk_rename_success);
                        view.updateNetDiskDentry(dentry);
                    }
                });
    }

    @Override
    public void delete(final NetDiskDentry dentry, final int netDiskType) {
        view.pending(R.string.netdisk_deleting);

        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    boolean result = NetDiskList.getInstance().delete(dentry, netDiskType);
                    // A false answer from NetDiskList.delete becomes a generic Exception, so the
                    // view shows an error instead of dropping the row; only true leads to
                    // deleteNetDiskDentry.
                    if (result) {
                        subscriber.onNext(null);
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
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        view.toast(R.string.netdisk_deleted);
                        // The server returns nothing to emit, so the dentry passed in by the
                        // caller is what the view removes.
                        view.deleteNetDiskDentry(dentry);
                    }
                });
    }

    /**
     * 移动文件或文件夹
     */
    @Override
    public void move(final NetDiskDentry myMove, final long idMoveTo) {
        Log.d(TAG, "move pParentId: " + myMove.getParentId() + " pTargetId: " + idMoveTo + " pMove: " + myMove);
        view.pending(R.string.netdisk_moving);
        moveSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    //检查目标文件夹中是否已存在同名文件
                    boolean isExist = false;
                    // Reads the target folder's current entries from the server so a name clash is
                    // refused before any move is attempted.
                    List<NetDiskDentry> listInMoveTo = NetDiskList.getInstance().getListNet(idMoveTo, 1);
                    for (NetDiskDentry item : listInMoveTo) {
                        // Exact String equality: moving "a.txt" into a folder holding "a.txt"
                        // fails, while "A.txt" does not count as a clash; the first match stops
                        // the scan.
                        if (item.getName().equals(myMove.getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        // The localized text becomes the exception message, which the subscriber
                        // passes to view.error.
                        throw new Exception(context.getString(R.string.netdisk_target_folder_already_contain_the_same_name_file));
                    }
                    // A failed move answers null; it is reported as an error, as batchMove does.
                    if (NetDiskList.getInstance().move(myMove, idMoveTo) == null) {
                        throw new Exception();
                    }
                    // Emits the dentry given by the caller, not the object NetDiskList.move
                    // returned, and the view receives it together with idMoveTo.
                    subscriber.onNext(myMove);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }

                    @Override
                    public void onNext(NetDiskDentry dentry) {
                        view.toast(R.string.netdisk_move_success);
                        view.moveComplete(dentry, idMoveTo);
                    }
                });
    }
}
