/*
 * Shows the backpack screen: a three-page ViewPager of the bag, the item log and the electronic
 * tickets, driven by a three-sided SwitchView header. In right-to-left languages the page order is
 * reversed, so tickets sit at index 0 and the bag at index 2. initView runs from
 * onActivityCreated, after onCreateView has inflated the root view, and creates the child
 * fragments, the adapter and the listeners that keep header and pager in step. Child fragments
 * report back through onAttach(key, fragment). onActivityResult turns a picked user into a
 * send-item dialog for the bag's chosen item.
 */
package com.nd.android.backpacksystem.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.BaseSkinPageFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.fragment.ElectronicTicketFragment;
import com.nd.android.backpacksystem.fragment.ItemLogFragment;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.backpacksystem.widget.SendItemActionDialog;
import com.nd.android.backpacksystem.widget.SwitchView;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacCheckAsyn;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * Registered as the listener of each child fragment it creates, so their onAttach callbacks land
 * here.
 */
public class BackpackFragment extends BaseSkinPageFragment implements OnFragmentListener {
    private static final String TAG = "backpack";
    /**
     * Root of the inflated layout, set in onCreateView; every view lookup goes through it, so none
     * works before then.
     */
    private View mRootView;
    private SwitchView switchView;
    private View ibInvalid;
    private ImageView ivScanToVerify;
    private ImageView ivElectronicHistory;
    private BackpackFragmentAdapter mAdapter;
    private ViewPager mViewPager;
    //是否初始化完成
    private boolean mbInit = true;

    private MybagFragment mybagFragment;
    private ItemLogFragment itemLogFragment;
    private ElectronicTicketFragment electronicTicketFragment;

    /**
     * Keeps the header in step with swipes: each selected page sets the matching switch side, the
     * item log is refreshed on the first selection, the tickets are refreshed when their page
     * comes up, and one analytics event named after the page is sent.
     */
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Never cleared in this listener, so the ticket list reloads on every visit to its page.
        private boolean electronicTicketRefreshable = true;

        // Set false after the first refresh, so the item log is reloaded from here only once, on
        // whichever page is selected first.
        private boolean itemLogRefreshPending = true;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            if (!mbInit) {
                mbInit = true;
                return;
            }
            Context context = null;
            String eventName = "";
            // The switch is assigned in initView; without it no side can be synced, so nothing is
            // refreshed or logged.
            if (switchView == null) {
                return;
            }
            // Called before the position check, so even a first swipe to the bag or ticket page
            // triggers the one-time item-log load.
            refreshItemLog();
            //判断时通过选择的 index 还是 switch 控件暴露的事件
            if (position == SwitchView.Side.LEFT.value()) {
                switchView.switching(SwitchView.Side.LEFT, true);
                // Voice playback is stopped whenever the left page is selected, in either language
                // direction.
                AudioRecordManager.stopPlayer();// 停止语音播放
                if (!CommUtil.isRtlLanguage(getActivity())) {
                    context = getContext();
                    eventName = "social_backpack_item_list";
                } else {
                    refreshElectronicTicket();
                    context = getContext();
                    eventName = "social_backpack_electronic_ticket";
                }
            } else if (position == SwitchView.Side.MIDDLE.value()) {
                switchView.switching(SwitchView.Side.MIDDLE, true);
                context = getContext();
                eventName = "social_backpack_giftbox";
            } else {
                switchView.switching(SwitchView.Side.RIGHT, true);
                if (!CommUtil.isRtlLanguage(getActivity())) {
                    refreshElectronicTicket();
                    context = getContext();
                    eventName = "social_backpack_electronic_ticket";
                } else {
                    context = getContext();
                    eventName = "social_backpack_item_list";
                }

            }
            // Each branch above sets both context and name, so every path that reaches here sends
            // exactly one event.
            CommUtil.sendCustomEvent(context, eventName);
        }

        // Reads the ticket fragment field at call time, so a fragment re-registered through
        // onAttach is the one refreshed.
        private void refreshElectronicTicket() {
            if (electronicTicketRefreshable) {
                Logger.d(TAG, "onPageSelected, ElectronicTicketFragment hashCode: " + electronicTicketFragment.hashCode());
                electronicTicketFragment.onRefresh(getContext());
            }
        }

        private void refreshItemLog() {
            if (itemLogRefreshPending) {
                Logger.d(TAG, "onPageSelected, itemLogFragment hashCode: " + itemLogFragment.hashCode());
                itemLogFragment.onRefresh(getContext());
                itemLogRefreshPending = false;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Called by a child fragment with its key; a field changes only when key and type both match.
     * The adapter entry for the key is replaced whenever the adapter exists, so the pager serves
     * the instance that attached last.
     */
    @Override
    public void onAttach(String key, Fragment fragment) {
        if (MybagFragment.FRAGMENT_KEY.equals(key) && fragment instanceof MybagFragment) {
            mybagFragment = (MybagFragment) fragment;
            Logger.d(TAG, "onAttach MybagFragment,hashCode: " + mybagFragment.hashCode());
        } else if (ItemLogFragment.FRAGMENT_KEY.equals(key) && fragment instanceof ItemLogFragment) {
            itemLogFragment = (ItemLogFragment) fragment;
            Logger.d(TAG, "onAttach itemLogFragment, hashCode: " + itemLogFragment.hashCode());
        } else if (ElectronicTicketFragment.FRAGMENT_KEY.equals(key) && fragment instanceof ElectronicTicketFragment) {
            electronicTicketFragment = (ElectronicTicketFragment) fragment;
            Logger.d(TAG, "onAttach electronicTicketFragment, hashCode: " + electronicTicketFragment.hashCode());
        }

        // Null until initView builds the adapter; earlier calls only set the fields.
        if (this.mAdapter != null) {
            mAdapter.updateFragment(key, fragment);
        }

    }

    private void initView() {
        // Only the argument value "noneed" hides the back button; missing arguments or any other
        // value make it finish the host activity.
        Bundle bundle = getArguments();
        String needBack = bundle != null ? bundle.getString("key_need_back_button") : null;
        if ("noneed".equals(needBack)) {
            findViewById(R.id.btnHeaderLeft).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnHeaderLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        ibInvalid = findViewById(R.id.btnHeaderRight);
        ivScanToVerify = (ImageView) findViewById(R.id.iv_electronic_scan);
        ivElectronicHistory = (ImageView) findViewById(R.id.iv_electronic_history);
        boolean showInvalidItem = false;
        // The invalid-items button is made visible here only when the component's
        // showInvalidItemList property is true. When the component is missing or the property is
        // false, its visibility is left alone until a header switch sets it.
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.backpack");
        if (component != null) {
            showInvalidItem = component.getPropertyBool("showInvalidItemList", false);
        }
        if (showInvalidItem) {
            ibInvalid.setVisibility(View.VISIBLE);
        }
        // The click goes through goToInvalidActivity, so the launch carries that method's
        // RbacCheck annotation.
        ibInvalid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToInvalidActivity();
            }
        });

        ivElectronicHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ElectronicHistoryActivity.class));
            }
        });

        // Runs before the pager exists; it touches only the scan button.
        showScanToVerify();

        switchView = (SwitchView) findViewById(R.id.bp_switch_view);
        switchView.setLeftTabText(getString(R.string.bp_header_tab_backpack));
        switchView.setMiddelTabText(getString(R.string.bp_header_tab_my_gift));
        switchView.setRightTabText(getString(R.string.bp_header_tab_electronic_ticket));
        getActivity().setTitle(R.string.bp_header_tab_backpack);
        // Java needs an effectively final copy for the anonymous listener, because showInvalidItem
        // is reassigned above.
        final boolean finalShowInvalidItem = showInvalidItem;
        switchView.setOnSwitchListener(new SwitchView.OnSwitchListener() {

            @Override
            public void onCheck(SwitchView v, SwitchView.Side openSide) {
                // A header tap moves the pager by fixed index 0/1/2 and sets the title and header
                // buttons of the page shown there: in RTL the left side holds the ticket page and the
                // right side the bag page (see initView). The history button shows only with tickets.
                boolean rtl = CommUtil.isRtlLanguage(getActivity());
                if (openSide == (rtl ? SwitchView.Side.RIGHT : SwitchView.Side.LEFT)) {
                    mViewPager.setCurrentItem(rtl ? 2 : 0);
                    if (finalShowInvalidItem) {
                        ibInvalid.setVisibility(View.VISIBLE);
                    } else {
                        ibInvalid.setVisibility(View.GONE);
                    }
                    ivElectronicHistory.setVisibility(View.GONE);
                    getActivity().setTitle(R.string.bp_header_tab_backpack);
                } else if (openSide == (rtl ? SwitchView.Side.LEFT : SwitchView.Side.RIGHT)) {
                    mViewPager.setCurrentItem(rtl ? 0 : 2);
                    ibInvalid.setVisibility(View.GONE);
                    ivElectronicHistory.setVisibility(View.VISIBLE);
                    getActivity().setTitle(R.string.bp_header_tab_electronic_ticket);
                } else if (openSide == SwitchView.Side.MIDDLE) {
                    mViewPager.setCurrentItem(1);
                    ibInvalid.setVisibility(View.GONE);
                    ivElectronicHistory.setVisibility(View.GONE);
                    getActivity().setTitle(R.string.bp_header_tab_my_gift);
                }
            }

        });

        // Each child gets this fragment as its listener; the same instances go into the adapter
        // list below.
        mybagFragment = MybagFragment.newInstance(this);
        itemLogFragment = ItemLogFragment.newInstance(this, false);
        electronicTicketFragment = ElectronicTicketFragment.Instance.createInstance(this, false);

        // One single-entry map per page, keyed by fragment key, so updateFragment can find a page
        // by key. The LTR order is bag, item log, tickets; RTL swaps the two ends.
        List<Map<String, Fragment>> data = new ArrayList<>(3);
        if (CommUtil.isRtlLanguage(getActivity())) {
            Map<String, Fragment> map1 = new HashMap<>();
            map1.put(ElectronicTicketFragment.FRAGMENT_KEY, electronicTicketFragment);
            data.add(map1);
            Map<String, Fragment> map2 = new HashMap<>();
            map2.put(ItemLogFragment.FRAGMENT_KEY, itemLogFragment);
            data.add(map2);
            Map<String, Fragment> map3 = new HashMap<>();
            map3.put(MybagFragment.FRAGMENT_KEY, mybagFragment);
            data.add(map3);
        } else {
            Map<String, Fragment> map1 = new HashMap<>();
            map1.put(MybagFragment.FRAGMENT_KEY, mybagFragment);
            data.add(map1);
            Map<String, Fragment> map2 = new HashMap<>();
            map2.put(ItemLogFragment.FRAGMENT_KEY, itemLogFragment);
            data.add(map2);
            Map<String, Fragment> map3 = new HashMap<>();
            map3.put(ElectronicTicketFragment.FRAGMENT_KEY, electronicTicketFragment);
            data.add(map3);
        }
        // The adapter is given the host activity's fragment manager, not this fragment's child
        // manager.
        mAdapter = new BackpackFragmentAdapter(getActivity().getSupportFragmentManager(), data);
        mViewPager = (ViewPager) findViewById(R.id.bp_viewpager);
        // The listener is attached before the adapter and first page are set, which is why the RTL
        // jump below needs mbInit.
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mViewPager.setAdapter(mAdapter);
        // RTL opens on index 2, the bag page, to match the LTR start on index 0.
        if (CommUtil.isRtlLanguage(getActivity())) {
            mbInit = false;
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(0);
        }
        // The opening page's event is sent here in both directions, since in RTL the listener
        // skips the initial jump.
        CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list");
    }

    /**
     * Shows the scan-to-verify button only when RbacCheckManager reports that checking is needed;
     * the annotation ties the method to the qrcode_scan permission code. A tap asks for the camera
     * permission and opens the scan screen only on success; a refusal does nothing.
     */
    @RbacCheckAsyn(code = "com.nd.social.backpack.qrcode_scan", componentId = "com.nd.social.backpack", msgResName = "")
    private void showScanToVerify() {
        if (!RbacCheckManager.instance().isNeedRbacCheck()) {
            return;
        }

        ivScanToVerify.setVisibility(View.VISIBLE);
        ivScanToVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.request(getActivity(), new OnPermissionResultListener() {
                    @Override
                    public void onFailure(Activity activity) {
                    }

                    @Override
                    public void onSuccess(Activity activity) {
                        ElectronicTicketScanActivity.Start.startElectronicTicketScanActivity(getContext());
                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }


    /**
     * Looks views up in the inflated root, so it works only after onCreateView.
     */
    public View findViewById(int resId) {
        return mRootView.findViewById(resId);
    }

    @RbacUpdate(componentIds = "com.nd.social.backpack")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view is built after the super call, when onCreateView has already supplied mRootView
        // and getActivity() is available.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Handles the user-picker result for request codes 1 and 2 alike. The uid comes from the "uid"
     * extra, else from the first entry of "uids"; for example, an empty uid with uids
     * ["1002","1003"] gives 1002. Picking yourself shows a toast. Picking another user opens
     * SendItemActionDialog for the item the bag fragment recorded, then closes that fragment's own
     * item dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick ends here silently; a request code other than 1 or 2 falls through the
        // switch with no effect.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 2:
            case 1: {
                if (data == null) {
                    ToastUtils.display(getContext(), R.string.bp_msg_empty_uid);
                    return;
                }
                long currentuid = UserAdapterHelper.getCurrentUserUid();
                String uid = data.getStringExtra("uid");
                if (TextUtils.isEmpty(uid)) {
                    //如果单选里面取不到uid，再去多选是否能取到
                    List<String> listuid = data.getStringArrayListExtra("uids");
                    if (listuid != null && !listuid.isEmpty()) {
                        uid = listuid.get(0);
                    }
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                }
                // A uid that is not a number leaves receiveId at 0, which is then compared with
                // the current uid like any other.
                long receiveId = 0;
                try {
                    receiveId = Long.parseLong(uid);
                } catch (NumberFormatException e) {
                }
                if (currentuid != receiveId) {
                    SendItemActionDialog dialog = new SendItemActionDialog(getContext(), R.style.dlg_my_gift);
                    dialog.setData(receiveId, mybagFragment.getClickItemActionDialogItemId(), false);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    mybagFragment.cancelItemActionDialog();
                }else {
                    ToastUtils.display(getContext(),R.string.bp_can_not_pick_yourself);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_activity_backpack, container, false);
        return mRootView;
    }

    /**
     * Stops any voice playback and clears the data held by the BackpackSystemData singleton when
     * this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioRecordManager.stopPlayer();
        BackpackSystemData.INSTANCE.clearData();
    }

    /**
     * The annotation ties opening the invalid-item list to the open_invalid_item permission code.
     */
    @RbacCheck(code = "com.nd.social.backpack.open_invalid_item", componentId = "com.nd.social.backpack")
    private void goToInvalidActivity() {
        startActivity(new Intent(getActivity(), InvalidActivity.class));
    }

    /**
     * Each pause ends the homePage session that onResume begins, so the pair brackets the time the
     * page is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        CommUtil.endSession(getContext(), "homePage");
    }

    @Override
    public void onResume() {
        super.onResume();
        CommUtil.beginSession(getContext(), "homePage");
    }


}
