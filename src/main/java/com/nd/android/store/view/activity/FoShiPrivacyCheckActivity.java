/*
 * Asks the user to answer an order's security question and checks the answer with the order
 * privacy service. The order ID and the question text come from the launching Intent, and the
 * question is shown read-only. A button click posts a background command that sends the question
 * and the typed answer for verification. On success the activity opens FoShiOrderDetailActivity
 * with the ID, question and answer, then finishes. On failure it shows a fixed wrong-answer toast.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 隐私验证
 */
public class FoShiPrivacyCheckActivity extends NewStoreBaseActivity {
    public static final String TAG = FoShiPrivacyCheckActivity.class.getSimpleName();
    private TextView mPrivacyQuesTv; //展示订单安全问题
    private EditText mPrivacyAnswerEt; //隐私答案输入框
    private Button mPrivacyCheckBtn; //隐私验证按钮
    private String mOrderId;
    private String mPrivacyQues; // 隐私保护问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_order_privacy_check);
        initView();
        initData();
        // refreshView reads mPrivacyQues, so it must follow initData.
        refreshView();
        initListeners();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_foshi_check);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPrivacyQuesTv = findViewById(R.id.tv_foshi_order_privacy_check_question);
        mPrivacyAnswerEt = findViewById(R.id.et_foshi_order_privacy_check_answer);
        mPrivacyCheckBtn = findViewById(R.id.btn_foshi_order_privacy_check);
    }

    private void initData() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("ORDER_ID");
        // The question is taken only from the caller, never fetched here; a missing extra leaves
        // the question view empty.
        mPrivacyQues = intent.getStringExtra("order_privacy_question");
    }

    private void refreshView() {
        mPrivacyQuesTv.setText(mPrivacyQues);
    }

    private void initListeners() {
        mPrivacyCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no local check on the answer, so an empty field is sent as an empty
                // string and the service decides.
                postCommand(new ContextCommand(FoShiPrivacyCheckActivity.this) {
                    @Override
                    public Object executeRequest() throws Exception {
                        return verifyPrivacy();
                    }

                    public FoShiOrderDetail verifyPrivacy() throws Exception {
                        OrderPrivacy orderPrivacy = new OrderPrivacy();
                        // The question sent for verification is the one received from the caller,
                        // not text read back from the screen.
                        orderPrivacy.setSecretQues(mPrivacyQues);
                        orderPrivacy.setQuesAnswer(mPrivacyAnswerEt.getText().toString());

                        return ServiceFactory.INSTANCE.getOrderPrivacyService().verifyOrderPrivacy(orderPrivacy, mOrderId);
                    }
                }, new ActivityCallback2<FoShiOrderDetail>(FoShiPrivacyCheckActivity.this) {
                    @Override
                    public void handleSuccess(FoShiOrderDetail data) {
                        Log.d(TAG, "订单隐私验证成功!");
                        // The detail page gets the order ID plus the question and the typed answer
                        // under the keys privacy_ques and privacy_answer.
                        Intent intent = new Intent(FoShiPrivacyCheckActivity.this, FoShiOrderDetailActivity.class);
                        intent.putExtra("ORDER_ID", mOrderId);
                        intent.putExtra("privacy_ques", mPrivacyQues);
                        intent.putExtra("privacy_answer", mPrivacyAnswerEt.getText().toString());
                        startActivity(intent);
                        // Finishing removes this check page from the back stack, so pressing back
                        // on the detail page does not return here.
                        finish();
                    }

                    @Override
                    public void handleFailure(Exception e) {
                        // Every failure shows the same wrong-answer message whatever its cause;
                        // the real exception message goes only to the log.
                        ToastUtil2.showResId(R.string.store_foshi_answer_error);
                        Logger.e(FoShiPrivacyCheckActivity.class, e.getMessage());
                    }
                });
            }
        });
    }
}
