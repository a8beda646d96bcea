/*
 * A manual test screen that drives payment through AppFactory events and key-value providers. Its
 * public View-taking handlers read the single text field as pay parameters, a channel query key or
 * a component id. Pay handlers trigger events with a fixed source component id; query handlers
 * observe provider keys and show each value in a toast, except the coin unit query, which writes
 * the value back into the text field. Observers kept in fields are reused or replaced across
 * clicks and removed in onDestroy.
 */
package com.nd.sdp.android.ndpayment.test;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTestActivity extends Activity {
    private EditText payParamInput = null;
    private CheckBox wechatCheckBox = null;
    private CheckBox alipayCheckBox = null;
    /**
     * Kept in a field so repeated clicks reuse one registration and onDestroy can unregister it.
     */
    private IKvDataObserver goldObserver = null;
    private IKvDataObserver guardObserver = null;
    private IKvDataObserver coinUnitObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_test);

        payParamInput = (EditText) findViewById(R.id.pay_param_et);
        wechatCheckBox = (CheckBox) findViewById(R.id.wechatCheckbox);
        alipayCheckBox = (CheckBox) findViewById(R.id.alipayCheckbox);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // The gold and guard observers were added to the coin provider and the coin unit observer
        // to the currency provider, so each is removed from the provider it was added to.
        IKvDataProvider coinProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        if (goldObserver != null) {
            coinProvider.removeObserver(goldObserver);
            goldObserver = null;
        }
        if (guardObserver != null) {
            coinProvider.removeObserver(guardObserver);
            guardObserver = null;
        }
        if (coinUnitObserver != null) {
            AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency").removeObserver(coinUnitObserver);
            coinUnitObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Triggers the certificate pay event with the raw input as pay_params; empty input only shows
     * a toast and triggers nothing.
     */
    public void testCashPay(View view){
        try{
            String payParams = payParamInput.getText().toString();
            if(TextUtils.isEmpty(payParams)){
                ToastUtil.show("请输入支付凭证");
                return;
            }

            MapScriptable params = new MapScriptable();
            params.put("source_component_id", "com.nd.pbl.vip-component");
            params.put("pay_params", payParams);
            AppFactory.instance().triggerEvent(this, "payment_event_pay_certificate", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void testPay(View view){
        try{
            String payParams = payParamInput.getText().toString();
            if(TextUtils.isEmpty(payParams)){
                ToastUtil.show("请输入支付凭证");
                return;
            }

            MapScriptable params = new MapScriptable();
            params.put("source_component_id", "com.nd.pbl.vip-component");
            params.put("pay_params", payParams);

            // The order detail is sent as a JSON string in the event map, and the price is
            // preformatted text rather than a number.
            JSONObject order = new JSONObject();
            order.put("pic", "");
            order.put("money", "$6.00");
            order.put("name", "多啦A梦");
            order.put("desc", "盼望着盼望着春风来了，春天的脚步靠近了，一切都像刚睡醒的样子，欣欣然张开了眼");

            params.put("order_detail", order.toString());
            AppFactory.instance().triggerEvent(this, "payment_event_consume_pay_certificate", params);
        }catch (JSONException exp){
            exp.printStackTrace();
        }
    }

    public void queryGoldBalance(View view){
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        // The observer is created and registered only on the first click; later clicks only call
        // getString, so the same observer shows each new value.
        if (goldObserver == null) {
            goldObserver = new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    ToastUtil.show("key = " + s + ";value = " + s1);
                }
            };
            provider.addObserver("CHANNEL_GOLD", goldObserver);
        }
        provider.getString("CHANNEL_GOLD");
    }

    public void queryGuardBalance(View view){
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        if (guardObserver == null) {
            guardObserver = new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    ToastUtil.show("key1 = " + s + ";value1 = " + s1);
                }
            };
            provider.addObserver("CHANNEL_GUARDCOIN", guardObserver);
        }
        provider.getString("CHANNEL_GUARDCOIN");
    }

    /**
     * Uses the input text as the channel query key; unlike the balance queries, the observer is
     * not kept in a field.
     */
    public void querySupportChannels(View view){
        try{
            IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
            String channelQueryParams = payParamInput.getText().toString();
            if(TextUtils.isEmpty(channelQueryParams)){
                ToastUtil.show("请输入支付渠道查询参数");
                return;
            }

            provider.addObserver(channelQueryParams, new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    ToastUtil.show("key = " + s + ";value = " + s1);
                }
            });
            provider.getString(channelQueryParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No provider is read here; it only triggers the custom popup toast event with the application
     * context and a fixed toast text.
     */
    public void queryExchange(View view) {
        MapScriptable params = new MapScriptable();
        params.put("toast", "事件触发");
        AppFactory.instance().triggerEvent(getApplicationContext(), "payment_event_customize_popup_toast", params);
    }

    public void queryCoinUnit(View view){
        try{
            IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");
            String requestId = payParamInput.getText().toString();
            if(TextUtils.isEmpty(requestId)){
                ToastUtil.show("请输入组件ID");
                return;
            }
            // The previous observer is removed before it is replaced, so only the latest requested
            // id writes to the input; otherwise earlier observers would also keep overwriting
            // payParamInput.
            if (coinUnitObserver != null) {
                kvDataProvider.removeObserver(coinUnitObserver);
            }
            coinUnitObserver = new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    // The returned value replaces the input text, the same field where the next
                    // component id is typed.
                    payParamInput.setText(s1);
                }
            };
            kvDataProvider.addObserver(requestId, coinUnitObserver);
            kvDataProvider.getString(requestId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The body is empty, so the views keep their layout defaults after onCreate.
     */
    private void initViews(){

    }

}
