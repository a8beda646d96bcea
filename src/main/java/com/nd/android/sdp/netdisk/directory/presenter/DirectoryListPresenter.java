/*
 * Drives a folder picker over the net disk. Each load cancels the one before it, resolves a target
 * directory on an IO thread, fetches its listing, sorts it by name, keeps only folders that are
 * not excluded, and hands the result to the view on the main thread. Navigation state is the path
 * stack, whose top is the directory shown, plus childrenCache, which maps each pushed directory to
 * its filtered children; PushPairAction updates both before the view receives the list. isRoot
 * walks back up that stack, reusing a cached listing when it can and reloading otherwise.
 * createFolder separately quick-uploads a file into a chosen folder and closes the view when that
 * stream completes.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.core.sort.DentrySortOperator;
import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;
import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter.DentryListView;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 显示/浏览组织云盘文件
 */
public class DirectoryListPresenter implements DentryListPresenter {

    private final DentryListView view;

    /**
     * At most one listing load is live at a time; loadDirectory, isRoot and onDestroy unsubscribe
     * it before replacing or abandoning it.
     */
    private Subscription listSubscription;
    private Subscription uploadSubscription;
    /**
     * Set by selectDentry; when non-null, only this entry is excluded and excludeDentries is
     * ignored.
     */
    private NetDiskDentry excludeDentry;

    @Inject
    NetDiskSdk sdk;

    /**
     * Set to 1 in the constructor and passed unchanged to getListNet.
     */
    private int listMode;

    /**
     * The top entry is the directory on screen. setDentryStack can replace it, and getDentryStack
     * hands out this same instance, so changes are shared with the caller.
     */
    private Stack<NetDiskDentry> path;
    /**
     * Filled on each push and emptied as isRoot pops entries, so going back can redisplay a parent
     * without a request.
     */
    private HashMap<NetDiskDentry, List<NetDiskDentry>> childrenCache = new HashMap<>();

    /**
     * Only the entries flagged as directories are used, as ids to hide from listings.
     */
    private ArrayList<NetDiskDentry> excludeDentries;

    public DirectoryListPresenter(DentryListView netdiskActivity) {
        view = netdiskActivity;
        listMode = 1;
        // Injection must happen before any load, because resolveTarget and listDirectories read
        // sdk.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        path = new Stack<>();
    }

    private void loadDirectory(final int viewState, final NetDiskDentry target,
                               final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> doonnext) {
        loadDirectory(viewState, target, false, doonnext);
    }

    // load states passed to the view: 1 loading, 2 error, 3 empty, 4 done
    private void loadDirectory(final int viewState, final NetDiskDentry target, boolean loadParent,
                               final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> doonnext) {
        view.loading(viewState);
        // Cancelling the earlier load stops a slow reply from overwriting a newer listing or
        // pushing a stale directory onto path.
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        listSubscription = resolveTarget(target, loadParent)
                .concatMap(new Func1<NetDiskDentry, Observable<Pair<NetDiskDentry, List<NetDiskDentry>>>>() {
                    @Override
                    public Observable<Pair<NetDiskDentry, List<NetDiskDentry>>> call(NetDiskDentry root) {
                        return listDirectories(root);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(doonnext)
                .subscribe(new Subscriber<Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.error(t);
                        view.loading(2);
                    }

                    @Override
                    public void onNext(Pair<NetDiskDentry, List<NetDiskDentry>> children) {
                        view.setDirList(children.second);
                        // An empty filtered list gives state 3, for example a directory holding
                        // only files.
                        view.loading(children.second.isEmpty()? 3 : 4);
                    }
                });
    }

    private void loadDirectory(final NetDiskDentry target, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> doonnext) {
        // Convenience overloads always start in loading state 1.
        loadDirectory(1, target, doonnext);
    }

    private void loadDirectory(final NetDiskDentry target, boolean loadParent, final Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> doonnext) {
        loadDirectory(1, target, loadParent, doonnext);
    }

    /**
     * Emits one directory: the SDK root dentry for a null target, otherwise the target itself.
     * With loadParent it emits a directory holding only the parent id. If that lookup throws, the
     * error is passed on.
     */
    private Observable<NetDiskDentry> resolveTarget(final NetDiskDentry target, final boolean loadParent) {
        return Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                NetDiskDentry t = target;
                // A null target resolves to the root even when loadParent is true.
                if (target == null) {
                    t = sdk.getNetDiskList().getRootDentry();
                } else if (loadParent) {
                    try {
                        NetDiskDentry p = sdk.getNetDiskList().getDir(target.getId(), 1);
                        // The stub carries only an id and the directory flag, which is all
                        // listDirectories reads from it.
                        NetDiskDentry temp = new NetDiskDentry();
                        temp.setId(p.getParentId());
                        temp.setIsDir(1);
                        t = temp;
                    } catch (ResourceException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                }
                subscriber.onNext(t);
                subscriber.onCompleted();
            }
        });
    }

    private Observable<Pair<NetDiskDentry, List<NetDiskDentry>>> listDirectories(final NetDiskDentry target) {
        return Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                try {
                    NetDiskRoot root = sdk.getNetDiskList().getRoot(1);
                    if (root != null) {
                        Log.i("DirectoryListPresenter", root.toString());
                    }
                    // The listing is requested by the resolved directory's id.
                    subscriber.onNext(sdk.getNetDiskList().getListNet(target.getId(), listMode));
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).lift(new DentrySortOperator(SortOrder.ByNameOrder))
                .map(new Func1<List<NetDiskDentry>, Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public Pair<NetDiskDentry, List<NetDiskDentry>> call(List<NetDiskDentry> l) {
                        return new Pair<>(target, l);
                    }
                })
                .map(new Func1<Pair<NetDiskDentry, List<NetDiskDentry>>, Pair<NetDiskDentry, List<NetDiskDentry>>>() {
                    @Override
                    public Pair<NetDiskDentry, List<NetDiskDentry>> call(Pair<NetDiskDentry, List<NetDiskDentry>> l) {
                        // Exclusions are read when each load runs, so selectDentry or
                        // setCheckedDentries affect only later loads.
                        ArrayMap<Long, Boolean> dirs = null;
                        if (excludeDentry != null) {
                            dirs = new ArrayMap<>(1);
                            dirs.put(excludeDentry.getId(), true);
                        } else if (excludeDentries != null) {
                            dirs = new ArrayMap<>();
                            for (NetDiskDentry dentry : excludeDentries) {
                                if (dentry.getIsDir() == 1) {
                                    dirs.put(dentry.getId(), true);
                                }
                            }
                        }
                        ArrayList<NetDiskDentry> rt = new ArrayList<>();
                        // Example: children [dir id 5, file id 6, dir id 7] with excludeDentry id
                        // 7 yield [dir id 5].
                        for (NetDiskDentry dentry : l.second) {
                            if (dentry.getIsDir() == 1
                                    && ((dirs == null) || (dirs != null && dirs.get(dentry.getId()) == null))) {
                                rt.add(dentry);
                            }
                        }
                        return new Pair<>(l.first, rt);
                    }
                });
    }

    @Override
    public String getPathText(Context context) {
        // A single entry is labelled as the root whatever it holds; an empty stack gives an empty
        // string.
        if (path.size() == 1) {
            return context.getString(R.string.netdisk_root_dir);
        } else if (!path.isEmpty()) {
            return path.peek().getName();
        }
        return "";
    }

    private class PushPairAction implements Action1<Pair<NetDiskDentry, List<NetDiskDentry>>> {

        @Override
        public void call(Pair<NetDiskDentry, List<NetDiskDentry>> p) {
            // Pushing and caching together keep path and childrenCache aligned for isRoot.
            path.push(p.first);
            childrenCache.put(p.first, p.second);
        }
    }

    @Override
    public void goBack() {
        // Loads the root (null target) and pushes it on top of whatever path already holds.
        loadDirectory(null, new PushPairAction());
    }

    @Override
    public void setViewMode(int viewMode) {
        // Reloads the current top without pushing it, using viewMode as the initial loading state
        // instead of 1. With an empty path the root is shown but not pushed.
        loadDirectory(viewMode, path.isEmpty() ? null : path.peek(), new Action1<Pair<NetDiskDentry, List<NetDiskDentry>>>() {
            @Override
            public void call(Pair<NetDiskDentry, List<NetDiskDentry>> children) {

            }
        });
    }

    public void openDirectory(NetDiskDentry target, boolean loadParent) {
        // With loadParent true, the parent of target is listed and pushed instead of target.
        loadDirectory(target, loadParent, new PushPairAction());
    }

    /**
     * 转发文件夹
     *
     * @param path     文件地址
     * @param md5      md5
     * @param toFolder 目标文件夹
     */
    @Override
    public void createFolder(final String path, final String md5, final NetDiskDentry toFolder) {
        view.loadingDlg();
        uploadSubscription = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    String uid = ImUtil.getCurrentUserUid();
                    // Quick-uploads by path and md5 into toFolder for the current user; a null
                    // result shows the failure toast.
                    subscriber.onNext(sdk.getNetDiskList().quickUpload(path, md5, toFolder, uid));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDlg();
                        // The view closes on completion, after the result toast.
                        view.close();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.error(t);
                        view.dismissDlg();
                    }

                    @Override
                    public void onNext(NetDiskDentry netDiskDentry) {
                        view.toast(netDiskDentry != null ? R.string.netdisk_forward_success : R.string.netdisk_forward_failure);
                    }
                });
    }

    @Override
    public void setCheckedDentries(ArrayList<NetDiskDentry> dentries) {
        // A null or empty list is ignored and the previous exclusions stay.
        if (dentries != null && dentries.size() > 0) {
            excludeDentries = dentries;
        }
    }

    @Override
    public void setDentryStack(Stack<NetDiskDentry> dentryStack) {
        if (dentryStack != null) {
            // A null stack is ignored; otherwise the given stack is used by reference, not copied.
            path = dentryStack;
        }
    }

    @Override
    public void openDentry(NetDiskDentry d) {
        // The opened directory is pushed once its listing arrives.
        loadDirectory(d, new PushPairAction());
    }

    @Override
    public boolean isRoot() {
        // Handles one back step. It does nothing only when path is empty, or holds a single entry
        // that NetDiskDaoManager.isRoot accepts.
        if (!path.isEmpty() && (path.size() != 1 || !NetDiskDaoManager.isRoot(path.peek()))) {
            if (path.size() == 1) {
                // A lone non-root entry is dropped, and its parent is loaded and pushed, leaving
                // one entry again.
                NetDiskDentry p = path.pop();
                if (childrenCache.containsKey(p)) {
                    childrenCache.remove(p);
                }
                openDirectory(p, true);
            } else {
                NetDiskDentry child = path.pop();
                childrenCache.remove(child);
                NetDiskDentry p = path.peek();
                List<NetDiskDentry> childrenList = childrenCache.get(p);
                if (childrenList != null) {
                    // The pending load is cancelled so it cannot replace the cached list or push
                    // onto path afterward.
                    if (listSubscription != null && !listSubscription.isUnsubscribed()) {
                        listSubscription.unsubscribe();
                    }
                    view.setDirList(childrenList);
                    view.loading(childrenList.isEmpty()? 3 : 4);
                } else {
                    // The parent is popped too because openDentry pushes it again on success.
                    // Example: [root, A, B] pops B, A is uncached, pops A, and reloading A gives
                    // [root, A].
                    path.pop();
                    openDentry(p);
                }
            }
            // True means a back step was taken; false means the caller is already at the root.
            return true;
        }
        return false;
    }

    @Override
    public void selectDentry(NetDiskDentry d) {
        if (d != null) {
            // Null is ignored and keeps the previous selection.
            excludeDentry = d;
        }
    }

    @Override
    public Stack<NetDiskDentry> getDentryStack() {
        // This is the live stack, not a copy.
        return path;
    }

    @Override
    public void onDestroy() {
        // Both streams are cancelled so that no callback reaches the view after destruction.
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
