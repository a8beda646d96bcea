/*
 * Shows the user's backpack items in a pull-to-refresh grid and handles taps. In present mode a
 * tap opens a send dialog; otherwise it opens an electronic ticket screen or an item action
 * dialog. The factory methods pack options into the argument Bundle, which onCreateView reads
 * before onActivityCreated builds the adapter and wires the listeners. fetchData loads through the
 * service helper, and notifyListDataChanged copies the shared item list from BackpackSystemData
 * into the adapter. Data changes and scroll stops announce the visible range for accessibility,
 * EventBus string events trigger a delayed reload or a relist, and the last tapped item id
 * survives state saving.
 */
package com.nd.android.backpacksystem.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.activity.ElectronicTicketDetailActivity;
import com.nd.android.backpacksystem.adapter.ItemGridAdapter;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.backpacksystem.widget.ClickItemActionDialog;
import com.nd.android.backpacksystem.widget.SendItemActionDialog;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 我的背包界面
 */

public class MybagFragment extends BasePullToRefreshFragment implements
        AdapterView.OnItemClickListener {

    private static final String TAG = "MyBagFragment";
    public static final String FRAGMENT_KEY = MybagFragment.class
            .getSimpleName();

    protected View rootView;
    protected PullToRefreshGridView pullToRefreshGridView;
    protected ItemGridAdapter mAdapter;
    private ClickItemActionDialog mDialog = null;
    private boolean mIsPresentMode = false;
    protected boolean mIsExpired = false;
    private long mPresentToUid = -1;

    private int mClickItemId;

    private String mAward;

    private boolean mIsShowSuccessTip;

    private OnFragmentListener mOnFragmentListener;
    /**
     * On each adapter change, and only while the fragment is visible to the user, readCount is
     * posted to the grid 100 ms later instead of running inside onChanged.
     */
    private DataSetObserver mDateSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (getUserVisibleHint()) {
                pullToRefreshGridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readCount();
                    }
                }, 100);
            }
        }
    };

    /**
     * Announces the visible range as 1-based positions capped at the real item count, because the
     * grid can hold cells past that count (onItemClick ignores them too); e.g. visible positions 0
     * to 11 with 8 real items read as 1 to 8 of 8. Nothing is announced when the adapter is absent
     * or empty.
     */
    private void readCount() {
        if (mAdapter != null && mAdapter.getRealCount() > 0) {
            GridView gridView = pullToRefreshGridView.getRefreshableView();
            int firstPos = gridView.getFirstVisiblePosition();
            int lastPos = gridView.getLastVisiblePosition();

            // Shift from the grid's 0-based positions to the 1-based numbers that are spoken.
            firstPos = firstPos + 1;
            lastPos = lastPos + 1;
            if (lastPos > mAdapter.getRealCount()) {
                lastPos = mAdapter.getRealCount();
            }
            gridView.announceForAccessibility(getString(R.string.bp_read_grid_view_count, firstPos, lastPos, mAdapter.getRealCount()));
        }
    }

    /**
     * Defaults: not present mode, no target uid (-1), data loaded on resume, active (not expired)
     * items.
     */
    public static MybagFragment newInstance() {
        return newInstance(false, -1, true);
    }

    /**
     * The listener is kept only in the field, not in the arguments; when it is null,
     * onActivityCreated falls back to the host activity.
     */
    public static MybagFragment newInstance(OnFragmentListener listener) {
        MybagFragment f = newInstance();
        f.mOnFragmentListener = listener;
        return f;
    }

    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isNeedData) {
        return newInstance(isPresentMode, uid, isNeedData, false);
    }

    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isNeedData, boolean isLoadExpiredData) {
        // Defaults to an empty award text with the success tip shown.
        return newInstance(isPresentMode, uid, isNeedData, isLoadExpiredData, "", true);
    }

    /**
     * The Bundle keys written here must match the ones onCreateView reads.
     */
    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isNeedData, boolean isLoadExpiredData, String award, boolean isShowSuccessTip) {
        MybagFragment f = new MybagFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPresentMode", isPresentMode);
        args.putLong("uid", uid);
        args.putBoolean("isShouldLoadData", isNeedData);
        args.putBoolean("isLoadExpiredData", isLoadExpiredData);
        args.putString("award", award);
        args.putBoolean("showSuccessTip", isShowSuccessTip);

        f.setArguments(args);
        return f;
    }

    /**
     * Reports an analytics event carrying the item id and item type id.
     */
    private void sendCustomEvent(String eventId, Item item) {
        HashMap params = new HashMap<>();
        params.put("itemId", item.getItemId());
        params.put("itemTypeId", item.getItemTypeId());
        CommUtil.sendCustomEvent(getContext(), eventId, params);
    }

    /**
     * Also resets the remembered tap id to 0, which means no item and which onSaveInstanceState
     * does not store.
     */
    public void cancelItemActionDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mClickItemId = 0;
    }

    @Override
    protected TaskResult fetchData(Context context, boolean isRefresh) {
        Logger.d("backpack", "MybagFragment fetchData");
        // mIsExpired, set from the arguments in onCreateView, selects whether active or expired
        // items are loaded.
        BackpackServiceHelper helper = new BackpackServiceHelper();
        return helper.loadingMyBagOrElectronicData(context, isRefresh,
                mIsExpired, 0);
    }

    public int getClickItemActionDialogItemId() {
        return mClickItemId;
    }

    @Override
    protected void notifyListDataChanged() {
        // The adapter shows whatever list the most recent load stored in the shared
        // BackpackSystemData.
        List<Item> items = BackpackSystemData.INSTANCE.getMyItemList();
        mAdapter.setData(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.d("backpack", "MybagFragment onActivityCreated");

        // A listener passed to the factory takes precedence; otherwise the host activity is used
        // if it implements OnFragmentListener. Either way it is told about this fragment under
        // FRAGMENT_KEY.
        if (mOnFragmentListener == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnFragmentListener) {
                mOnFragmentListener = ((OnFragmentListener) activity);
                mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
            }
        } else {
            mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
        }

        // rootView was inflated in onCreateView, which runs before this callback.
        pullToRefreshGridView = (PullToRefreshGridView) this.rootView.findViewById(R.id.bp_ptr_listview);
        mAdapter = new ItemGridAdapter(this.getContext());
        // Must follow onCreateView, which sets mIsExpired from the arguments.
        mAdapter.setIsExpired(mIsExpired);
        initPullToRefreshListView(this.getContext(), rootView, pullToRefreshGridView);
        pullToRefreshGridView.setAdapter(mAdapter);
        pullToRefreshGridView.setOnItemClickListener(this);

        // Paired with the unregister in onDestroy.
        mAdapter.registerDataSetObserver(mDateSetObserver);
        pullToRefreshGridView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    readCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // EventBus rejects registering the same subscriber twice, so it registers only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bp_fragment_mybag, container,
                false);
        Logger.d("backpack", "MybagFragment onCreateView");
        // Restores the tapped id saved by onSaveInstanceState; 0 when it was not saved.
        if (savedInstanceState != null) {
            mClickItemId = savedInstanceState.getInt("mClickItemId");
        }
        // Requires a fragment built through newInstance, since a plain constructor leaves the
        // arguments null.
        Bundle args = getArguments();
        mIsPresentMode = args.getBoolean("isPresentMode", false);
        mPresentToUid = args.getLong("uid", -1);
        // mLoadDataAfterInit belongs to the base class and is checked in onResume.
        mLoadDataAfterInit = args.getBoolean("isShouldLoadData", true);
        mIsExpired = args.getBoolean("isLoadExpiredData", false);
        mAward = args.getString("award");
        mIsShowSuccessTip = args.getBoolean("showSuccessTip", true);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.unregisterDataSetObserver(mDateSetObserver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * EventBus calls this on the main thread for posted Strings. When a gift pack is opened it
     * reloads after 500 ms, only if the fragment is still added by then. When a gift is sent it
     * just re-reads the cached list.
     */
    public void onEventMainThread(String event) {
        if ("event_bp_gift_pack_opened".equals(event)) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onRefresh(getContext());
                    }
                }
            }, 500);
        } else if ("event_bp_gift_sent".equals(event)) {
            notifyListDataChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 下标超出实际数据数量时忽略
        if (position >= mAdapter.getRealCount()) {
            return;
        }
        Item item = (Item) mAdapter.getItem(position);

        // Remembered for getClickItemActionDialogItemId and for state saving.
        mClickItemId = item.getItemId();

        // 赠送
        String eventId = "";
        if (mIsPresentMode) {
            eventId = "social_backpack_item_list_send_item";
            ItemType item_ype = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
            // Sending is refused when the type is unknown or its send-button flag is 2; that path
            // shows a toast and sends no analytics event.
            if (item_ype == null || item_ype.getSendButtonShowFlag() == 2) {
                ToastUtils.display(getContext(), R.string.bp_can_not_support_present);
                return;
            }

            // This dialog is local and not stored in mDialog, so cancelItemActionDialog does not
            // close it.
            SendItemActionDialog dialog = new SendItemActionDialog(
                    getContext(), R.style.dlg_my_gift);
            dialog.setData(mPresentToUid, item.getItemId(), true);
            dialog.setAward(mAward, mIsShowSuccessTip);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            ItemType itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
            if (itemType == null) {
                return;
            }

            // Tickets open the detail screen and return before the analytics event is sent.
            if (itemType.getItemGroupId() == 8) { //电子票
                ElectronicTicketInfo info = new ElectronicTicketInfo(item.getItemId(), item.getLogType(),
                        itemType.getIconPath(), item.getCode(), itemType.getTitle(),
                        item.getBeginTime(), item.getExpireTime(), item.getExpireEnable(),
                        itemType.getNote(), item.getLogTime());

                ElectronicTicketDetailActivity.Start.startElectronicTicketDetailActivity(getContext(), info);
                return;
            }
            // Replaces any earlier mDialog reference; the second argument is true only in the
            // non-expired list.
            mDialog = new ClickItemActionDialog(getContext(), R.style.dlg_my_gift);
            mDialog.setData(item, !mIsExpired);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            eventId = !mIsExpired ? "social_backpack_item_list_click_item" : "social_backpack_invalid_item_list_click_item";

        }
        // Reached only after a send dialog or an action dialog has been shown; the earlier returns
        // skip it.
        sendCustomEvent(eventId, item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while loading is enabled, including on return from the ticket
        // detail screen.
        if (mLoadDataAfterInit) {
            onRefresh(getContext());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a nonzero id is stored, matching the 0 that is read back when the key is absent.
        if (mClickItemId != 0) {
            outState.putInt("mClickItemId", mClickItemId);
        }
    }

}
