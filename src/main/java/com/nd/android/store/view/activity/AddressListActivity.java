/*
 * Shows the user's delivery addresses and lets them choose, add, edit, delete or set one as
 * default. Each server call goes through postCommand, with a ContextCommand doing the request and
 * an ActivityCallback2 handling the outcome. Opened by startForResult, the screen acts as a
 * picker: the request code is kept in code, and choosing an address returns it and closes the
 * screen. Opened by start, code stays -1 and choosing only sets the result. Add and edit hand off
 * to DeliverAddressActivity, whose result comes back through onActivityResult. Callbacks check
 * isFinishing and a null adapter, so results that arrive after onDestroy are dropped.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.callback.AddressItemCallback;
import com.nd.android.store.view.adapter.AddressListAdapter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class AddressListActivity extends NewStoreBaseActivity {

    /**
     * Value written to isDefault to mark an address as the default one.
     */
    private static final int DEFAUTL_ADDRESS = 1;
    private static final int CODE_FOR_RESULT_EDIT_ADDRESS = 25;
    private static final String KEY_CUR_CHOOSE_ADDRESS_ID = "KEY_CUR_CHOOSE_ADDRESS_ID";

    private Toolbar mToolbar;
    private ListView mlvAddress;
    private AddressListAdapter mAddressAdapter;
    /**
     * Id of the address the caller currently uses. It preselects a row and is compared in
     * onDelete; it is "" when the screen was opened through start.
     */
    private String mCurChosenAddressID;
    /**
     * Request code from startForResult, or -1 when none was passed. Any value above -1 switches
     * the title and makes onChoose finish the screen.
     */
    private int code = -1;
    private AddressItemCallback mAddressOperateCallBack = new AddressItemCallback() {

        @Override
        public void onSetDefault(final String addressId) {
            EventTracker.getInstance().trackEvent(AddressListActivity.this, "social_shop_addressList_setDefault");
            Logger.d("TAG_ADDRESS_LIST", "setDefaultAddress");
            // Blocks the screen with an editing message. The callbacks unlock it unless the
            // activity is already finishing.
            lockLoadDataByBlock(getString(R.string.store_mall_editing_address));
            postCommand(new ContextCommand(AddressListActivity.this) {
                @Override
                public Object executeRequest() throws Exception {
                    return setAddressAsDefault();
                }

                public ReceiptAddressInfo setAddressAsDefault() throws Exception {
                        // Reads the address from the adapter's loaded list and sends it back with
                        // its default flag set to 1. If the id is no longer in the adapter,
                        // nothing is sent and null reaches handleSuccess, which treats it as a
                        // failure.
                        ReceiptAddressInfo temp = mAddressAdapter.getAddressById(addressId);
                        if (temp == null) {
                            return null;
                        }
                        temp.setIsDefault(DEFAUTL_ADDRESS);
                        return ServiceFactory.INSTANCE.getAddressService().modifyAddressByPatch(temp);
                }

            }, new ActivityCallback2<ReceiptAddressInfo>(AddressListActivity.this) {

                @Override
                public void handleFailure(Exception e) {
                    if (AddressListActivity.this.isFinishing() || mAddressAdapter == null) {
                        return;
                    }
                    unLockLoadDataByBlock();
                    ToastUtil2.showErrorOrRes(e, R.string.store_mall_set_default_address_fail);
                    // Reloads the list after a failure instead of keeping the local state.
                    getAddressList();
                }

                @Override
                public void handleSuccess(ReceiptAddressInfo result) {
                    if (AddressListActivity.this.isFinishing() || mAddressAdapter == null) {
                        return;
                    }
                    unLockLoadDataByBlock();
                    if (result == null) {
                        ToastUtil2.showResId(R.string.store_mall_set_default_address_fail);
                        getAddressList();
                    } else {
                        // On success only the local list is updated; the server is not asked
                        // again.
                        mAddressAdapter.setDefaultAddress(addressId);
                    }

                }
            });
        }

        @Override
        public void onDelete(final String addressId) {
            EventTracker.getInstance().trackEvent(AddressListActivity.this, "social_shop_addressList_delete");
            Logger.d("TAG_ADDRESS_LIST", "deleteAddress");
            lockLoadDataByBlock(getString(R.string.store_mall_editing_address));

            postCommand(new ContextCommand(AddressListActivity.this) {
                @Override
                public Object executeRequest() throws Exception {
                    return requestDelete();
                }

                public ReceiptAddressInfo requestDelete() throws Exception {
                        return ServiceFactory.INSTANCE.getAddressService().deleteAddress(addressId);
                }

            }, new ActivityCallback2<ReceiptAddressInfo>(AddressListActivity.this) {

                @Override
                public void handleFailure(Exception e) {
                    if (AddressListActivity.this.isFinishing()) {
                        return;
                    }
                    unLockLoadDataByBlock();
                    ToastUtil2.showErrorOrRes(e, R.string.store_mall_get_delete_list_fail);
                }

                @Override
                public void handleSuccess(ReceiptAddressInfo result) {
                    if (AddressListActivity.this.isFinishing() || mAddressAdapter == null) {
                        return;
                    }
                    // A null result removes nothing, but the block is still lifted below.
                    if (result != null) {
                        mAddressAdapter.removeAddress(addressId);
                        if (mAddressAdapter.getAddressCount() == 0) {
                            mlvAddress.setVisibility(View.GONE);
                        } else {
                            mlvAddress.setVisibility(View.VISIBLE);
                        }
                        // If the deleted address was the caller's current one, an empty RESULT_OK
                        // intent is set, so the caller gets no address back. Otherwise an empty
                        // list is flagged with EDIT_ADDRESS_EMPTY.
                        if (addressId.equals(mCurChosenAddressID)) {
                            Intent data = new Intent();
                            AddressListActivity.this.setResult(RESULT_OK, data);
                        } else if (mAddressAdapter.getCount() == 0) {
                            Intent data = new Intent();
                            data.putExtra("EDIT_ADDRESS_EMPTY", true);
                            AddressListActivity.this.setResult(RESULT_OK, data);
                        }

                    }
                    unLockLoadDataByBlock();
                }
            });

        }

        @Override
        public void onChoose(ReceiptAddressInfo item) {
            if (item == null) {
                return;
            }
            EventTracker.getInstance().trackEvent(AddressListActivity.this, "social_shop_addressList_select");
            Logger.d("TAG_ADDRESS_LIST", "chooseAddress");
            // Marks the row selected and returns the item under KEY_ADDRESS_INFO. In picker mode
            // the screen closes; otherwise the result waits until the user leaves.
            mAddressAdapter.setSelectedId(item.getId());
            Intent data = new Intent();
            data.putExtra("KEY_ADDRESS_INFO", item);
            if (mAddressAdapter.getCount() == 0) {
                data.putExtra("EDIT_ADDRESS_EMPTY", true);
            }
            AddressListActivity.this.setResult(RESULT_OK, data);
            if (code > -1) {
                finish();
            }
        }

        @Override
        public void onEdit(ReceiptAddressInfo item) {
            Logger.d("TAG_ADDRESS_LIST", "go to edit Address");
            gotoEditAddressActivity(2, item);
        }
    };

    /**
     * The request code is stored as the "code" extra so onCreate can tell picker mode from plain
     * viewing.
     */
    public static void startForResult(Activity activity, int requestCode, String curChoose) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(KEY_CUR_CHOOSE_ADDRESS_ID, curChoose);
        intent.putExtra("code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
    public static void start(Context context) {
        final Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(KEY_CUR_CHOOSE_ADDRESS_ID, "");
        // An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
        // start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_address_list_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_addressList_view");

        mCurChosenAddressID = getIntent().getStringExtra(KEY_CUR_CHOOSE_ADDRESS_ID);
        code = getIntent().getIntExtra("code", -1);
        initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (code > -1) {
            getSupportActionBar().setTitle(R.string.store_address_list_title);
        } else {
            getSupportActionBar().setTitle(R.string.store_deliver_address_title);
        }

        mlvAddress = (ListView) findViewById(R.id.lv_address);
        mAddressAdapter = new AddressListAdapter(this, mAddressOperateCallBack);
        mlvAddress.setAdapter(mAddressAdapter);

        View btnAddAddress = findViewById(R.id.btn_add_new_address);
        btnAddAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent(AddressListActivity.this, "social_shop_addressEdit_add");
                // Mode 1 opens the edit screen empty for a new address; onEdit uses mode 2 and
                // passes the item.
                gotoEditAddressActivity(1, null);
            }
        });

        getAddressList();
    }

    private void getAddressList() {
        Logger.d("TAG_ADDRESS_LIST", "begin to get address list");
        lockLoadData();

        postCommand(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
                return requestAddressList();
            }

            public ReceiptAddressInfoList requestAddressList() throws Exception {
                    // Only this one request is made, with arguments 0 and 100.
                    return ServiceFactory.INSTANCE.getAddressService().getAddressList(0, 100);
            }

        }, new ActivityCallback2<ReceiptAddressInfoList>(this) {
            @Override
            public void handleFailure(Exception e) {
                if (AddressListActivity.this.isFinishing()) {
                    return;
                }
                unLockLoadData();
                ToastUtil2.showErrorOrRes(e, R.string.store_mall_get_address_list_fail);

            }

            @Override
            public void handleSuccess(ReceiptAddressInfoList result) {
                if (AddressListActivity.this.isFinishing() || mAddressAdapter == null) {
                    return;
                }
                if (result != null) {
                    List<ReceiptAddressInfo> addressList = result.getItems();
                    // A missing or empty list leaves the adapter and the list's visibility as they
                    // were. Only a non-empty list replaces the rows and reapplies the caller's
                    // selection.
                    if (addressList != null && addressList.size() > 0) {
                        refreshListViewAfterGetData(addressList);
                        mAddressAdapter.setSelectedId(mCurChosenAddressID);
                        mlvAddress.setVisibility(addressList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
                unLockLoadData();
            }
        });
    }

    private void refreshListViewAfterGetData(List<ReceiptAddressInfo> addressList) {
        if (isFinishing() || addressList == null || addressList.isEmpty()) {
            return;
        }
        // Clears before adding, so a reload replaces the rows instead of appending to them.
        mAddressAdapter.clearAddresses();
        mAddressAdapter.addAddresses(addressList);

    }

    private void gotoEditAddressActivity(int editMode, ReceiptAddressInfo address) {
        DeliverAddressActivity.startForResult(AddressListActivity.this, CODE_FOR_RESULT_EDIT_ADDRESS, editMode,
                address);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Any RESULT_OK is treated as coming from the edit screen, the only one started here. A
        // missing mode counts as 1 (add), which reloads the whole list. Mode 2 (edit) puts the
        // returned address in place of the entry with its id and forwards it to the caller as the
        // new result.
        int mode = data.getIntExtra("KEY_EDIT_ADDRESS_MODE", 1);
        if (mode == 2) {
            ReceiptAddressInfo newAddress = (ReceiptAddressInfo) data.getSerializableExtra("KEY_ADDRESS_INFO");
            mAddressAdapter.addAddress(newAddress);
            Intent intent = new Intent();
            intent.putExtra("KEY_ADDRESS_INFO", newAddress);
            setResult(RESULT_OK, intent);
        }
        else {
            getAddressList();
        }
    
    }

    @Override
    protected void onDestroy() {
        // The adapter is released and set to null before super. Pending callbacks test for the
        // null adapter and return early.
        mAddressAdapter.release();
        mAddressAdapter = null;
        super.onDestroy();
    }

}
