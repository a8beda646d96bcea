/*
 * Turns file-list actions into background network and transfer work and reports the results to a
 * DentryActionView. Each server operation is wrapped in an RxJava Observable that runs on the io
 * scheduler (or a new thread for uploads) and delivers to the Android main thread. There,
 * callbacks show or clear a pending indicator, toast, report errors and update the list. Several
 * operations keep their Subscription in a field, and uploads go into a CompositeSubscription, so
 * onDestroy can unsubscribe them. Download control runs synchronously through checkTask and
 * cancelTask, which read and update the TransmitDentry bound to a list row.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * File list presenter.
 */

public class FileListPresenterImpl implements DentryActionPresenter {
    /**
     * Every callback reports to this view; because of observeOn, those calls happen on the main
     * thread.
     */
    private final DentryActionView view;

    /**
     * Filled by the Dagger component in the constructor and used to resolve formatted toast
     * strings and the duplicate-name error message.
     */
    @Inject
    @Named("application_context")
    Context appContext;
    @Inject
    NetDiskSdk netDiskSdk;
    @Inject
    LocalFileUtil localFileUtil;

    private Subscription uploadSubscription;
    /**
     * Also serves as an in-flight guard: renameDentry returns early while this is non-null, and
     * both terminal callbacks in createFolderAsync reset it to null.
     */
    private Subscription createFolderSubscription;
    private Subscription renameSubscription;
    private Subscription moveSubscription;
    private Subscription deleteSubscription;
    private Subscription batchMoveSubscription;
    private Subscription batchDeleteSubscription;

    /**
     * Holds the upload subscriptions added by sendToUsers; onDestroy clears it, which unsubscribes
     * them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FileListPresenterImpl(DentryActionView view) {
        this.view = view;
        // Injection must run here, before any action method, because every operation depends on
        // netDiskSdk, localFileUtil or appContext.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }

    /**
     * Adds a directory named name under parent on the server, off the main thread, then inserts
     * the returned dentry into the view with a success toast. Whichever terminal event arrives,
     * the pending indicator is cleared and createFolderSubscription is reset, so another folder
     * can be created.
     */
    private Subscription createFolderAsync(final NetDiskDentry parent, final String name) {
        Observable<NetDiskDentry> observable = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    NetDiskDentry dentry = netDiskSdk.getNetDiskList().addNewDir(parent.getId(), name);
                    subscriber.onNext(dentry);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // onCompleted is sent after onNext or after onError; RxJava drops a completion
                    // that follows an error, which is why onError repeats the cleanup itself.
                    subscriber.onCompleted();
                }
            }
        });

        // The server call blocks, so it runs on the io scheduler, and the view is touched only on
        // the main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onNext(NetDiskDentry dentry) {
                        view.addNetDiskDentry(dentry, true);
                        view.toast(R.string.netdisk_create_folder_success);
                    }

                    @Override
                    public void onCompleted() {
                        view.clearPending();
                        createFolderSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                        createFolderSubscription = null;
                    }
                });
    }

    /**
     * Starts one upload per path on a new thread, and snackUpload is shown on the main thread for
     * each accepted upload. The per-file observables emit null, so addNetDiskDentry is skipped for
     * them. The first file whose transmitter cannot be created ends the whole merged stream
     * through onError with an upload-failed toast.
     */
    private Subscription uploadFilesAsync(final NetDiskDentry parent, List<String> fileList, final boolean isEncrypt) {
        return createUploadObservable(parent, fileList, isEncrypt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        uploadSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.toast(R.string.netdisk_upload_failed);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NetDiskDentry dentry) {
                        view.snackUpload();
                        if (dentry != null) {
                            view.addNetDiskDentry(dentry, true);
                        }
                    }
                });
    }

    /**
     * Maps each local path to an observable that registers an upload for the current user and
     * completes at once. Success here means only that upload returned a non-null TransmitDentry.
     */
    private Observable<NetDiskDentry> createUploadObservable(final NetDiskDentry parent, List<String> fileList, final boolean isEncrypt) {
        return Observable.from(fileList)
                .flatMap(new Func1<String, Observable<NetDiskDentry>>() {
                    @Override
                    public Observable<NetDiskDentry> call(final String fileName) {
                        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
                            @Override
                            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                                TransmitDentry transmitDentry = netDiskSdk.getTransmit().upload(parent.getId(), fileName, ImUtil.getCurrentUserUid(), isEncrypt);
                                if (transmitDentry != null) {
                                    subscriber.onNext(null);
                                } else {
                                    subscriber.onError(new Exception("Create upload Transmitter failure"));
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    /**
     * Resolves the local target path for the dentry and asks the transfer layer to download there
     * for the current user. The returned TransmitDentry describes the new task, and an IOException
     * from resolving the path reaches the caller.
     */
    private TransmitDentry downloadFile(NetDiskDentry netDiskDentry) throws IOException {
        File downloadPath = localFileUtil.getPath(netDiskDentry);
        return netDiskSdk.getTransmit().download(netDiskDentry, downloadPath.getAbsolutePath(), ImUtil.getCurrentUserUid(), 1);
    }

    /**
     * Keeps, in input order, the dentries whose id as a decimal string maps to true. For example,
     * ids 7 and 9 with the map {"7": true, "9": false} give a list holding only dentry 7. Every id
     * must be a key, since map.get then returns null and unboxing it throws NullPointerException.
     */
    private ArrayList<NetDiskDentry> filterSucceeded(Map<String, Boolean> map, List<NetDiskDentry> dentries) {
        ArrayList<NetDiskDentry> succeeded = new ArrayList<>();
        for (NetDiskDentry netDiskDentry : dentries) {
            if (map.get(String.valueOf(netDiskDentry.getId()))) {
                succeeded.add(netDiskDentry);
            }
        }
        return succeeded;
    }

    // Creates a public share link and reports it to the view
    @Override
    public void refreshCount(final long dentryId, final long expiry) {
        view.pending(R.string.imcommon_loading);
        Observable.create(new Observable.OnSubscribe<ResultPostCreateShares>() {
            @Override
            public void call(Subscriber<? super ResultPostCreateShares> subscriber) {
                try {
                    ResultPostCreateShares resultPostCreateShares = NetDiskHttpCom.createPublicShares(dentryId, expiry);
                    // A null result or an empty link is turned into an exception, so both cases
                    // reach onError and the view's createShareLinkError.
                    if (resultPostCreateShares != null && !TextUtils.isEmpty(resultPostCreateShares.getLink())) {
                        subscriber.onNext(resultPostCreateShares);
                    } else
                        throw new Exception();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    subscriber.onError(e1);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultPostCreateShares>() {
            @Override
            public void onCompleted() {
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                view.clearPending();
                view.createShareLinkError();
            }

            @Override
            public void onNext(ResultPostCreateShares link) {
                view.clearPending();
                view.createShareLinkSuccess(link.getLink());
            }
        });

    }

    /**
     * Packs the dentry's md5, size, name and local path into a MapScriptable and fires the
     * "net_disk_forward" app event with it; no server call is made here.
     */
    @Override
    public void createShareLink(Context context, NetDiskDentry netDiskDentry) {
        MapScriptable temp = new MapScriptable();
        temp.put("md5", netDiskDentry.getMd5());
        temp.put("file_size", netDiskDentry.getSize());
        temp.put("file_name", netDiskDentry.getName());
        // If the local path cannot be resolved, the local_file key is left out and the event is
        // still fired.
        try {
            temp.put("local_file", localFileUtil.getPath(netDiskDentry));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppFactory.instance().triggerEvent(context, "net_disk_forward",temp);
    }

    /**
     * Deletes the single dentry on the server with delete(dentry, 1), then toasts and removes it
     * from the view. A false return from delete is reported through view.error like a thrown
     * exception.
     */
    @Override
    public void shareDentry(final NetDiskDentry dentry) {
        view.pending(R.string.netdisk_deleting);

        deleteSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (netDiskSdk.getNetDiskList().delete(dentry, 1))
                        subscriber.onNext(null);
                    else
                        subscriber.onError(new Exception());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object obj) {
                view.toast(R.string.netdisk_deleted);
                view.deleteNetDiskDentry(dentry);
            }
        });
    }

    /**
     * Creates a new folder named newName inside currentDirDentry, and does nothing while an
     * earlier folder creation is still in flight.
     */
    @Override
    public void renameDentry(NetDiskDentry currentDirDentry, String newName) {
        if (createFolderSubscription != null) {
            return;
        }

        view.pending(R.string.netdisk_creating_folder);

        createFolderSubscription = createFolderAsync(currentDirDentry, newName);
    }

    /**
     * Renames the dentry on the server and updates the view with the returned dentry. Any locally
     * downloaded copy is also moved from its old-name path to its new-name path, so the cached
     * file keeps matching the dentry.
     */
    @Override
    public void setDentryAttr(final NetDiskDentry netDiskDentry, final String newName, final String oldName) {
        view.pending(R.string.netdisk_renaming);

        Observable<NetDiskDentry> observable = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    NetDiskDentry result = netDiskSdk.getNetDiskList().rename(netDiskDentry, newName);
                    subscriber.onNext(result);

                    // The local copy is looked up by the result's dentry id under the old name and
                    // renamed only if it exists, so a file that was never downloaded is left
                    // alone.
                    File oldFile = localFileUtil.getPath(result.getDentryId(), oldName, result);
                    if (oldFile.exists()) {
                        File newFile = localFileUtil.getPath(result.getDentryId(), newName, result);
                        oldFile.renameTo(newFile);
                    }
                } catch (ResourceException e) {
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
        });

        // Kept so onDestroy can cancel a rename whose result has not yet reached the view.
        renameSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onNext(NetDiskDentry netDiskDentry) {
                        view.toast(R.string.netdisk_rename_success);
                        view.updateNetDiskDentry(netDiskDentry);
                    }

                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }
                });
    }

    /**
     * Uploads the given paths into the dentry; the subscription joins the composite so onDestroy
     * cancels it.
     */
    @Override
    public void sendToUsers(NetDiskDentry dentry, List<String> filePaths, boolean isEncrypt) {
        subscriptions.add(uploadFilesAsync(dentry, filePaths, isEncrypt));
    }

    /**
     * Moves all dentries to targetId in one server call, which answers a map from id string to a
     * success flag. filterSucceeded turns that map into the list of moved dentries, and only those
     * are passed to batchMoveComplete.
     */
    @Override
    public void batchMove(final ArrayList<NetDiskDentry> dentries, final
    long targetId) {
        view.pending(R.string.netdisk_moving);

        batchMoveSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    Map<String, Boolean> map = netDiskSdk.getNetDiskList().move(dentries, targetId);
                    // A null map means the call as a whole failed, and it becomes an error rather
                    // than an empty success list.
                    if (map != null) {
                        subscriber.onNext(map);
                    } else
                        subscriber.onError(new

                                Exception());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<Map<String, Boolean>, ArrayList<NetDiskDentry>>() {
            @Override
            public ArrayList<NetDiskDentry> call(Map<String, Boolean> stringBooleanMap) {
                return filterSucceeded(stringBooleanMap, dentries);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<NetDiskDentry>>() {
                    @Override
                    public void onNext(ArrayList<NetDiskDentry> list) {
                        int success = list.size();
                        // For example, 5 dentries with 3 true entries give success 3 and fail 2 in
                        // the toast text.
                        int fail = dentries.size() - success;
                        view.toast(appContext.getString(R.string.netdisk_batch_move_success, success, fail));
                        view.batchMoveComplete(list);
                    }

                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }
                });
    }

    /**
     * Deletes the dentries in one call that returns the same per-id result map as batchMove, then
     * removes only the succeeded ones from the view.
     */
    @Override
    public void removeDentries(final List<NetDiskDentry> dentries) {
        view.pending(R.string.netdisk_deleting);

        batchDeleteSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Map<String, Boolean>> subscriber) {
                try {
                    Map<String, Boolean> map = netDiskSdk.getNetDiskList().delete(dentries, 1);
                    if (map != null) {
                        subscriber.onNext(map);
                    } else
                        subscriber.onError(new Exception());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .map(new Func1<Map<String, Boolean>, List<NetDiskDentry>>() {
                    @Override
                    public List<NetDiskDentry> call(Map<String, Boolean> stringBooleanMap) {
                        return filterSucceeded(stringBooleanMap, dentries);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<NetDiskDentry>>() {
                    @Override
                    public void onNext(List<NetDiskDentry> list) {
                        int success = list.size();
                        int fail = dentries.size() - success;
                        // Counts are derived as in batchMove: the list size is the success count
                        // and the rest of the input is the fail count.
                        view.toast(appContext.getString(R.string.netdisk_batch_deleted, success, fail));
                        view.deleteNetDiskDentries(list);
                    }

                    @Override
                    public void onCompleted() {
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearPending();
                        view.error(e);
                    }
                });
    }

    /**
     * When the transfer layer has no download task for the row's dentry, starts one, binds it to
     * the holder in state 0 and returns true. Returns false when a download task already exists,
     * so cancelTask can act on its state. True is also returned when the download could not be
     * started and only a toast is shown.
     */
    @Override
    public boolean checkTask(ItemViewFactory.DentryViewHolder holder) {
        DownloadUploadUtil downloadUploadUtil = netDiskSdk.getDownloadUploadUtil();
        NetDiskDentry dentry = holder.getDentry();
        if (!downloadUploadUtil.containsDownloadTransmit(dentry)) {
            try {
                TransmitDentry transmitDentry = downloadFile(dentry);
                transmitDentry.setState(0);
                holder.bindTransmit(transmitDentry);
            } catch (IOException e1) {
                e1.printStackTrace();
                view.toast(e1.getMessage());
            }
            return true;
        }
        return false;
    }

    /**
     * Handles a tap on a row's transfer control: checkTask starts a new download when there is
     * none, and otherwise the existing task is advanced according to its state.
     */
    @Override
    public void cancelTask(ItemViewFactory.DentryViewHolder holder) {
        Log.i("FileListPresenterImpl", "clickOnHolder(FileListActivityPresenterImpl.java:413): ");
        if (checkTask(holder)) {
            return;
        }
        NetDiskDentry dentry = holder.getDentry();
        TransmitDentry transmitDentry = netDiskSdk.getDownloadUploadUtil().getDownloadTransmitDentry(dentry);
        int state = transmitDentry.getState();
        Log.i("Robin", "clickOnHolder :: dentry.getState() :: state -->" + state);
        switch (state) {
            // transmitting: pause it
            case 0:
                if (transmitDentry != null) {
                    Log.i("Robin", "clickOnHolder :: 传输中的任务准备暂停-->" + transmitDentry.getTransmitId());
                }
                boolean pause = netDiskSdk.getTransmit().pause(transmitDentry);
                Log.i("Robin", "Transmit paused 暂停是否成功-->" + pause);
                if (pause) {
                    // State 1 is set only when pause succeeds, so a failed pause leaves the row
                    // showing the task as running.
                    transmitDentry.setState(1);
                    holder.bindTransmit(transmitDentry);
                }
                break;
            // paused: download again
            case 1:
                try {
                    // The task returned by downloadFile is not used; the existing transmitDentry
                    // is reset to state 0 with zero transferred size, so the row shows a restarted
                    // download.
                    downloadFile(dentry);
                    transmitDentry.setState(0);
                    transmitDentry.setTransmitSize(0);
                    holder.bindTransmit(transmitDentry);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    view.toast(e1.getMessage());
                }
                break;
            // finished: open the local file, or download again if it is gone
            case 2:
                try {
                    File file = localFileUtil.getPath(dentry);
                    if (dentry != null) {
                        Log.i("Robin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: netDiskDentry DentryId-->" + dentry.getDentryId());
                    }
                    Log.i("Robin", "clickOnHolder :: TRANSMIT_STATE_SUCCESS :: file path-->" + file.getAbsolutePath());
                    // An existing file is opened directly; if it was removed locally, the download
                    // restarts and a toast explains why the file could not be opened.
                    if (file.exists()) {
                        localFileUtil.openFile(dentry);
                    } else {
                        downloadFile(dentry);
                        transmitDentry.setState(0);
                        transmitDentry.setTransmitSize(0);
                        holder.bindTransmit(transmitDentry);
                        view.toast(R.string.netdisk_file_open_failed_because_delete);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    view.toast(e1.getMessage());
                }
                break;
            // failed: download again
            case 3:
                try {
                    // Restarts the download the same way as for a paused task.
                    downloadFile(dentry);
                    transmitDentry.setState(0);
                    transmitDentry.setTransmitSize(0);
                    holder.bindTransmit(transmitDentry);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    view.toast(e1.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves one dentry into targetId after checking the target folder for an item with the same
     * name. A name clash fails with a localized message that is passed to view.error.
     */
    @Override
    public void move(final NetDiskDentry pMove, final long targetId) {
        Log.d("FileListPresenterImpl", "move pParentId: " + pMove.getParentId() + " pTargetId: " + targetId + " pMove: " + pMove);
        view.pending(R.string.netdisk_moving);

        moveSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    // Reads the target folder's listing from the network before moving, so the
                    // name check sees the server's current contents.
                    List<NetDiskDentry> targetFolder = netDiskSdk.getNetDiskList().getListNet(targetId,
                            1);

                    boolean existSameNameFile = false;
                    for (NetDiskDentry item : targetFolder) {
                        // Names are compared with equals, so the match is exact and
                        // case-sensitive.
                        if (item.getName().equals(pMove.getName())) {
                            existSameNameFile = true;
                            break;
                        }
                    }

                    if (existSameNameFile) {
                        throw new Exception(appContext.getString(R.string.netdisk_target_folder_already_contain_the_same_name_file));
                    }
                    // A failed move answers null; it is reported as an error, as batchMove does.
                    if (netDiskSdk.getNetDiskList().move(pMove, targetId) == null) {
                        throw new Exception();
                    }
                    subscriber.onNext(pMove);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetDiskDentry>() {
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
            public void onNext(NetDiskDentry currentDirDentry) {
                view.toast(R.string.netdisk_move_success);
                // The view receives the moved dentry itself together with the target id.
                view.moveComplete(currentDirDentry, targetId);
            }
        });
    }

    /**
     * Unsubscribes every stored operation and nulls its field, so callbacks of cancelled work no
     * longer reach the view.
     */
    @Override
    public void onDestroy() {
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
        if (createFolderSubscription != null) {
            createFolderSubscription.unsubscribe();
            createFolderSubscription = null;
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
        if (batchMoveSubscription != null) {
            batchMoveSubscription.unsubscribe();
            batchMoveSubscription = null;
        }
        if (batchDeleteSubscription != null) {
            batchDeleteSubscription.unsubscribe();
            batchDeleteSubscription = null;
        }
        // clear() unsubscribes the held uploads but leaves the composite usable for later
        // additions.
        subscriptions.clear();
    }
}
