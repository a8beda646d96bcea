/*
 * Contact-support screen: the user types a question, attaches photos and submits it, or reaches
 * support by phone or email. Phone and email come from the user's config when its view flags are
 * set, otherwise from string resources, and each row is shown only when its flag is set.
 * ContactCustomerPresenter does the submitting and photo handling and calls back through
 * IContactCustomerView for progress, added images and submitSuccess. After a successful submit, or
 * a tap on the title's right button, the form is cleared and ContactListActivity opens.
 */
package com.nd.slp.student.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.student.exam.presenter.ContactCustomerPresenter;
import com.nd.slp.student.exam.view.IContactCustomerView;
import com.nd.slp.student.exam.widget.view.PhotoPickerView;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class ContactCustomerActivity extends BasePActivity<IContactCustomerView, ContactCustomerPresenter> implements IContactCustomerView {
    @Override
    protected ContactCustomerPresenter createPresenter() {
        return new ContactCustomerPresenter();
    }

    private static final String TAG = "ContactCustomerActivity";
    private LinearLayout mLlEmail;
    private LinearLayout mLlPhone;
    private TextView mPhoneTv;
    private TextView mEmailTv;
    private EditText mEtContent;
    private TextView mTvCount;
    private PhotoPickerView mPhotoView;
    private Button mBtnSubmit;
    private Button mBtnCommonProblem;
    /**
     * Comma-separated phone numbers: split into dialog items for calling, and shown one per line
     * in the phone row.
     */
    private String mPhoneStr;
    private String mEmailStr;

    //常见问题
    private static final String PAGE_NAME_SLP_COMMON_PROBLEM = "https://help.example/faq/#/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_customer);
        // A null userConfigInfo falls back to the resource default, the same as a cleared flag.
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTelView) {
            mPhoneStr = UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTelAll;
        } else {
            mPhoneStr = getString(R.string.slp_exam_setting_help_phone_number);
        }
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmailView) {
            mEmailStr = UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmail;
        } else {
            mEmailStr = getString(R.string.slp_exam_setting_help_email);
        }
        // Runs after both strings are set because it writes them into the phone and email labels.
        initView();
    }

    private void initView() {
        mLlEmail = (LinearLayout) findViewById(R.id.help_email);
        mLlPhone = (LinearLayout) findViewById(R.id.help_phone);
        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
        mEmailTv = (TextView) findViewById(R.id.tv_email);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Shows the plain character count: typing "ab" sets the counter to "2".
                mTvCount.setText("" + content.length());
            }
        });
        mTvCount = (TextView) findViewById(R.id.tv_total_count);
        mPhotoView = (PhotoPickerView) findViewById(R.id.photo_view);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnCommonProblem = (Button) findViewById(R.id.btn_common_problem);
        mBtnSubmit.setOnClickListener(v -> submit());
        mBtnCommonProblem.setOnClickListener(v -> goCommonProblem());
        setTitleText(getString(R.string.slp_contact_customer));
        showRightTextButton(getString(R.string.slp_contact_list));
        mLlEmail.setOnClickListener(v -> {
            sendEmail(mEmailStr);
        });
        mLlPhone.setOnClickListener(v -> {
            showCallConfirmDialog();
        });
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customTelView) {
            mLlPhone.setVisibility(View.VISIBLE);
            // Each comma becomes a line break: "a,b" is shown as "a" and "b" on two lines.
            mPhoneTv.setText(mPhoneStr.replace(',', '\n'));
        } else {
            mLlPhone.setVisibility(View.GONE);
        }
        if (UserInfoBiz.getInstance().getUserInfo().userConfigInfo != null && UserInfoBiz.getInstance().getUserInfo().userConfigInfo.customEmailView) {
            mLlEmail.setVisibility(View.VISIBLE);
            mEmailTv.setText(mEmailStr);
        } else {
            mLlEmail.setVisibility(View.GONE);
        }
        // Called last, once every view field is bound and the click handlers are in place.
        mPresenter.init();
    }

    /**
     * 点击提交按键
     */
    private void submit() {
        // Null or empty text only shows a hint toast, and nothing is sent.
        if (TextUtils.isEmpty(mEtContent.getText())) {
            Toast.makeText(this, R.string.slp_consult_customer_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // The presenter submits only when detect returns false. A true result ends the method with
        // no further action here.
        if (!SensitiveWordUtils.detect(this, mEtContent.getText().toString(), "SLP诊断批阅")) {
            mPresenter.submit();
        }
    }

    /**
     * 进入常见问题页面
     */
    private void goCommonProblem() {
        AppFactory.instance().getIApfPage().goPage(this, PAGE_NAME_SLP_COMMON_PROBLEM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择的请求码
            if (requestCode == 10
                    || requestCode == 11) {
                // Both request codes are passed through unchanged, so the presenter can tell which
                // one returned.
                mPresenter.addPhotoImage(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void addCurrentImageFromCamera() {
        mPhotoView.addCurrentImageFromCamera();
        // Keeps the presenter's photo list in step with the picker. The view adds the camera image
        // first, then that same image is read back and appended.
        mPresenter.mPhotoList.add(mPhotoView.getCurImageFromCamera());
    }

    @Override
    public void addImages(List<AttachmentBean> data, boolean isLoading) {
        mPhotoView.addImages(data, isLoading);
    }

    @Override
    public String getContent() {
        return mEtContent.getText().toString();
    }

    @Override
    public void showProgress() {
        showProgressBarLoading();
    }

    @Override
    public void hideProgress() {
        dismissProgressBarLoading();
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        toConsultListActivity();
    }

    /**
     * 跳转到提问记录页面
     */
    private void toConsultListActivity() {
        // The right-button path passes false, and only submitSuccess passes true.
        toConsultListActivity(false);
    }

    /**
     * 跳转到提问记录页面
     */
    private void toConsultListActivity(boolean submitIn) {
        // Clearing the text also fires the watcher, which resets the counter to "0".
        mEtContent.setText("");
        mPhotoView.reset();
        Intent intent = new Intent(ContactCustomerActivity.this, ContactListActivity.class);
        // ContactListActivity hands its intent to its presenter's init, and when isSubmitIn is set
        // it opens on the last tab.
        intent.putExtra("consult_submit_in", submitIn);
        startActivity(intent);
    }

    private void showCallConfirmDialog() {
        // "a,b" gives two dialog items, and the tapped index selects the number to dial.
        final String[] phones = mPhoneStr.split(",");
        Dialog dialog = new AlertDialog.Builder(this).setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked at tap time. Devices whose phone type is NONE get a toast instead of the
                // dialer.
                if (hasPhoneCall()) {
                    call(phones[which]);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.slp_setting_help_system_phone_no_exits, Toast.LENGTH_SHORT).show();
                }
            }
        }).create();
        // getWindow can return null, so the bottom gravity is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private void call(String phoneNumber) {
        Intent intent;
        // An empty entry, such as the one between the commas in "a,,b", opens the dial screen with
        // no number. Otherwise ACTION_DIAL pre-fills the number but does not place the call.
        if (TextUtils.isEmpty(phoneNumber)) {
            intent = new Intent("android.intent.action.CALL_BUTTON");
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, exception.getMessage());
        }
    }

    private void sendEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        // Starts the mail app only when checkIntent finds a handler, otherwise shows a toast.
        if (checkIntent(intent)) {
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), R.string.slp_exam_setting_help_system_app_email_no_exits, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when no activity resolves the intent, or when exactly one does and it is this
     * class. Two handlers give true even if the first is this class.
     */
    protected boolean checkIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
            String className = resolveInfos.get(0).activityInfo.name;
            if (className.equals(getClass().getName()) && resolveInfos.size() == 1) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any phone type other than PHONE_TYPE_NONE counts as able to make calls.
     */
    public boolean hasPhoneCall() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int type = manager.getPhoneType();
        return type != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public void submitSuccess() {
        toConsultListActivity(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
