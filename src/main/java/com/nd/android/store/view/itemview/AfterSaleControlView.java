/*
 * Shows up to three action buttons for an after-sale request, and runs the one network action they
 * offer: confirming that an exchange is finished. setData stores the AfterSaleInfo and rebuilds
 * the buttons from its status and type. The negative button becomes a disabled status label, the
 * middle button may offer "finish exchange", and the positive button may offer contacting customer
 * service. Clicks are routed by the button's current text, not its id, so the label that
 * updateFuncLayout assigned decides the action. Confirming the exchange posts a status change and
 * reports the result to the AfterSaleControlListener, if one was set.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.AfterSaleServiceFactory;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.commonView.LoadDataProgressDialog;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 售后单操作Button view
 */
public class AfterSaleControlView extends LinearLayout {

    private Button btnPositive;
    private Button btnNegative;
    private Button btnMiddle;

    /**
     * Locked while the status change request runs, and unlocked on both the failure path and the
     * success path.
     */
    private LoadDataProgressDialog mProgressDialog;
    /**
     * Stored by setData and read when the exchange request is built, so the request uses the info
     * bound at the time of the tap.
     */
    private AfterSaleInfo mAfterSaleInfo;

    /**
     * Derived from the given context through StyleUtils. Used for string lookups, the progress
     * dialog, and as the owner of the async command and its callback.
     */
    private Activity mActivity;
    private AfterSaleControlListener mListener;
    /**
     * Built anew on every finishExchange call. Both dialog buttons close it through this field.
     */
    private MaterialDialog mFinishExchangeGoodsDlg;

    public AfterSaleControlView(Context context) {
        super(context);
        init(context);
    }

    public AfterSaleControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AfterSaleControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * showBtnMiddle only has an effect when the status is 1. showBtnPositive adds the contact
     * button for statuses 0 to 3.
     */
    public void setData(AfterSaleInfo info, boolean showBtnMiddle, boolean showBtnPositive) {
        mAfterSaleInfo = info;
        updateFuncLayout(info, showBtnMiddle, showBtnPositive);
    }

    /**
     * Changes only the enabled state and text colour, never visibility. updateFuncLayout disables
     * the positive button, so call this after setData to enable contact.
     */
    public void enableContactCustomer(boolean enable) {
        enableButton(btnPositive, enable);
    }

    /**
     * All three constructors end here. The layout must be inflated before the buttons can be
     * found.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.store_order_control_view, this, true);

        mActivity = StyleUtils.contextThemeWrapperToActivity(context);
        mProgressDialog = new LoadDataProgressDialog(mActivity);
        btnNegative = (Button) findViewById(R.id.btn_negative);
        btnMiddle = (Button) findViewById(R.id.btn_middle);
        btnPositive = (Button) findViewById(R.id.btn_positive);

        // All three buttons share the same text-driven listener. The negative button's status
        // labels match neither string, so tapping it does nothing.
        updateFuncOnClick(btnNegative);
        updateFuncOnClick(btnPositive);
        updateFuncOnClick(btnMiddle);
    }

    private void updateFuncOnClick(final Button button) {
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read at click time, so relabelling a button changes what it does.
                final String text = button.getText().toString();

                if (mActivity.getString(R.string.store_contact_us).equals(text)) {
                    contactCustomer();
                } else if (mActivity.getString(R.string.store_after_finish_exchange_goods).equals(text)) {
                    EventTracker.getInstance().trackEvent(getContext(), "social_shop_MyAfterSale_confirmExchange_click");
                    finishExchange();
                }
            }
        });
    }

    /**
     * Keeps the enabled state and text colour together: primary colour when enabled, hint colour
     * when disabled.
     */
    private void enableButton(final Button button, boolean enable) {
        button.setEnabled(enable);
        if (enable) {
            button.setTextColor(getContext().getResources().getColor(R.color.store_textColorPrimary));
        } else {
            button.setTextColor(getContext().getResources().getColor(R.color.store_textColorHint));
        }
    }

    private void updateFuncLayout(final AfterSaleInfo info, boolean bShowBtnMiddle, boolean bShowBtnPositive) {
        //设置按钮的显示状态
        btnPositive.setVisibility(GONE);
        // The reset runs first, hiding all buttons and disabling negative and positive, so a
        // reused view keeps nothing from the previous info.
        btnNegative.setVisibility(GONE);
        btnMiddle.setVisibility(GONE);

        // The negative button is never enabled again in this class, so it always acts as a
        // read-only status label.
        enableButton(btnNegative, false);
        enableButton(btnPositive, false);

        // Statuses 0 and 1 share one branch, and 2 and 3 have their own. Any other value leaves
        // every button hidden.
        switch (info.getStatus()) {
        case 0:
        case 1:
            //售后处理中......
            btnNegative.setVisibility(VISIBLE);
            // Types 0, 1 and 2 pick the cancel, return or exchange wording. Any other type skips
            // setText, so the button keeps whatever text it had before.
            if (info.getType() == 0) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_canceling));
            } else if (info.getType() == 1) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_returning));
            } else if (info.getType() == 2) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_exchanging));
            }

            // Needs both the caller's flag and status 1. For example, status 0 with the flag true
            // still leaves the middle button hidden.
            if (bShowBtnMiddle && 1 == info.getStatus()) {
                btnMiddle.setVisibility(VISIBLE);
                btnMiddle.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
                btnMiddle.setTextColor(getContext().getResources().getColor(R.color.store_btn_white));
                btnMiddle.setText(getContext().getString(R.string.store_after_finish_exchange_goods));
            }

            // The contact button becomes visible with primary colour but stays disabled from the
            // reset until enableContactCustomer(true) is called.
            showContactCustomer(btnPositive, bShowBtnPositive);
            break;

        case 3:
            btnNegative.setVisibility(VISIBLE);
            btnNegative.setText(getContext().getString(R.string.store_after_sale_request_close));
            showContactCustomer(btnPositive, bShowBtnPositive);
            break;
        case 2: {
            btnNegative.setVisibility(VISIBLE);
            if (info.getType() == 0) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_cancel_success));
            } else if (info.getType() == 1) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_return_success));
            } else if (info.getType() == 2) {
                btnNegative.setText(getContext().getString(R.string.store_after_sale_exchange_success));
            }

            showContactCustomer(btnPositive, bShowBtnPositive);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Only ever shows the button. false leaves the GONE state set by the reset.
     */
    private void showContactCustomer(final Button button, boolean visibility) {
        if (visibility) {
            button.setVisibility(VISIBLE);
            button.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
            button.setText(mActivity.getString(R.string.store_contact_us));
            button.setTextColor(getContext().getResources().getColor(R.color.store_textColorPrimary));
        }
    }

    private void contactCustomer() {
        if (mListener != null) {
            mListener.contactCustomer();
        }
    }

    /**
     * 确认完成换货
     */
    private void finishExchange() {
        mFinishExchangeGoodsDlg = DialogHelper.createTwoButtonDialog(getContext(), getContext().getString(R.string.store_finish_exchange_goods),
                R.string.store_finish_exchange_confirm, R.string.store_finish_exchange_cancel, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {

                        // Locked before the dialog closes and the command is posted, and released
                        // only in handleFailure or handleSuccess.
                        mProgressDialog.lockLoadData("");

                        mFinishExchangeGoodsDlg.dismiss();
                        OrderDisplayUtils.postCommandIfNetworkAvailable(new ContextCommand(mActivity) {
                            @Override
                            public Object executeRequest() throws Exception {
                                return requestModifyStatus();
                            }

                            public AfterSaleInfo requestModifyStatus() throws Exception {
                                // Sends status 2 for the stored id under BIZ_TYPE.shop2. Status 2
                                // is the value that updateFuncLayout labels with success wording.
                                return AfterSaleServiceFactory.INSTANCE.getAfterSaleService().modifyStatus(
                                        AfterSaleConstants.BIZ_TYPE.shop2,
                                        mAfterSaleInfo.getId(),
                                        2);
                            }
                        }, new ActivityCallback2<AfterSaleInfo>(mActivity) {

                            @Override
                            public void handleFailure(Exception e) {
                                // Unlocks before the toast. The toast shows the error, or the
                                // network resource string as a fallback.
                                mProgressDialog.unLockLoadData();
                                //有网络，但接口调用失败了
                                ToastUtil2.showErrorOrRes(e, R.string.store_network_unavailable);
                            }

                            @Override
                            public void handleSuccess(AfterSaleInfo t) {
                                // This view does not re-render itself. The returned info goes only
                                // to the listener, which can pass it back through setData.
                                ToastUtil2.showResId(R.string.store_finish_exchange_success);
                                mProgressDialog.unLockLoadData();
                                if (null != mListener) {
                                    mListener.finishExchange(t);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        mFinishExchangeGoodsDlg.dismiss();
                    }
                }
        );
        mFinishExchangeGoodsDlg.show();
    }

    /**
     * Optional. Without a listener, contact taps and exchange results reach no one.
     */
    public void setAfterSaleControlListener(AfterSaleControlListener listener) {
        mListener = listener;
    }

    /**
     * 操作Button 监听器
     */
    public interface AfterSaleControlListener {
        void contactCustomer();

        void finishExchange(AfterSaleInfo info);
    }
}
