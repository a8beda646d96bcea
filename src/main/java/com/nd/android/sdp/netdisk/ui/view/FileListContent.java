/*
 * Hosts a pull-to-refresh list of net-disk entries and tracks the browsed folder path as a stack
 * whose top is the folder on screen. The constructor only inflates the child views.
 * onActivityCreate must then run before most other calls: it injects the SDK and presenter through
 * a Dagger module, wires the adapter, starts the progress stream and asks the presenter to load
 * the top folder, or a single file in search mode. The presenter answers through the browse-view
 * methods, which push folders, set the list, the root and the loading state, while SDK transfer
 * callbacks patch rows that are on screen. saveState and restoreState carry the root and the stack
 * across recreation, and onActivityDestory releases the observer and the subscription.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapter;
import com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.FileListContentModule;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.widget.SimpleDividerItemDecoration;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 文件列表界面
 */
public class FileListContent extends FrameLayout implements ITransmitObserver, DentryBrowsePresenter.DentryBrowseView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = FileListContent.class.getSimpleName();
    @Inject
    NetDiskSdk mNetDiskSdk;
    private SwipeRefreshLayout mSrContent;
    private RecyclerView mRvContent;
    private TextView mTvLoadingInfo;
    @Inject
    DentryBrowsePresenter mPresenter;
    private GridLayoutManager mGridLayoutManager;
    private SimpleDividerItemDecoration mSimpleDividerItemDecoration;
    private LinearLayoutManager mLinearLayoutManager;
    private NetDiskAdapter mAdapter;
    private NetDiskDentry mRootDentry;
    /**
     * Folder path from the root down, with the open folder on top. pushToStack keeps entries
     * unique by getId.
     */
    private Stack<NetDiskDentry> mDentryStack = new Stack<>();
    /**
     * Receives every progress event from onTransmitProgress, so that subscribeDownloadProgress can
     * buffer them and apply them on the main thread.
     */
    private PublishSubject<TransmitDentry> mTransmitDentryPublishSubject = PublishSubject.create();
    private Subscription mDownloadProgressSubscription;
    public static final String KEY_DENTRY_STACK = "key_dentry_stack";
    public static final String KEY_ROOT_DENTRY = "key_root_dentry";
    private CallBack mCallBack;
    /**
     * Last status given to setLoadingStatus: 1 hides the list behind a loading text, 2 shows a
     * retry text, 3 shows the empty-folder text over the list, 4 shows the list alone, and 5 only
     * hides the text.
     */
    private int mLoadingStatus;
    /**
     * Passed to the Dagger module and read by setTitle, where 1 picks the my-netdisk root title
     * and any other value picks the group-file title.
     */
    private int mSourceType;
    /**
     * When true, the first load, retry and refresh call getFile(mSearchFileDentry) instead of
     * using the folder stack, and the title is fixed to the detail string.
     */
    private boolean mIsSearchFileData = false;
    private static final int COLUMN_COUNT = 4;
    private long mSearchFileDentry;

    /**
     * Compares getId with == against a list copy of every stacked folder and stops at the first
     * match. Null is never found.
     */
    private boolean exitsInStack(NetDiskDentry dentry) {
        if (dentry == null) {
            return false;
        }
        List<NetDiskDentry> dentryList = new ArrayList<>(mDentryStack);
        for (int i = 0; i < dentryList.size(); i++) {
            if (dentry.getId() == dentryList.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Host hooks. setTitle receives the text chosen by setTitle(NetDiskDentry), and
     * onSetLoadingStatus hears each status before this view applies it.
     */
    public interface CallBack {
        void setTitle(String title);

        void onSetLoadingStatus(int loadingStatus);
    }

    /**
     * 判断当前是否为多选状态
     */
    public boolean getMultiSelectMode() {
        // Reads the adapter, which stays null until onActivityCreate supplies it.
        return mAdapter.isEditMode();
    }

    public FileListContent(Context context) {
        this(context, null);
    }

    public FileListContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    /**
     * Forces match-parent size only if layout params already exist. It then inflates the layout
     * into this frame and caches its three child views.
     */
    private void inflate(Context context) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        }
        inflate(context, R.layout.netdisk_file_list_content, this);
        mSrContent = (SwipeRefreshLayout) findViewById(R.id.sr_content);
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
        mTvLoadingInfo = (TextView) findViewById(R.id.tv_loading_info);
    }

    /**
     * Groups progress events into one-second buffers on the io scheduler, flattens each buffer
     * and, on the main thread, maps each transfer to its adapter index. A transfer is dropped if
     * its entry is not in the adapter (index below 0), if its row is not laid out, or if that row
     * now shows another dentry id. The remaining transfers rebind the row, unless getType() is 1.
     * For example, 30 events for one file within a second still arrive as 30 items, but they are
     * delivered together once per second.
     */
    private void subscribeDownloadProgress() {
        mDownloadProgressSubscription = mTransmitDentryPublishSubject
                .buffer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMapIterable(new Func1<List<TransmitDentry>, Iterable<TransmitDentry>>() {
                    @Override
                    public Iterable<TransmitDentry> call(List<TransmitDentry> transmitDentryList) {
                        return transmitDentryList;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<TransmitDentry, Pair<Integer, TransmitDentry>>() {
                    @Override
                    public Pair<Integer, TransmitDentry> call(TransmitDentry dentry) {
                        int indexOfDentry = mAdapter.indexOfDentry(dentry);
                        return new Pair<>(indexOfDentry, dentry);
                    }
                })
                .filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
                    @Override
                    public Boolean call(Pair<Integer, TransmitDentry> integerTransmitDentryPair) {
                        return integerTransmitDentryPair.first >= 0;
                    }
                })
                .filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
                    @Override
                    public Boolean call(Pair<Integer, TransmitDentry> integerTransmitDentryPair) {
                        // Positions that are not laid out return null, and a row recycled for
                        // another entry fails the dentry-id check.
                        ItemViewFactory.DentryViewHolder dentryHolder = (ItemViewFactory.DentryViewHolder) mRvContent.findViewHolderForAdapterPosition(integerTransmitDentryPair.first);
                        return dentryHolder != null && dentryHolder.getDentry().getDentryId().equals(integerTransmitDentryPair.second.getDentryId());
                    }
                })
                .map(new Func1<Pair<Integer, TransmitDentry>, Pair<ItemViewFactory.DentryViewHolder, TransmitDentry>>() {
                    @Override
                    public Pair<ItemViewFactory.DentryViewHolder, TransmitDentry> call(Pair<Integer, TransmitDentry> integerTransmitDentryPair) {
                        // Looks the holder up again on the same thread. The filter above has just
                        // confirmed that it matches.
                        ItemViewFactory.DentryViewHolder dentryHolder = (ItemViewFactory.DentryViewHolder) mRvContent.findViewHolderForAdapterPosition(integerTransmitDentryPair.first);
                        return new Pair<>(dentryHolder, integerTransmitDentryPair.second);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<Pair<ItemViewFactory.DentryViewHolder, TransmitDentry>>() {
                    @Override
                    public void call(Pair<ItemViewFactory.DentryViewHolder, TransmitDentry> dentryHolderTransmitDentryPair) {
                        // Transfers whose getType() is 1 never rebind the row from this stream.
                        if (dentryHolderTransmitDentryPair.second != null && dentryHolderTransmitDentryPair.second.getType() != 1) {
                            if (dentryHolderTransmitDentryPair.first != null) {
                                dentryHolderTransmitDentryPair.first.bindTransmit(dentryHolderTransmitDentryPair.second);
                            }
                        }
                    }
                });
    }

    /**
     * Pushes the list in order, so the last element becomes the top. saveState writes the stack
     * bottom first, and restoreState relies on this order.
     */
    private Stack<NetDiskDentry> transferArrayListToStack(ArrayList<NetDiskDentry> netDiskDentries) {
        Stack<NetDiskDentry> dentryStack = new Stack<>();

        dentryStack.addAll(netDiskDentries);
        return dentryStack;
    }

    /**
     * 向当前目录添加节点
     *
     * @param newDentry 新增的节点
     */
    public void addNetDiskDentry(NetDiskDentry newDentry) {
        addNetDiskDentry(newDentry, false);

    }

    /**
     * Adds the entry only when its parent is the open folder. This needs a non-empty stack,
     * because peek throws EmptyStackException when the stack is empty. fastSort passes false as
     * the last argument of setDentries, where sort passes true.
     */
    public void addNetDiskDentry(NetDiskDentry newDentry, boolean isFastSort) {
        if (newDentry != null && newDentry.getParentId() == mDentryStack.peek().getId()) {
            mAdapter.addDentry(newDentry);
            if (isFastSort) {
                fastSort();
            } else {
                sort();
            }
        }
    }

    /**
     * Returns false with an empty stack or at the root, so the host can handle back itself.
     * Otherwise it pops the open folder and reloads the new top, or passes null if nothing is
     * left. Popping stops once the root's id is on top.
     */
    public boolean backPress() {
        if (!mDentryStack.empty() && mDentryStack.peek().getId() != mRootDentry.getId()) {
            mDentryStack.pop();
            mPresenter.enterDentry(mDentryStack.empty() ? null : mDentryStack.peek());
            return true;
        }
        return false;
    }

    public void clearData() {
        mAdapter.clearDentries();
    }

    public void deleteNetDiskDentries(List<NetDiskDentry> mSelectedNetDiskDentryList) {
        mAdapter.removeDentries(mSelectedNetDiskDentryList);
    }

    public void deleteNetDiskDentry(NetDiskDentry dentry) {
        mAdapter.removeDentry(dentry);
    }

    public void enterDirDentry(NetDiskDentry dentry) {
        mPresenter.enterDentry(dentry);
    }

    @Override
    public void error(Throwable e) {
        ToastUtils.toastException(getContext(), e);
    }

    /**
     * Re-sorts the adapter's current list with the presenter's stored option.
     */
    public void fastSort() {
        mPresenter.setDentries(mAdapter.getDentries(), mPresenter.getSortOption(), false);
    }

    /**
     * Null until a folder has been pushed.
     */
    public NetDiskDentry getCurrentDentry() {
        if (mDentryStack.isEmpty()) {
            return null;
        }
        return mDentryStack.peek();
    }

    @Override
    public void getDataComplete() {
        if (mSrContent.isRefreshing()) {
            mSrContent.setRefreshing(false);
        }

    }

    /**
     * Returns the live stack, not a copy, so changes made by callers alter navigation and what
     * saveState stores.
     */
    public Stack<NetDiskDentry> getDentryStack() {
        return mDentryStack;
    }

    @Override
    public int getLoadingStatus() {
        return mLoadingStatus;
    }

    public List<NetDiskDentry> getNetDiskDentries() {
        return mAdapter.getDentries();
    }

    public ArrayList<NetDiskDentry> getSelectedNetDiskDentries() {
        return mAdapter.getSelectedDentries();
    }

    public boolean isDelMoveBtnEnable() {
        return mAdapter.isDelMoveBtnEnable();
    }


    public boolean isEmpty() {
        return mAdapter.getItemCount() == 0;
    }

    public void onActivityCreate(Activity context, CallBack callBack, SortOrder sortOrder, NetDiskAdapter adapter, int sourceType) {
        mSourceType = sourceType;
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().plus(new FileListContentModule(this, mSourceType)).inject(this);
        mPresenter.setSortOption(sortOrder);
        mAdapter = adapter;
        mCallBack = callBack;
        mSrContent.setOnRefreshListener(this);
        subscribeDownloadProgress();
        mTvLoadingInfo.setOnClickListener(this);
        mRvContent.setHasFixedSize(true);
        mSrContent.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_blue_dark);
        mSrContent.setProgressViewOffset(true, 0, Utils.dip2px(getContext(), 32.0F));

        // The guard stops a second registration when restoreState has already added this observer.
        if (!mNetDiskSdk.getTransmit().isAddedObserver(this)) {
            mNetDiskSdk.getTransmit().addTransmitObserver(this);
        }
        // Passes null when nothing is stacked yet. Otherwise it reopens the folder on top of the
        // stack.
        if (!mIsSearchFileData) {
            mPresenter.enterDentry(mDentryStack.empty() ? null : mDentryStack.peek());
        } else {
            mPresenter.getFile(mSearchFileDentry);
        }
        mRvContent.setAdapter(mAdapter);
        // setViewType inspects mRvContent's current layout manager and calls the adapter, so it
        // runs after the adapter is attached.
        setViewType(mAdapter.getViewMode());
        // Switches to the empty status (3) whenever a full change or a removal leaves the adapter
        // with no items. Insertions are not observed here.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.getItemCount() == 0) {
                    setLoadingStatus(3);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (mAdapter.getItemCount() == 0) {
                    setLoadingStatus(3);
                }

            }
        });
        // If mRootDentry is still null, setTitle takes its null branch and shows the root title
        // for the source type.
        setTitle(mRootDentry);
    }

    /**
     * Stops the presenter, unregisters from transfer callbacks and ends the progress stream. After
     * this, progress events no longer reach the rows.
     */
    public void onActivityDestory() {
        mPresenter.onDestroy();
        mNetDiskSdk.getTransmit().removeTransmitObserver(this);
        if (mDownloadProgressSubscription != null) {
            mDownloadProgressSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the info text is handled. It repeats the same kind of load as the first one, by
        // search id or by the top folder.
        if (v == mTvLoadingInfo) {
            if (mIsSearchFileData) {
                mPresenter.getFile(mSearchFileDentry);
            } else {
                mPresenter.enterDentry(mDentryStack.empty() ? null : mDentryStack.peek());
            }
        }
    }

    @Override
    public void onException(int taskType, TransmitDentry dentry, Throwable e) {
        // Toasts only for failures whose dentry id matches the current directory's. Nothing is
        // shown if the stack is empty.
        if (!TextUtils.isEmpty(dentry.getDentryId()) && !mDentryStack.empty() && dentry.getDentryId().equals(mDentryStack.peek().getDentryId())) {
            toast(getContext().getString(R.string.netdisk_file_upload_failed, dentry.getLocalPath()));
        }
    }

    @Override
    public void onRefresh() {
        // Computed before the branch, although only the folder path uses it.
        NetDiskDentry currentDentry = mDentryStack.isEmpty() ? null : mDentryStack.peek();
        if (mIsSearchFileData) {
            // Refresh passes 5 as an extra argument, which the first load and retry paths omit.
            mPresenter.getFile(mSearchFileDentry, 5);
        } else {
            mPresenter.loadDentry(currentDentry, 5);
        }
    }

    @Override
    public void onTransmitCompleted(int taskType, TransmitDentry dentry, NetDiskDentry newDentry) {
        // Only transfers that carry a dentry id count. The entry is added, and the list re-sorted,
        // only if its parent is the folder on top of the stack. addNetDiskDentry checks that
        // parent again.
        if (dentry != null && newDentry != null) {
            if (!TextUtils.isEmpty(dentry.getDentryId())) {
                if (!mDentryStack.empty() && newDentry.getParentId() == mDentryStack.peek().getId()) {
                    addNetDiskDentry(newDentry);
                }
            }
        }
    }

    @Override
    public void onTransmitProgress(int taskType, TransmitDentry dentry, long currentSize, long totalSize) {
        // Only feeds the subject, whatever thread calls it. All view work happens in the
        // main-thread pipeline of subscribeDownloadProgress.
        mTransmitDentryPublishSubject.onNext(dentry);
    }

    @Override
    public void onTransmitStateChange(int taskType, TransmitDentry dentry, int state, int oldState) {
        // State changes rebind at once, without the buffering, the dentry-id check or the type
        // filter used for progress. Rows that are not laid out are skipped.
        int position = mAdapter.indexOfDentry(dentry);
        if (position > -1) {
            ItemViewFactory.DentryViewHolder dentryHolder = (ItemViewFactory.DentryViewHolder) mRvContent.findViewHolderForAdapterPosition(position);
            if (dentryHolder != null) {
                dentryHolder.bindTransmit(dentry);
            }
        }
    }

    /**
     * The presenter calls this when it enters a folder. A folder whose id is already stacked is
     * not pushed again, so the path stays the same when the open folder is reloaded.
     */
    @Override
    public void pushToStack(NetDiskDentry dentry) {
        // Copies the stack only to build the array for this log message. The stack itself is
        // unchanged.
        Log.d(TAG, "pushToStack before" + Arrays.toString(transferArrayListToStack(new ArrayList<>(mDentryStack)).toArray(new NetDiskDentry[mDentryStack.size()])));
        if (dentry != null && !exitsInStack(dentry)) {
            mDentryStack.push(dentry);
        }
        Log.d(TAG, "pushToStack after" + Arrays.toString(transferArrayListToStack(new ArrayList<>(mDentryStack)).toArray(new NetDiskDentry[mDentryStack.size()])));
    }

    @Override
    public void refreshDiskDentries(List<NetDiskDentry> list) {
        setNetDiskDentries(list);
    }

    /**
     * Restores only when the bundle holds both the root and a stack. Because saveState omits an
     * empty stack, such a bundle leaves both fields untouched. Reads mNetDiskSdk, which the
     * injection in onActivityCreate sets.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_ROOT_DENTRY) != null && null != savedInstanceState.getParcelableArrayList(KEY_DENTRY_STACK)) {
            mRootDentry = savedInstanceState.getParcelable(KEY_ROOT_DENTRY);
            mDentryStack = transferArrayListToStack(savedInstanceState.getParcelableArrayList(KEY_DENTRY_STACK));
            if (!mNetDiskSdk.getTransmit().isAddedObserver(this)) {
                mNetDiskSdk.getTransmit().addTransmitObserver(this);
            }
        }

    }

    public void saveState(Bundle outState) {
        outState.putParcelable(KEY_ROOT_DENTRY, mRootDentry);
        // Copies the stack bottom first, the order transferArrayListToStack expects when it
        // rebuilds the stack.
        ArrayList<NetDiskDentry> dentryList = new ArrayList<>(mDentryStack);
        if (dentryList.size() > 0) {
            outState.putParcelableArrayList(KEY_DENTRY_STACK, dentryList);
        }
    }

    /**
     * onActivityCreate chooses between getFile and enterDentry, so this only affects the first
     * load if it is called before that method.
     */
    public void setIsSearchData(boolean isSearchFileData, long searchFileDentry) {
        mIsSearchFileData = isSearchFileData;
        mSearchFileDentry = searchFileDentry;
    }

    @Override
    public void setLoadingStatus(int loadingStatus) {
        // The host hears every code, even codes that the switch below ignores.
        if (mCallBack != null) {
            mCallBack.onSetLoadingStatus(loadingStatus);
        }
        // Clears any top drawable first, so only the empty status (3) shows the cloud icon.
        mTvLoadingInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (loadingStatus) {
            case 4:
                mSrContent.setEnabled(true);
                mRvContent.setVisibility(View.VISIBLE);
                mTvLoadingInfo.setVisibility(View.GONE);
                break;
            case 3:
                mRvContent.setVisibility(View.VISIBLE);
                mSrContent.setEnabled(true);
                // Removes the click listener, so tapping the empty-folder text cannot start a
                // reload. Status 2 adds it again for retry.
                mTvLoadingInfo.setOnClickListener(null);
                mTvLoadingInfo.setText(R.string.netdisk_empty_directory);
                mTvLoadingInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.netdisk_not_icon_cloud, 0, 0);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                AccessibilityUtil.sendAccessibilityEvent(mTvLoadingInfo);
                break;
            case 1:
                mRvContent.setVisibility(View.INVISIBLE);
                // Pull-to-refresh is disabled only while loading. The other statuses in this
                // switch, except 5, enable it again.
                mSrContent.setEnabled(false);
                mTvLoadingInfo.setText(R.string.netdisk_loading);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRvContent.setVisibility(View.INVISIBLE);
                mSrContent.setEnabled(true);
                mTvLoadingInfo.setOnClickListener(this);
                mTvLoadingInfo.setText(R.string.netdisk_loading_failed_click_to_retry);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                AccessibilityUtil.sendAccessibilityEvent(mTvLoadingInfo);
                break;
            case 5:
                mTvLoadingInfo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Stored after the switch, so getLoadingStatus returns the previous code while the switch
        // runs.
        mLoadingStatus = loadingStatus;

    }

    /**
     * 设置是否为多选状态。
     */
    public void setMultiSelectMode(boolean isMultiSelectMode) {
        // Pull-to-refresh is off exactly while multi-select is on.
        mSrContent.setEnabled(!isMultiSelectMode);
        mAdapter.setEditMode(isMultiSelectMode);
    }

    @Override
    public void setNetDiskDentries(List<NetDiskDentry> dentries) {
        // 当列表为空时，需要清空已展示内容
        if (dentries == null || dentries.isEmpty()) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mAdapter.clearDentries();
            }
        }

        // 加载新的当前内容
        if (dentries != null && !dentries.isEmpty()) {
            // Only the first element's parent is checked. A non-empty list for a folder other than
            // the top one is ignored, while an empty or null list clears the adapter whatever
            // folder it was for.
            if (mDentryStack == null || mDentryStack.isEmpty() || dentries.get(0).getParentId() == mDentryStack.peek().getId()) {
                // 栈为空或节点的父节点为栈顶节点
                if (mAdapter != null) {
                    mAdapter.setDentries(dentries);
                }
            }
        }
    }

    @Override
    public void setRootDentry(NetDiskDentry dentry) {
        // Null is rejected because backPress reads the root's id and setTitle compares against the
        // root.
        if (dentry == null) {
            throw new IllegalArgumentException();
        }
        mRootDentry = dentry;
    }


    /**
     * 为view注入RecyclerView的子view
     */
    public void setRvContent(RecyclerView rvContent) {
        // Hides the inflated list and sends all later list work to the given view. Adapter, layout
        // manager and fixed size are only applied if onActivityCreate runs after this call.
        mRvContent.setVisibility(View.GONE);
        mRvContent = rvContent;
    }

    public void setSelectAllOrNot(boolean isSelectAll) {
        mAdapter.setSelectAll(isSelectAll);
    }

    /**
     * 为view注入SwipeRefresh的子view
     */
    public void setSrContent(SwipeRefreshLayout srContent) {
        // The refresh listener, colors and offset are set in onActivityCreate, so they reach the
        // replacement only if that method runs after this call.
        mSrContent.setVisibility(View.GONE);
        mSrContent = srContent;
    }

    /**
     * 更新标题栏文字信息
     *
     * @param currentDentry 当前所处节点
     */
    @Override
    public void setTitle(NetDiskDentry currentDentry) {
        if (mIsSearchFileData) {
            mCallBack.setTitle(getContext().getString(R.string.netdisk_detail));
        } else {
            // The root title is used for a null entry, or for the root itself when its name is
            // empty. A named root shows its own name.
            if (currentDentry == null || (TextUtils.isEmpty(currentDentry.getName()) && currentDentry.equals(mRootDentry))) {
                if (mSourceType == 1) {
                    mCallBack.setTitle(getContext().getString(R.string.netdisk_my_netdisk));
                } else {
                    mCallBack.setTitle(getContext().getString(R.string.netdisk_history_group_file));
                }
            } else {
                mCallBack.setTitle(currentDentry.getName());

            }
        }
    }

    public void setViewType(ViewType viewType) {
        // Does nothing while the failed status (2) is shown.
        if (getLoadingStatus() == 2) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRvContent.getLayoutManager();
        switch (viewType) {
            case AsIcon:

                // Returns early if a grid is already set. Each branch checks this, so repeated
                // calls never add the divider twice. For example, list, icon, list adds the
                // divider, removes it, then adds it once more.
                if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                    return;
                }
                if (mGridLayoutManager == null) {
                    mGridLayoutManager = new GridLayoutManager(getContext(), COLUMN_COUNT);
                }
                mRvContent.setLayoutManager(mGridLayoutManager);
                mRvContent.removeItemDecoration(mSimpleDividerItemDecoration);
                mAdapter.setViewMode(ViewType.AsIcon);
                break;
            case AsList:

                // Returns early if the list manager is already set. Only a grid, or no manager at
                // all, falls through.
                if (layoutManager != null && !(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                if (mLinearLayoutManager == null) {
                    mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                }
                if (mSimpleDividerItemDecoration == null) {
                    mSimpleDividerItemDecoration = new SimpleDividerItemDecoration(getContext());
                }
                mRvContent.setLayoutManager(mLinearLayoutManager);
                mRvContent.addItemDecoration(mSimpleDividerItemDecoration);
                mAdapter.setViewMode(ViewType.AsList);
                break;
        }
    }

    public void sort() {
        // Passes true as the last argument, where fastSort passes false.
        mPresenter.setDentries(mAdapter.getDentries(), mPresenter.getSortOption(), true);
    }

    public void sort(SortOrder sortOrder) {
        // Sorts by the given order instead of the option the presenter holds.
        mPresenter.setDentries(mAdapter.getDentries(), sortOrder, true);
    }

    public void toast(int resID) {
        NDToastManager.showToast(getContext(), resID, 0);
    }

    public void toast(String message) {
        NDToastManager.showToast(getContext(), message, 0);
    }

    public void updateNetDiskDentry(NetDiskDentry newDentry) {
        // Delegates to the adapter, which decides how the entry is matched and refreshed.
        mAdapter.updateDentry(newDentry);
    }


}
