package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;

/**
 * 通用支付结果状态页面类, 仅用来显示支付结果，并不与后台进行交互。显示逻辑直接看onCreate()函数即可。
 *
 */
public class PaymentResultPage extends BaseActivity {
    private TextView titleView = null;      //支付结果标题
    private TextView subTitleView = null;   //支付结果副标题， 3秒后自动退出什么的
    private Button backButton = null;       //支付失败时候的“返回”按钮
    private ImageView iconView = null;      //支付结果图标

    private boolean paySuccess = false;     //支付是否成功， 由Bundle获取
    private String orderId = "";            //订单号， 由Bundle获取
    private String payResultMsg = "";       //支付失败消息， 由Bundle获取

    private Handler handler = new Handler();    //用来定时自动关闭界面的Handler对象
    private int countdown = 3;                  //倒计时秒数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_ndpayment_pay_result_page);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "payment_result" extra counts as failure. Absent string extras set the
            // message and order id to null, replacing the "" defaults.
            paySuccess = intent.getBooleanExtra("payment_result", false);
            payResultMsg = intent.getStringExtra("payment_result_msg");
            orderId = intent.getStringExtra("order_id");
        }

        initViews();

        setupListeners();

        setTitle(null);
    }

    private void initViews() {
        //init view objects
        titleView = (TextView) findView(R.id.tvResult);
        subTitleView = (TextView) findView(R.id.tvSubResult);
        backButton = (Button) findView(R.id.btnBack);
        iconView = (ImageView) findView(R.id.ivTopIcon);

        setHeaderTitle(R.string.payment_checkout_counter_title);

        //setup view objects
        if (paySuccess) {
            iconView.setImageResource(R.drawable.payment_redenvelopel_success_icon_normal);
            titleView.setText(R.string.module_ndpayment_pay_success);
            backButton.setVisibility(View.GONE);
            //countdown string will be controlled by Runnable autoCloseTask
            subTitleView.setVisibility(View.VISIBLE);

            // Only the success path closes itself; the failure path waits for the back button.
            handler.post(autoCloseTask);

        } else {
            iconView.setImageResource(R.drawable.payment_redenvelopel_failed_icon_normal);
            titleView.setText(R.string.module_ndpayment_pay_fail);
            backButton.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.GONE);
        }

    }

    /**
     * 自动3秒刷新副标题文字并在最后关闭界面的Runnable
     */
    private Runnable autoCloseTask = new Runnable() {
        @Override
        public void run() {
            // Runs at once and then every 1000 ms, showing 3, 2 and 1, because the value is read
            // before it is decremented. On the fourth run it finishes, about three seconds after
            // opening.
            if (countdown == 0) {
                finish();
            } else {
                //display countdown info
                subTitleView.setText(getString(R.string.payment_checkout_pay_result_auto_close, String.valueOf(countdown--)));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 设置控件事件监听器
     */
    private void setupListeners() {
        //left top corner button
        setupBackButton();

        //back button listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The result is reported here so it is sent however the page closes: by auto close, the
        // back button or the header back button. A page rebuilt for a configuration change is
        // not closing, so it reports nothing.
        if (!isChangingConfigurations()) {
            if (paySuccess) {
                PayResultNotification.notifyPaySuccess(this, orderId);
            } else {
                PayResultNotification.notifyPayFailSimple(this, "PAYMENT/PAY_FAIL", payResultMsg, orderId);
            }
        }

        super.onDestroy();
    }

}
