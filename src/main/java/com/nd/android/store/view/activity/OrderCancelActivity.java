/*
 * Order-cancel screen: it takes an order id, currency and paid amount, lets the user pick a reason
 * from OrderCancelReasonActivity and add a remark, then submits an after-sale request. The reason
 * field cannot be typed into; its text comes from the picker's result. Text watchers on both
 * fields re-check the inputs and enable the finish menu item only when a reason is set and the
 * remark is within MAX_REMARK words. commit blocks the screen and sends the request. On success it
 * shows a dialog whose confirm button returns RESULT_OK with the order id to the caller.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 取消订单
 */
public class OrderCancelActivity extends NewStoreBaseActivity implements View.OnClickListener {
    /**
     * Request code for the reason picker; the caller's own request code is passed separately to
     * startForResult.
     */
    public static final int REQUEST_CODE_REASON = 1;
    protected final static String KEY_GOOD_AMOUNT = "amount";
    protected final static String KEY_GOOD_CURRENCY = "currency";
    /**
     * The remark is counted with NumberFormatUtil.countWords after trimming.
     */
    protected static final int MAX_REMARK = 250;//备注最大字符数
    private static final String TAG = OrderCancelActivity.class.getSimpleName();

    private Toolbar mToolbar;
    /**
     * Set in onCreateOptionsMenu; updateFinishButton dereferences it, so it must exist before
     * either field's text changes.
     */
    protected MenuItem mFinishMenuItem;
    private EditText mEtReason;
    private EditText mEtRemark;
    protected String mOrderId;

    /** 币种 */
    protected String mCurrency;
    /** 支付金额 */
    protected double mAmount;

    /**
     * Extras written here are read back in onCreate under the same keys.
     */
    public static void startForResult(Activity activity, int requestCode, String orderId, String currency, double amount) {
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra(KEY_GOOD_CURRENCY, currency);
        intent.putExtra(KEY_GOOD_AMOUNT, amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_cancel_order_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_cancelOrder_view");
        mOrderId = getIntent().getStringExtra("ORDER_ID");
        // Without an order id the screen shows a toast, finishes and returns before any view is
        // set up.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil2.showResId(R.string.store_invalid_order_id);
            Logger.e(TAG, "order id is empty");
            finish();
            return;
        }
        // Amount defaults to 0 when missing; it is shown formatted and sent unchanged in the
        // request.
        mAmount = getIntent().getDoubleExtra(KEY_GOOD_AMOUNT, 0);
        mCurrency =  getIntent().getStringExtra(KEY_GOOD_CURRENCY);
        iniView();
    }

    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.store_cancel_order);
        
        findViewById(R.id.img_reason).setOnClickListener(this);
        initReasonEdit();
        
        // A missing currency falls back to CHANNEL_CASH, so getPrice always gets a non-null value.
        String currency = !TextUtils.isEmpty(mCurrency)? mCurrency : "CHANNEL_CASH";
        String amount = getPrice(this, currency, mAmount);
        ((TextView) findViewById(R.id.txt_amount)).setText(amount);
        
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        initEditCheckPayButton(mEtRemark, new EditListener() {
            @Override
            public void afterTextChanged() {
                updateFinishButton();
                String content = mEtRemark.getText().toString().trim();
                int wordCount = (int) NumberFormatUtil.countWords(content);
                // Over the limit the toast reports the excess, e.g. 260 words gives 10;
                // updateFinishButton has already disabled the finish item.
                if (wordCount > MAX_REMARK) {
                    ToastUtil2.showMessage(OrderCancelActivity.this.getString(R.string.store_cancel_remark_error, wordCount - MAX_REMARK));
                }
            }
        });
    }

    private void initReasonEdit() {
        mEtReason = (EditText) findViewById(R.id.et_reason);
        // Without a key listener the reason can only come from the picker result, and that setText
        // fires the watcher below.
        mEtReason.setKeyListener(null);
        mEtReason.setOnClickListener(this);
        initEditCheckPayButton(mEtReason, new EditListener() {
            @Override
            public void afterTextChanged() {
                updateFinishButton();
            }
        });
    }

    /**
     * Wraps an EditListener in a TextWatcher that forwards only afterTextChanged; the other two
     * callbacks do nothing.
     */
    private void initEditCheckPayButton(EditText editText, final EditListener listener) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged();
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    protected interface EditListener {
        void afterTextChanged();
    }

    /**
     * 跳到选择取消订单原因页面
     */
    private void gotoCancelReasonActivity() {
        Intent intent = new Intent(this, OrderCancelReasonActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REASON);
    }

    /**
     * Valid only when the trimmed reason is non-empty and the trimmed remark has at most
     * MAX_REMARK words.
     */
    private boolean checkAvailable() {
        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            return false;
        }
        String remark = mEtRemark.getText().toString().trim();
        int wordCount = (int) NumberFormatUtil.countWords(remark);
        return wordCount <= MAX_REMARK;
    }

    private void updateFinishButton() {
        if (!checkAvailable()) {
            mFinishMenuItem.setEnabled(false);
        } else {
            mFinishMenuItem.setEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reuses the deliver-address menu resource; its store_menu_deliver_address item acts as
        // the finish button and starts disabled until checkAvailable passes.
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        mFinishMenuItem = menu.findItem(R.id.store_menu_deliver_address);
        mFinishMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // No extra check is made here, because the item is enabled only while checkAvailable
        // passes.
        if (item.getItemId() == R.id.store_menu_deliver_address)
        {
                EventTracker.getInstance().trackEvent(this, "social_shop_cancelOrder_submit");
                commit();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reason picker that carries data replaces the reason text.
        if (requestCode == REQUEST_CODE_REASON && resultCode == OrderCancelActivity.RESULT_OK && data != null) {
            String reason = data.getStringExtra("cancel_order_reason");
            mEtReason.setText(reason);
        }
    }

    private void commit()
    {
        // The screen is locked before the request, and each callback unlocks it unless the
        // activity is finishing.
        lockLoadDataByBlock();
        postCommand(new ContextCommand(this) {
            @Override
            public StoreAfterSaleInfo executeRequest() throws Exception {
                AfterSaleRequsetInfo requestInfo = new AfterSaleRequsetInfo();
                requestInfo.setAmount(mAmount);
                requestInfo.setReason(mEtReason.getText().toString().trim());
                requestInfo.setExplanation(mEtRemark.getText().toString().trim());
                // Type 0 is sent together with the order id, amount, reason and trimmed remark as
                // the cancel request.
                requestInfo.setType(0);
                requestInfo.setOrder_id(mOrderId);
                StoreAfterSaleInfo info = ServiceFactory.INSTANCE.getAfterSaleService()
                        .afterSales(requestInfo);
                return info;
            }
        }, new ActivityCallback2<StoreAfterSaleInfo>(OrderCancelActivity.this) {
            @Override
            public void handleSuccess(StoreAfterSaleInfo value) {
                // A finishing activity skips both the unlock and the dialog.
                if (isFinishing()) {
                    return;
                }
                unLockLoadDataByBlock();
                DialogHelper.createCancelableDialog(OrderCancelActivity.this, getString(R.string.store_cancel_order_success), R.string.store_confirm, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("ORDER_ID", mOrderId);
                        // The caller gets the cancelled order id with RESULT_OK only after the
                        // user confirms the dialog.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }, true).show();
            }

            @Override
            public void handleFailure(Exception cause) {
                if (isFinishing()) {
                    return;
                }
                // Shows the error from the exception, or the given string resource in its place.
                ToastUtil2.showErrorOrRes(cause, R.string.store_mall_add_address_fail);
                unLockLoadDataByBlock();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the reason icon and the read-only reason field open the picker.
        if (id == R.id.img_reason || id == R.id.et_reason) {
            gotoCancelReasonActivity();
        }
    }

    /**
     * CHANNEL_CASH and CASH_HKD are formatted by currency, and any other currency is formatted
     * with a unit; currency is dereferenced, so it must not be null.
     */
    protected String getPrice(Context context, String currency, double amount) {
        String price = null;
        if (currency.equals("CHANNEL_CASH") || "CASH_HKD".equals(currency)) {
            price = OrderDisplayUtils.formatPriceByCurrency(context, currency, amount);
        } else {
            price = OrderDisplayUtils.formatPriceWithUnit(context, currency, amount);
        }
        return price;
    }
}
