/*
 * Lets the user give an order a title, a security question and an answer, then saves them through
 * the order privacy service. The order ID and an optional prefilled title come from the launching
 * Intent. Each input has a hint label that is shown only while that field is empty. On a submit
 * click, checkInput stops on the first blank field. Otherwise a background command builds an
 * OrderPrivacy from the three fields and commits it for the order ID. On success the activity
 * posts a "privacy_setting_success" event, sets RESULT_OK and finishes. On failure it logs the
 * exception message and shows it as a toast.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.smartcan.commons.util.logger.Logger;

import utils.LogUtils;

/**
 * 佛事预约中的订单隐私设置页面
 */
public class FoShiOrderPrivacySettingActivity extends NewStoreBaseActivity implements View.OnClickListener {

    /**
     * Log tag for the success message written in handleSuccess.
     */
    public static final String TAG = FoShiOrderPrivacySettingActivity.class.getSimpleName();
    private EditText mOrderTitleEt; //订单名称输入框
    private EditText mPrivacyQuesEt; //隐私问题输入框
    private EditText mPrivacyAnswerEt; //隐私的答案输入框
    private TextView mOrderTitleTvHint; //订单名称输入框提示
    private TextView mPrivacyQuesTvHint; //隐私保护问题输入框提示
    private TextView mPrivacyAnswerTvHint; //隐私答案输入框提示
    private Button mPrivacySetting; //确定提交按钮
    private String mOrderID; //订单ID
    private String mOrderName; // 订单隐私名称
    private String mRequest;//订单隐私请求string

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_order_privacy_setting);
        // initView must run first, because initData writes into the title field and initListeners
        // attaches to the button, and both are null until findViewById has run.
        initView();
        initData();
        initListeners();
    }

    private void initView() {
        mOrderTitleEt = findViewById(R.id.tv_foshi_order_privacy_right_tittle_input);
        mPrivacyQuesEt = findViewById(R.id.tv_foshi_order_privacy_right_question_input);
        mPrivacyAnswerEt = findViewById(R.id.tv_foshi_order_privacy_right_answer_input);
        mPrivacySetting = findViewById(R.id.btn_foshi_order_exec_privacy_setting);
        mOrderTitleTvHint = findViewById(R.id.tv_foshi_order_privacy_right_title_hint);
        mPrivacyQuesTvHint = findViewById(R.id.tv_foshi_order_privacy_right_question_hint);
        mPrivacyAnswerTvHint = findViewById(R.id.tv_foshi_order_privacy_right_answer_hint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_foshi_secret);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //根据输入内容判断提示语是否显示
        initInputListener(mOrderTitleEt, mOrderTitleTvHint);
        initInputListener(mPrivacyQuesEt, mPrivacyQuesTvHint);
        initInputListener(mPrivacyAnswerEt, mPrivacyAnswerTvHint);
    }

    private void initData() {
        mOrderID = getIntent().getStringExtra("ORDER_ID");
        mOrderName = getIntent().getStringExtra("ORDER_NAME");
        mRequest = getIntent().getStringExtra("privacy_setting_request");
        if (!TextUtils.isEmpty(mOrderName)) {
            // The text watchers were attached in initView, so this setText fires onTextChanged and
            // hides the title hint, and a prefilled title never shows its hint.
            mOrderTitleEt.setText(mOrderName);
            mOrderTitleEt.setSelection(mOrderName.length()); //将光标移至文字末尾
        }

    }

    /**
     * Keeps a hint label visible exactly while its field is empty and gone otherwise. Whitespace
     * counts as content here, unlike in checkInput, so a field holding only spaces hides its hint.
     */
    private void initInputListener(final EditText textView, final TextView textViewHiht) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    textViewHiht.setVisibility(View.VISIBLE);
                } else {
                    textViewHiht.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initListeners() {
        mPrivacySetting.setOnClickListener(this);
    }


    /**
     * Returns true when input is invalid, so the caller aborts. It checks title, question and
     * answer in that order and toasts only the first blank one; each value is trimmed, so "   "
     * counts as empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mOrderTitleEt.getText().toString().trim())) {
            ToastUtil2.showMessage(getString(R.string.store_foshi_privacy_setting_title_input_empty));
            return true;
        }
        if (TextUtils.isEmpty(mPrivacyQuesEt.getText().toString().trim())) {
            ToastUtil2.showMessage(getString(R.string.store_foshi_privacy_setting_question_input_empty));
            return true;
        }
        if (TextUtils.isEmpty(mPrivacyAnswerEt.getText().toString().trim())) {
            ToastUtil2.showMessage(getString(R.string.store_foshi_privacy_setting_answer_input_empty));
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_foshi_order_exec_privacy_setting) {
            //隐私设置提交
            if (checkInput()) {
                return;
            }
            //修改订单隐私设置
            postCommand(new ContextCommand(FoShiOrderPrivacySettingActivity.this) {
                @Override
                public Object executeRequest() throws Exception {
                    return commitPrivacy();
                }

                public FoShiOrderDetail commitPrivacy() throws Exception {
                    OrderPrivacy orderPrivacy = new OrderPrivacy();
                    // Text is sent as typed, without the trim used in checkInput, so leading or
                    // trailing spaces reach the service.
                    orderPrivacy.setTitle(mOrderTitleEt.getText().toString());
                    orderPrivacy.setSecretQues(mPrivacyQuesEt.getText().toString());
                    orderPrivacy.setQuesAnswer(mPrivacyAnswerEt.getText().toString());

                    return ServiceFactory.INSTANCE.getOrderPrivacyService().commitOrderPrivacy(orderPrivacy, mOrderID);
                }
            }, new ActivityCallback2<FoShiOrderDetail>(this) {
                @Override
                public void handleSuccess(FoShiOrderDetail data) {
                    LogUtils.d(TAG, "提交隐私设置成功!");
                    // The payload joins order ID, question and answer with commas; for example,
                    // order "1001", question "Q" and answer "A" give "1001,Q,A".
                    EventBus.postEvent("privacy_setting_success", mOrderID + "," + mPrivacyQuesEt.getText().toString() + "," + mPrivacyAnswerEt.getText().toString());
                    // The result is set before finish so it is delivered to the caller when the
                    // page closes.
                    setResult(Activity.RESULT_OK);
                    FoShiOrderPrivacySettingActivity.this.finish();
                }

                @Override
                public void handleFailure(Exception e) {
                    // The exception message is both logged and shown to the user as a toast.
                    Logger.e(FoShiOrderPrivacySettingActivity.class, e.getMessage());
                    ToastUtil2.showMessage(e.getMessage());
                }
            });
        }
    }

}
