/*
 * Shows the payment channels an order may use as a single-choice list, optionally followed by a
 * payment-protocol block, and reports the chosen channel to a listener. setPayChannelParam fetches
 * the supported-channel JSON, either at once or later through a one-shot observer.
 * onChannelsCallBack parses and filters that JSON into mChannels and calls freshView. freshView
 * rebuilds the rows, fills in balance or recharge hints, enables or disables the e-money row, and
 * restores or picks a selection. Price, balance, order currency and view type are kept in fields,
 * and the setters that change what is shown call freshView again. setNotShowChannels and
 * setOrderInfo do not refresh, so they should be called before the data they affect arrives.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.paychannelview.R;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolHelper;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.star.starmodule.layout.LinearList;
import com.nd.sdp.star.starmodule.layout.RadioSelectList;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 支付方式选择器
 * 显示支付方式列表,并对支付协议进行判断
 */
public class PayChannelSelectorImpl extends LinearLayout implements View.OnClickListener, PayChannelSelector {

    /**
     * Channels after filtering by mNotShowChannels. Row i of pay_way_select_list is built from
     * element i, and freshView does nothing while this is null.
     */
    private PayChannelBean.Channel[] mChannels;
    private String payType;                           // 购买类型
    private Double price;                             // 指定零钱价格
    /**
     * Used by getRealPriceNdCoin only when price is null and payType is CHANNEL_EMONEY.
     */
    @Deprecated
    private Integer priceNdCoin;                      // 当前需要支付的零钱
    /**
     * Null until a balance is loaded; freshNdCoinBean replaces it with a new bean.
     */
    private NdCoinBean ndCoinBean;                    // 当前零钱金额
    /**
     * Last selected channel code; fillSelectedView uses it to restore the selection after the rows
     * are rebound.
     */
    private String payChannel;                        // 选中的渠道值
    private PayProtocolSelector mPayProtocolSelector = null;
    /**
     * Channel codes to drop. They are read only when channel JSON is parsed, so they must be set
     * before setPayChannelParam.
     */
    private String[] mNotShowChannels;
    /**
     * Types 0 and 2 show radio buttons, and type 1 hides them and lets the protocol check enable
     * or disable all rows. Type 2 also uses the recharge-tip row layout and shows the total
     * payable.
     */
    private int mViewType;
    private PayChannelChangeListener listener;
    private PayChannelViewController viewController;
    private ViewGroup pay_way_select_list;
    /**
     * Channel bean of the current selection, read by fillPayTotalView.
     */
    private PayChannelBean.Channel payChannelInfo;
    /**
     * Order currency, converted currency and order amount, set by setOrderInfo and used only by
     * fillPayTotalView in view type 2.
     */
    private Currencies.Currency mCurrency;
    private Currencies.Currency mCashInfo;
    private String mOrderAmount;

    /**
     * When true, e-money and gold rows show tips and cannot be selected, and tapping e-money opens
     * the recharge page instead.
     */
    private boolean mShowRechargeTips = false;


    public PayChannelSelectorImpl(Context context) {
        super(context);
        // Default construction adds a protocol selector for the single protocol key given here.
        initView("paymentProtocol");
    }


    public PayChannelSelectorImpl(Context context, String... protocols) {
        super(context);
        // With no protocols the protocol block is left out and mPayProtocolSelector stays null,
        // which freshView treats as always agreed.
        initView(protocols);
    }

    private void initView(String... protocols) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.starapp_common_color_7));
        // Inflated into this layout, so the title, list and total views found below are children
        // of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.pay_channel_selector, this);
        pay_way_select_list = (ViewGroup) findViewById(R.id.pay_way_select_list);
        viewController = new PayChannelViewController();
        // Passes this view as the listener for the list, so row clicks arrive at onClick.
        RadioSelectList.register(pay_way_select_list, this);
        String selectMethodHint = PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_method");
        // Keeps the layout's default title when no localized string is found.
        if (selectMethodHint != null) {
            ((TextView) findViewById(R.id.title)).setText(selectMethodHint);
        }
        initProtocolView(protocols);
    }

    @Override
    public void setTitleVisibility(boolean visibility) {
        findViewById(R.id.title).setVisibility(visibility ? VISIBLE : GONE);
        findViewById(R.id.pay_channel_iv_line).setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Appends a 6dp splitter and the protocol view below the list, but only when createSelector
     * returns a selector.
     */
    private void initProtocolView(String... protocols) {
        if (protocols.length == 0) {
            return;
        }
        mPayProtocolSelector = PayProtocolHelper.createSelector(getContext(), protocols);
        if (null != mPayProtocolSelector) {
            View mSplitterView = new View(getContext());
            mSplitterView.setBackgroundResource(R.color.color10);
            LayoutParams splitParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 6));
            addView(mSplitterView, splitParams);

            freshProtocolPadding();
            LayoutParams blockParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                        LayoutParams.WRAP_CONTENT);
            addView(mPayProtocolSelector.getView(), blockParams);
            mPayProtocolSelector.setPayProtocolCheckChangeListener(new PayProtocolCheckChangeListener() {
                @Override
                public void onPayProtocolCheckChange(boolean checked) {
                    // Only view type 1 ties the rows to the protocol check. Unchecking disables
                    // every row. Checking enables them all, and then freshView re-disables the
                    // e-money row if the balance is too low.
                    if (mViewType == 1 && null != pay_way_select_list) {
                        setAllChannelEnable(checked);
                        if (checked) {
                            freshView();
                        }
                    }
                }
            });
        }
    }



    /**
     * Each row is handled in its own try block, so one failing row does not stop the rest.
     */
    private void setAllChannelEnable(boolean checked) {
        if (null != pay_way_select_list) {
            for (int i = 0; i < pay_way_select_list.getChildCount(); i++) {
                try {
                    RadioSelectList.setEnable(pay_way_select_list.getChildAt(i), checked);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("PayChannelSelectorImpl", e.getMessage());
                }
            }
        }
    }


    @Override
    public PayProtocolSelector getPayProtocolSelector() {
        return mPayProtocolSelector;
    }

    /**
     * 设置hasRadio
     */
    @Override
    @Deprecated
    public void setHasRadio(boolean hasRadio) {
        // true maps to type 0 (radios shown) and false maps to type 1 (radios hidden).
        if (hasRadio) {
            setViewType(0);
        } else {
            setViewType(1);
        }
    }

    /**
     * 设置viewType
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
        // Radios stay visible only for types 0 and 2; the controller reads these flags when it
        // creates rows.
        viewController.setHideRadio(!(viewType == 0 ||
                viewType == 2));
        viewController.setViewType(viewType);
        freshProtocolPadding();
        freshView();
    }


    private void freshProtocolPadding() {
        // Only view type 1 indents the protocol view, by 14dp on both sides.
        if (mPayProtocolSelector != null && mPayProtocolSelector.getView() != null && mViewType == 1) {
            int padding = DisplayUtil.dip2px(getContext(), 14);
            mPayProtocolSelector.getView().setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * 设置交易不显示的支付渠道,
     * 当订单不支持某些支付渠道时设置该属性
     */
    @Override
    public void setNotShowChannels(String[] skipChannels) {
        this.mNotShowChannels = skipChannels;
    }

    /**
     * 显示支持支付方式列表
     * 其中payment_channel还可为CHANNEL_EMONEY(这影响支付渠道的显示)
     */
    @Override
    public void setPayChannelParam(Map params) {
        if (params == null) {
            return;
        }
        // payType is also set by setPrice; whichever call runs last wins.
        payType = (String) params.get("payment_channel");
        String supportChannel = null;
        try {
            // The whole parameter map, as JSON, is the lookup key. It is kept so that observer
            // callbacks for older keys can be ignored. If the map cannot be serialized, nothing is
            // loaded.
            observerKey = JsonUtils.obj2json(params);
        } catch (IOException e) {
            Logger.e(getClass(), "setPayChannelParam json format failed: " + e);
            return;
        }

        // In the app-factory environment the value comes from a KV provider; otherwise it comes
        // from PaySDKHelper, which also receives the observer. The observer is added before the
        // current value is read. A null value is ignored by onChannelsCallBack, which leaves the
        // observer to deliver the data later.
        if (PaySDKHelper.getInstance().isAppfactory()) {
            IKvDataProvider mKvProvider = AppFactory.instance().getDataCenter()
                    .getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
            if (mKvProvider == null) {
                return;
            }
            mKvProvider.addObserver(observerKey, new PayChannelObserver(this));
            supportChannel = mKvProvider.getString(observerKey);
        } else {
            supportChannel = PaySDKHelper.getInstance().getSupportChannelsJson(observerKey, new PayChannelObserver(this));
        }
        onChannelsCallBack(supportChannel);
    }

    /**
     * Forwards one channel-list update to the selector through a weak reference, so the provider's
     * observer list does not keep the view alive.
     */
    private static class PayChannelObserver implements IKvDataObserver {
        private final WeakReference<PayChannelSelectorImpl> weakSelector;
        private PayChannelObserver(PayChannelSelectorImpl selector) {
            weakSelector = new WeakReference(selector);
        }

        @Override
        public void onChange(final KvDataProviderBase provider, String key, String value) {
            // The observer removes itself after its first call, and the removal runs on a new
            // thread rather than inside the provider's callback.
            if (provider != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        provider.removeObserver(PayChannelObserver.this);
                    }
                }).start();
            }
            PayChannelSelectorImpl selector = weakSelector.get();
            if (selector == null) {
                return;
            }
            // A value for a key other than the selector's current observerKey, such as one from an
            // earlier setPayChannelParam call, is dropped.
            if (selector.observerKey != null && selector.observerKey.equals(key)) {
                selector.onChannelsCallBack(value);
            }
        }
    }

    /**
     * Uses the same one-shot, weak-reference pattern as PayChannelObserver, but for a balance
     * value.
     */
    private static class NdCoinObserver implements IKvDataObserver {
        private final WeakReference<PayChannelSelectorImpl> weakSelector;
        private NdCoinObserver(PayChannelSelectorImpl selector) {
            weakSelector = new WeakReference(selector);
        }

        @Override
        public void onChange(final KvDataProviderBase provider, String key, String value) {
            if (provider != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        provider.removeObserver(NdCoinObserver.this);
                    }
                }).start();
            }
            PayChannelSelectorImpl selector = weakSelector.get();
            if (selector == null) {
                return;
            }

            // Only a plain digit string is accepted: "250" passes, but "250.5" and "-3" do not.
            // The view refreshes only if a balance bean already exists and its coin count changed.
            if (value != null && value.matches("\\d+")) {
                int coin = Integer.parseInt(value);
                if (selector.ndCoinBean != null && selector.ndCoinBean.getCoin() != coin) {

                    selector.ndCoinBean.setCoin(coin);
                    selector.freshView();
                }
            }
        }
    }


    private String observerKey;

    /**
     * 加载零钱金额
     */
    private void loadNdCoin() {
        // Requests the balance for the current user. A value returned directly is applied at once,
        // the callback applies a later result, and a failure is only logged.
        final String toUserId = String.valueOf(UCManager.getInstance().getCurrentUserId());
        BalanceInfo balanceInfo = PaySDKHelper.getInstance().getNdCoin(toUserId, new NdPaymentBase.Callback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo ndCoin) {
                freshNdCoinBean(ndCoin);
            }

            @Override
            public void onFailed(Exception e) {
                Logger.w(PayChannelSelectorImpl.class, e.getMessage());
            }
        });

        freshNdCoinBean(balanceInfo);
    }

    private void freshNdCoinBean(BalanceInfo ndCoin) {
        // A null result or a null balance leaves ndCoinBean as it was.
        if(ndCoin != null && ndCoin.getBalance() != null) {
            ndCoinBean = new NdCoinBean();
            ndCoinBean.setName(ndCoin.getName());
            ndCoinBean.setExchangeRate(ndCoin.getExchangeRate());
            // The balance text is parsed as a double and truncated, so "12.7" gives 12. On a parse
            // failure the new bean is already assigned but has no coin set, and no refresh
            // happens.
            try {
                int balance = Double.valueOf(ndCoin.getBalance()).intValue();
                ndCoinBean.setCoin(balance);
                freshView();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 过滤掉交易不支持的支持支付渠道列表
     */
    private void onChannelsCallBack(String channel) {
        // Null means no data yet. A parse failure is logged and the current list is kept.
        if (channel == null) {
            return;
        }
        try {
            PayChannelBean payChannelBean = JsonUtils.json2pojo(channel, PayChannelBean.class);
            if (payChannelBean != null && payChannelBean.getChannels() != null){
                mChannels = filterNotShowChannels(payChannelBean.getChannels());
                freshView();
            }
        } catch (IOException e) {
            Logger.e(getClass(),  "onChannelsCallBack json format failed: " + e);
        }
    }

    /**
     * 过滤掉交易不支持的支持支付渠道列表
     */
    private PayChannelBean.Channel[] filterNotShowChannels(PayChannelBean.Channel[] list) {
        // Each name in mNotShowChannels removes only the first channel with that code. The break
        // ends the inner loop right after the removal, so the changed list is not iterated
        // further. For example, channels [A,B,C] with skip list [B,D] give [A,C].
        if (mNotShowChannels != null && list != null) {
            ArrayList<PayChannelBean.Channel> tmp = new ArrayList<>();
            tmp.addAll(Arrays.asList(list));
            for (String channel: mNotShowChannels) {
                for (PayChannelBean.Channel iterator: tmp) {
                    if (iterator.getPayment_channel().equals(channel)) {
                        tmp.remove(iterator);
                        break;
                    }
                }
            }
            list = tmp.toArray(new PayChannelBean.Channel[tmp.size()]);
        }
        return list;
    }

    @Override
    public void setPriceNdCoin(int priceNdCoin) {
        // Deprecated path; the value counts only when price is null (see getRealPriceNdCoin).
        this.priceNdCoin = priceNdCoin;
        freshView();
    }

    @Override
    public void setPrice(Double price, String payType) {
        // Refreshes so the e-money row is re-enabled or disabled for the new price.
        this.price = price;
        this.payType = payType;
        freshView();
    }


    @Override
    public String getPayChannel() {
        return payChannel;
    }

    @Override
    public void setOrderInfo(Currencies.Currency originCurrency, Currencies.Currency convertedCurrency, String orderAmount, boolean showRechargeTips) {
        // Stores the values without refreshing; they are read the next time fillPayTotalView runs.
        this.mCurrency = originCurrency;
        this.mCashInfo = convertedCurrency;
        this.mOrderAmount = orderAmount;
        this.mShowRechargeTips = showRechargeTips;
    }



    @Override
    public void setPayChannelChangeListener(PayChannelChangeListener listener) {
        this.listener = listener;
    }

    private void fillPayTotalView() {
        TextView tvTotalPay = (TextView) findViewById(R.id.tvTotalPay);
        // The total payable shows only in view type 2 after a channel is selected. mCurrency must
        // be set by then, because it is dereferenced.
        if (mViewType == 2 && payChannelInfo != null) {
            tvTotalPay.setVisibility(View.VISIBLE);
            String unitText = mCurrency.getUnit();
            String priceText = mOrderAmount;
            //当没选中emoney且原币种是emoney则等值至＋币
            if (!payChannelInfo.getPayment_channel().equals("CHANNEL_EMONEY")
                    && mCurrency.getCode().equals("CHANNEL_EMONEY")
                    && mCashInfo != null) {
                unitText = mCashInfo.getUnit();
                // Converts the amount with the order currency's rate. For example, amount "5" at
                // rate "0.1" gives BigDecimal 5.0 × 0.1, shown as "0.50". If either string fails
                // to parse, the original amount text is kept.
                try {
                    double exchangeRate = Double.valueOf(mCurrency.getExchangeRate());
                    priceText = BigDecimal.valueOf(Double.valueOf(mOrderAmount)).multiply(BigDecimal.valueOf(exchangeRate)).toString();
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String totalPayText = PayChannelHelper.getString(getContext(),
                                                                    "module_ndpayment_channel_view_total_payable");
            // setText replaces the old total before the coloured amount and unit are appended,
            // separated by a tab.
            tvTotalPay.setText(totalPayText);
            SpannableString spannableString = new SpannableString(priceText + "\t" + unitText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color19));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTotalPay.append(spannableString);
        } else {
            tvTotalPay.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the price in e-money units, or null when it cannot be worked out. E-money purchases
     * use price as is. Other types except gold convert by the balance's exchange rate, so price
     * 2.5 at rate 100 gives 250.0. With no price, priceNdCoin is used for e-money only.
     */
    private Double getRealPriceNdCoin() {
        if (TextUtils.isEmpty(payType)) {
            return null;
        }
        if (price != null) {
            if (payType.equals("CHANNEL_EMONEY")) {
                return price;
            } else if (!payType.equals("CHANNEL_GOLD") && ndCoinBean != null) {
                return price * ndCoinBean.getExchangeRate();
            }
        } else if (priceNdCoin != null && payType.equals("CHANNEL_EMONEY")) {
            return priceNdCoin * 1.0;
        }

        return null;
    }

    /**
     * Called from the setters and callbacks. LinearList.init binds the rows to mChannels through
     * viewController, so the hints, enable state and selection below are reapplied on each call.
     */
    private void freshView() {
        if (mChannels == null) {
            return;
        }

        LinearList.init(pay_way_select_list, mChannels, viewController);
        View ndCoinView = fillNdCoinView(mChannels);
        // The e-money row is enabled only if its price fits the balance and the protocol is absent
        // or checked; price 300 with balance 250 disables it. The check is skipped when the price
        // or balance is unknown, and in view type 2, where no e-money row is returned.
        if (ndCoinView != null && getRealPriceNdCoin() != null && ndCoinBean != null) {
         // 判断是否该禁用零钱
            RadioSelectList.setEnable(ndCoinView, getRealPriceNdCoin() <= ndCoinBean.getCoin()
                      && (mPayProtocolSelector == null || mPayProtocolSelector.isChecked()));
        }

        View check = fillSelectedView(mChannels);
        if (check != null) {
            // Reselecting the same channel this way does not notify the listener again.
            selectView(check, false);
        }

        // With no valid previous choice, types 0 and 2 pick the first enabled row that selectView
        // accepts, while type 1 leaves nothing selected.
        if (check == null && mViewType != 1) {
            for (int i = 0; i < mChannels.length; i++) {
                View checkView = pay_way_select_list.getChildAt(i);
                if (checkView != null && checkView.isEnabled()) {
                    if (selectView(checkView, false)) {
                        break;
                    }
                }
            }
        }

        fillPayTotalView();
    }

    /**
     * Returns the last e-money row found. Returns null in view type 2, where rows get recharge
     * tips instead of balance text.
     */
    private View fillNdCoinView(PayChannelBean.Channel[] channels) {

        View ndCoinView = null;
        for (int j = 0; j < channels.length; j++) {
            PayChannelBean.Channel channel = channels[j];
            View childAt = pay_way_select_list.getChildAt(j);
            if (childAt != null) {
                if(mViewType == 2) {
                    displayRechargeView(childAt, channel);
                } else {
                    View view = displayNdcoinView(childAt, channel);
                    if(view != null) {
                        ndCoinView = view;
                    }
                }
            }
        }

        return ndCoinView;
    }

    /**
     * With recharge tips on, an e-money row shows an insufficient-balance tip and an arrow in
     * place of the radio, and a gold row shows a tip with neither. Every other row, and every row
     * when tips are off, shows the radio.
     */
    private void displayRechargeView(View childAt, PayChannelBean.Channel channel) {
        TextView recharge_tv = (TextView)childAt.findViewById(R.id.recharge_tips_tv);
        if("CHANNEL_EMONEY".equals(channel.getPayment_channel()) && mShowRechargeTips) {
            recharge_tv.setVisibility(VISIBLE);
            childAt.findViewById(R.id.pay_channel_iv_radio).setVisibility(GONE);
            childAt.findViewById(R.id.pay_channel_iv_arrow).setVisibility(VISIBLE);
            String tips = PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_insufficient_balance");
            recharge_tv.setText(tips);
        } else if("CHANNEL_GOLD".equals(channel.getPayment_channel()) && mShowRechargeTips) {
            recharge_tv.setVisibility(VISIBLE);
            childAt.findViewById(R.id.pay_channel_iv_radio).setVisibility(GONE);
            childAt.findViewById(R.id.pay_channel_iv_arrow).setVisibility(GONE);
            String tips = PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_insufficient");
            recharge_tv.setText(tips);
        } else {
            childAt.findViewById(R.id.pay_channel_iv_radio).setVisibility(VISIBLE);
            childAt.findViewById(R.id.pay_channel_iv_arrow).setVisibility(GONE);
            recharge_tv.setVisibility(GONE);
        }
    }

    private View displayNdcoinView(View childAt, PayChannelBean.Channel channel) {
        TextView prefixTextView = (TextView) childAt.findViewById(R.id.coinTextPreView);
        TextView coinTextView = (TextView) childAt.findViewById(R.id.coinTextView);
        if ("CHANNEL_EMONEY".equals(channel.getPayment_channel())) {
            prefixTextView.setVisibility(VISIBLE);
            coinTextView.setVisibility(VISIBLE);
            // Without a balance, a load starts. If the load yields a value at once,
            // freshNdCoinBean calls freshView again before this call returns.
            if (ndCoinBean == null) {
                loadNdCoin();
                return childAt;
            }
            // 判断本地零钱bean与零钱金额是否一致
            if (childAt.getTag(R.id.coinTextView) == null ||
                    !childAt.getTag(R.id.coinTextView).equals(ndCoinBean)) {

                // The tag holds a copy of the coin count and name, so the text is rewritten only
                // when the stored copy no longer equals the current bean.
                childAt.setTag(R.id.coinTextView, new NdCoinBean(ndCoinBean.getCoin(), ndCoinBean.getName()));
                String accountBalanceTip = PayChannelHelper.getString(getContext(), "module_ndpayment_balance");
                if (accountBalanceTip != null) {
                    prefixTextView.setText(accountBalanceTip);
                }
                coinTextView.setText(ndCoinBean.getCoin() + ndCoinBean.getName());
            }
            return childAt;
        } else {
            prefixTextView.setVisibility(GONE);
            coinTextView.setVisibility(GONE);
        }
        return null;
    }

    /**
     * Row j is matched with channels[j], and disabled rows are skipped. A chosen channel whose row
     * became disabled therefore yields null, and freshView falls back to another row.
     */
    private View fillSelectedView(PayChannelBean.Channel[] channels) {
        if (payChannel == null) {
           return null;
        }
        for (int j = 0; j < channels.length; j++) {
            PayChannelBean.Channel channel = channels[j];
            View childAt = pay_way_select_list.getChildAt(j);
            if (!childAt.isEnabled()) {
                continue;
            }
            if (payChannel.equals(channel.getPayment_channel())) {
                return childAt;
            }
        }
        return null;
    }

    /* 点击事件处理
     * 设置checked选择状态
     */
    @Override
    public void onClick(View v) {
        selectView(v, true);
    }

    /**
     * Returns true when the row's channel is or stays the chosen one. Returns false for disabled
     * rows, rows without a channel code, and tip rows.
     */
    private boolean selectView(View view, boolean isOnClick) {
        if (!view.isEnabled()) {
            return false;
        }
        PayChannelBean.Channel channel = (PayChannelBean.Channel) view.getTag();
        // With recharge tips on, e-money rows never become selected: a click re-marks the stored
        // choice and opens the recharge page. Gold rows are refused outright.
        if(channel != null && channel.getPayment_channel() != null && mShowRechargeTips) {
            if(channel.getPayment_channel().equals("CHANNEL_EMONEY")) {
                if(isOnClick) {
                    View check = fillSelectedView(mChannels);
                    if (check != null && channel != null) {
                        selectView(check, false);
                    }

                    PaySDKHelper.getInstance().invokePaymentBase(
                            "com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK")
                            .openRechargePage(getContext(), "CHANNEL_EMONEY");
                }
                return false;
            } else if(channel.getPayment_channel().equals("CHANNEL_GOLD")) {
                return false;
            }
        }

        if (!view.isSelected()) {
            // Marks the row in the radio list by its channel tag.
            RadioSelectList.selectByTag(pay_way_select_list, channel);
        }

        if (channel != null && channel.getPayment_channel() != null) {
            String payChannel = channel.getPayment_channel();
            // A programmatic reselection of the stored channel ends here without a listener call,
            // but a click on the same row still notifies.
            if (!isOnClick && payChannel.equals(this.payChannel)) {   // 前值与当前值相同
                return true;
            } else {
                this.payChannel = payChannel;
                payChannelInfo = channel;
                fillPayTotalView();
                if (listener != null) {
                    listener.onPayChannelChange(payChannel);
                }
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
