/*
 * Lets the user enter or edit a delivery address (recipient name, mobile number, area and detail)
 * and hands the saved address back to the caller. The caller launches it through startForResult
 * with a mode and an optional existing address, and iniData fills the fields from that address or
 * starts a blank one. Tapping the area opens SelectAddressActivity, and onActivityResult writes
 * the chosen district names and ids into the shared mAddressInfo. The toolbar save item validates
 * the form, then posts an add request (mode 1) or a PUT modify request (mode 2). When the reply
 * carries an id, it returns RESULT_OK with the mode and the server's address.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

public class DeliverAddressActivity extends NewStoreBaseActivity {

    private Toolbar mToolbar;
    private EditText mEtName;
    private EditText mEtMobile;
    private TextView mTvArea;
    private EditText mEtAddress;
    /**
     * Request code for the area picker; onActivityResult ignores every result whose request code
     * differs.
     */
    private static final int SELECT_ADDRESS_CODE = 10;
    /**
     * Working copy of the address: area names and codes are written here as soon as the picker
     * returns, while name, mobile and detail are copied in only at commit time.
     */
    private ReceiptAddressInfo mAddressInfo;
    /**
     * Mode read from the launching intent; commitAddress acts only on 1 or 2, so any other value
     * makes a valid save do nothing after validation.
     */
    private int miEditAddressMode;
    private MenuItem mFinishMenuItem;

    /**
     * Passing null for addressInfo opens empty fields; on success the same two extra keys come
     * back in the result intent.
     */
    public static void startForResult(Activity activity, int REQ_CODE, int iEditModel,
            ReceiptAddressInfo addressInfo) {
        Intent intent = new Intent(activity, DeliverAddressActivity.class);
        intent.putExtra("KEY_ADDRESS_INFO", addressInfo);
        intent.putExtra("KEY_EDIT_ADDRESS_MODE", iEditModel);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_deliver_address_activity);

        // Views must be bound before iniData writes the passed-in address into them.
        iniView();
        iniData();
    }

    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_deliver_address_title);

        mEtName = (EditText) findViewById(R.id.et_receier_name);
        mEtMobile = (EditText) findViewById(R.id.et_receier_mobile);
        mTvArea = (TextView) findViewById(R.id.et_receier_area);
        mEtAddress = (EditText) findViewById(R.id.et_receier_detail_address);

        initEditCheckPayButton(mEtName);
        initEditCheckPayButton(mEtMobile);
        initEditCheckPayButton(mEtAddress);

        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the area tap before opening the picker, whose answer arrives in
                // onActivityResult under SELECT_ADDRESS_CODE.
                EventTracker.getInstance().trackEvent(DeliverAddressActivity.this,
                        "social_shop_areaSelect_view");
                showSelectAreaDlg();
            }
        });
    }

    private void iniData() {
        // 1 = add a new address, 2 = modify an existing one
        miEditAddressMode = getIntent().getIntExtra("KEY_EDIT_ADDRESS_MODE", 1);
        // A missing extra yields null, which falls to the else branch, so mAddressInfo is non-null
        // once this method returns.
        mAddressInfo = (ReceiptAddressInfo) getIntent().getSerializableExtra("KEY_ADDRESS_INFO");
        if (mAddressInfo != null) {
            mEtName.setText(mAddressInfo.getConsignee());
            mEtMobile.setText(mAddressInfo.getMobile());
            mEtAddress.setText(mAddressInfo.getAddress());
            setAreaEditText(mAddressInfo.getCountryName(), mAddressInfo.getProvinceName(),
                    mAddressInfo.getCityName(), mAddressInfo.getCountyName());
        } else {
            mAddressInfo = new ReceiptAddressInfo();
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one toast for it; for
     * example, the name "A/B" fails the second check and the mobile is never examined.
     */
    private boolean checkAvailable() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil2.showResId(R.string.store_mall_hint_receiver);
            return false;
        }

        // Any one of the four characters < > / \ rejects the name, wherever it appears.
        if (name.contains("<") || name.contains(">") || name.contains("/") || name.contains("\\")) {
            ToastUtil2.showResId(R.string.store_mall_do_not_contain_slash);
            return false;
        }

        // Length is counted after trimming, so 30 characters pass and 31 fail.
        if(name.length() > 30) {
            ToastUtil2.showMessage(getString(R.string.store_receive_name_large_five_letter));
            return false;
        }

        // The mobile is not trimmed, so leading or trailing spaces reach the digit check as typed.
        String mobile = mEtMobile.getText().toString();
        if (!NumberFormatUtil.isDigitsUpTo16(mobile)) {
            ToastUtil2.showResId(R.string.store_mall_invalid_mobile);
            return false;
        }

        // The area is rejected only when all four names are empty; any single level set, such as a
        // country alone, passes.
        if (TextUtils.isEmpty(mAddressInfo.getCountryName())
                && TextUtils.isEmpty(mAddressInfo.getProvinceName())
                && TextUtils.isEmpty(mAddressInfo.getCityName())
                && TextUtils.isEmpty(mAddressInfo.getCountyName())) {
            ToastUtil2.showResId(R.string.store_mall_please_set_address);
            return false;
        }

        if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
            ToastUtil2.showResId(R.string.store_mall_hint_address_detail);
            return false;
        }

        return true;
    }

    private void showSelectAreaDlg() {
        SelectAddressActivity.startForResult(this, SELECT_ADDRESS_CODE);
    }

    /**
     * Empty or null parts become empty strings so the label never shows "null"; missing levels
     * leave their separating spaces, so country "A" with only city "C" shows "A  C ".
     */
    private void setAreaEditText(String countryName, String provinceName, String cityName,
            String countyName) {
        if (TextUtils.isEmpty(countryName)) {
            countryName = "";
        }
        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "";
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        if (TextUtils.isEmpty(countyName)) {
            countyName = "";
        }
        mTvArea.setText(countryName + " " + provinceName + " " + cityName + " " + countyName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and a null intent leave the current area untouched.
        if (requestCode != SELECT_ADDRESS_CODE || resultCode != RESULT_OK || null == data) {
            return;
        }
        DistrictInfo countryInfo = (DistrictInfo) data.getSerializableExtra("SELECT_COUNTRY");
        DistrictInfo provinceInfo = (DistrictInfo) data.getSerializableExtra("SELECT_PROVINCE");
        DistrictInfo cityInfo = (DistrictInfo) data.getSerializableExtra("SELECT_CITY");
        DistrictInfo countyInfo = (DistrictInfo) data.getSerializableExtra("SELECT_COUNTY");
        // Names are cleared first so a level the picker did not return shows as empty; codes are
        // not cleared, so an earlier code for that level stays in mAddressInfo.
        mAddressInfo.setCountryName("");
        mAddressInfo.setProvinceName("");
        mAddressInfo.setCityName("");
        mAddressInfo.setCountyName("");

        if (countryInfo != null) {
            mAddressInfo.setCountryName(countryInfo.getName());
            mAddressInfo.setCountryCode(countryInfo.getId());
        }
        if (provinceInfo != null) {
            mAddressInfo.setProvinceCode(provinceInfo.getId());
            mAddressInfo.setProvinceName(provinceInfo.getName());
        }
        if (cityInfo != null) {
            mAddressInfo.setCityCode(cityInfo.getId());
            mAddressInfo.setCityName(cityInfo.getName());
        }
        if (countyInfo != null) {
            mAddressInfo.setCountyCode(countyInfo.getId());
            mAddressInfo.setCountyName(countyInfo.getName());
        }

        setAreaEditText(mAddressInfo.getCountryName(), mAddressInfo.getProvinceName(),
                mAddressInfo.getCityName(), mAddressInfo.getCountyName());
    }

    @Override
    protected void onDestroy() {
        mAddressInfo = null;
        super.onDestroy();
    }

    /**
     * Proceeds only when checkAvailable passes; the text fields are copied into the same object
     * that already holds the area, so the request sends one combined address.
     */
    private void commitAddress() {
        if (!checkAvailable()) {
            return;
        }
        ReceiptAddressInfo addressInfo = mAddressInfo;
        if (addressInfo == null) {
            addressInfo = new ReceiptAddressInfo();
        }

        addressInfo.setConsignee(mEtName.getText().toString());
        addressInfo.setMobile(mEtMobile.getText().toString());
        addressInfo.setAddress(mEtAddress.getText().toString());

        // Mode 1 adds a new address; the screen stays locked until a callback unlocks it.
        if (1 == miEditAddressMode) {
            lockLoadDataByBlock();

            // Final local so the anonymous command can capture it.
            final ReceiptAddressInfo address = addressInfo;

            this.postCommand(new ContextCommand(this) {

                        @Override
                        public Object executeRequest() throws Exception {
                            return this.addAddress2();
                        }

                        public ReceiptAddressInfo addAddress2() throws Exception {
                            return ServiceFactory. INSTANCE.getAddressService().addAddress( address);
                        }
                    },
                    new ActivityCallback2<ReceiptAddressInfo>(this) {

                        @Override
                        public void handleSuccess(ReceiptAddressInfo result) {
                            // When the activity is already finishing, all UI work is skipped,
                            // including the unlock.
                            if (isFinishing()) {
                                return;
                            }

                            unLockLoadDataByBlock();
                            // A reply without an id counts as failure even though the call
                            // returned; the screen stays open so the user can try again.
                            if (result == null || TextUtils.isEmpty(result.getId())) {
                                ToastUtil2.showResId(R.string.store_mall_add_address_fail);
                            } else {
                                ToastUtil2.showResId(R.string.store_mall_add_address_success);
                                successAndFinish(result);
                            }
                        }

                        @Override
                        public void handleFailure(Exception ex) {
                            if (isFinishing()) {
                                return;
                            }
                            // The exception's own message is preferred when it has one, with the
                            // string resource as fallback.
                            ToastUtil2.showErrorOrRes(ex,R.string. store_mall_add_address_fail);
                            unLockLoadDataByBlock();
                        }
                    });
        } else if (2 == miEditAddressMode) {
            // Mode 2 sends the whole address through modifyAddressByPut; locking, callbacks and
            // result handling mirror mode 1 with the modify messages.
            lockLoadDataByBlock();
            final ReceiptAddressInfo address = addressInfo;

            this.postCommand(new ContextCommand(this) {

                        @Override
                        public Object executeRequest() throws Exception {
                            return this.modifyAddress();
                        }

                        public ReceiptAddressInfo modifyAddress() throws Exception {
                            return ServiceFactory. INSTANCE.getAddressService().modifyAddressByPut( address);
                        }
                    },
                    new ActivityCallback2<ReceiptAddressInfo>(this) {

                        @Override
                        public void handleSuccess(ReceiptAddressInfo result) {
                            if (isFinishing()) {
                                return;
                            }
                            unLockLoadDataByBlock();
                            if (result == null || TextUtils.isEmpty(result.getId())) {
                                ToastUtil2.showResId(R.string.store_mall_modify_address_fail);
                            } else {
                                ToastUtil2.showResId(R.string.store_mall_modify_address_success);
                                successAndFinish(result);
                            }
                        }

                        @Override
                        public void handleFailure(Exception ex) {
                            if (isFinishing()) {
                                return;
                            }
                            unLockLoadDataByBlock();
                            ToastUtil2.showErrorOrRes(ex, R.string.store_mall_modify_address_fail);
                        }
                    });
        }
    }

    /**
     * The caller receives the server's returned address rather than the local copy, along with the
     * mode, so it can tell an add from a modify.
     */
    private void successAndFinish(ReceiptAddressInfo receiptAddressInfo) {
        Intent data = new Intent();
        data.putExtra("KEY_EDIT_ADDRESS_MODE", miEditAddressMode);
        data.putExtra("KEY_ADDRESS_INFO", receiptAddressInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes without setResult, so the caller sees RESULT_CANCELED.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here: it is tracked, validated and committed. Any other
        // item returns false.
        if (item.getItemId() == R.id.store_menu_deliver_address) {
            EventTracker.getInstance().trackEvent(this, "social_shop_addressEdit_save");
            commitAddress();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        // Kept so updateFinishButton can toggle the same save item.
        mFinishMenuItem = menu.findItem(R.id.store_menu_deliver_address);
        return true;
    }

    private void initEditCheckPayButton(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Enables the save item exactly when checkAvailable passes. Each failing check also shows its
     * toast, so every call here can raise one.
     */
    private void updateFinishButton() {
        if (!checkAvailable()) {
            mFinishMenuItem.setEnabled(false);
        } else {
            mFinishMenuItem.setEnabled(true);
        }
    }
}
