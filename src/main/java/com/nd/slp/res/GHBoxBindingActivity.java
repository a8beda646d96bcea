/*
 * Screen for linking the signed-in account to a box with a code, either typed into the text field
 * or filled in from a QR scan, and for removing that link. On every resume it first checks whether
 * the user has a bound phone. If not, it prompts the user to bind one; otherwise it asks the
 * server for the current binding and shows the unbind area when a binding comes back. The lookup,
 * bind and unbind requests run on the io scheduler and deliver on the main thread. They share one
 * loading dialog and one CompositeSubscription that onDestroy cancels. Server error codes are
 * mapped to five dialog types, whose buttons can close the screen, open phone binding, unbind or
 * retry the lookup.
 */
package com.nd.slp.res;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.ErrorResponseBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.BoxBindingInfoBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GHBoxBindingActivity extends TitleActivity {

    private ImageView ivBack;
    public EditText editBignding;
    private Button btnBinding;
    private Button btnBreakBanding;
    private RelativeLayout rtBreak;
    private Button btnscan;

    /**
     * Dialog type identifiers passed to showTipDialogByType and captured by the dialog's button
     * handlers to choose each button's action. The values only need to be distinct.
     */
    private static final int DIALOG_NEED_BINGDING_PHONE = 0;
    private static final int DIALOG_BINDING_CODE_ERROR = 1;
    private static final int DIALOG_SERVICE_RESULT_ERROR = 2;
    private static final int DIALOG_BREAK_BINDING = 3;
    private static final int DIALOG_GET_SERVICE_RESULT_ERROR = 4;
    /**
     * Collects every request subscription so onDestroy can cancel all that are still running in
     * one call.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * One loading dialog shared by all three requests: each shows it before subscribing and
     * dismisses it first thing in both onNext and onError.
     */
    Dialog dialogLoading;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A single listener serves all four clickable views and dispatches on view id. The
            // unbind button only opens a confirmation dialog; unBindingBox runs only from that
            // dialog's positive button.
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.btn_bingding) {
                bindingBox();
            } else if (id == R.id.btn_break_binding) {
                showTipDialogByType(DIALOG_BREAK_BINDING);
            } else if (id == R.id.button_scan) {
                // 通过 native 事件触发二维码扫描，结果由 ScanHanderEvent 返回
                MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                // The scanned content arrives later in onEventMainThread, which only fills the
                // code field. Binding still waits for the user to press the bind button.
                mapScriptable.put("shouldHandleResult", false);
                mapScriptable.put("identification", "slp_Identification");
                AppFactory.instance().getIApfEvent().triggerEvent(GHBoxBindingActivity.this, "qrcode_scan", mapScriptable);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_activity_box_binding);
        // Must exist before onResume runs, because getBoxBindingInfo adds its subscription to it.
        mCompositeSubscription = new CompositeSubscription();
        hideHead();
        initView();
        // Kept paired with the unregister in onDestroy so the bus does not keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this screen repeats the
        // phone check and the binding lookup.
        initData();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        editBignding = (EditText) findViewById(R.id.edit_bingding);
        btnBinding = (Button) findViewById(R.id.btn_bingding);
        btnBreakBanding = (Button) findViewById(R.id.btn_break_binding);
        btnscan = (Button) findViewById(R.id.button_scan);
        btnBinding.setOnClickListener(onClickListener);
        btnBreakBanding.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        btnscan.setOnClickListener(onClickListener);
        rtBreak = (RelativeLayout) findViewById(R.id.rt_break);
        // Created once here and reused by every request.
        dialogLoading = DialogUtils.createLoadingDialog(this);
    }

    private void initData() {
        // 0 表示未绑定手机
        if (UserInfoBiz.getInstance().getUserInfo().getIsbind_mobile() == 0) {
            showTipDialogByType(DIALOG_NEED_BINGDING_PHONE);
        } else {
            getBoxBindingInfo();
        }
    }

    /**
     * 获取绑定信息
     */
    private void getBoxBindingInfo() {
        dialogLoading.show();
        Subscription subscription = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .getBoxBindingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BoxBindingInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A disabled network takes priority over any server code and only shows a
                        // toast. Otherwise FEP/EMPTY_USER_MOBILE reopens the phone prompt, and
                        // FEP/GEHUA_DEVICE_UNBOUND is treated as "no binding" by hiding the unbind
                        // area. Anything else, including a null error bean, shows the dialog that
                        // offers retry or exit.
                        dialogLoading.dismiss();
                        if (!SlpNetworkManager.isNetwrokEnable(GHBoxBindingActivity.this)) {
                            Toast.makeText(GHBoxBindingActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else {
                            ErrorResponseBean bean = SdpErrorCodeUtil.getErrorResponseBean(e);
                            if (bean != null && "FEP/EMPTY_USER_MOBILE".equals(bean.getCode())) {
                                showTipDialogByType(DIALOG_NEED_BINGDING_PHONE);
                            } else if (bean != null && "FEP/GEHUA_DEVICE_UNBOUND".equals(bean.getCode())){
                                rtBreak.setVisibility(View.GONE);
                            } else {
                                showTipDialogByType(DIALOG_GET_SERVICE_RESULT_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onNext(BoxBindingInfoBean boxBindingInfoBean) {
                        // A null body leaves rtBreak with whatever visibility it already had.
                        dialogLoading.dismiss();
                        //已绑定时显示解除绑定区域
                        if (boxBindingInfoBean != null) {
                            rtBreak.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 通过绑定码绑定盒子
     */
    private void bindingBox() {
        String code = editBignding.getText().toString();
        // Only an empty field is rejected. Any other text, spaces included, is sent exactly as
        // typed.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(GHBoxBindingActivity.this, getResources().getString(R.string.slp_res_box_binding_toast_code), Toast.LENGTH_SHORT).show();
            return;
        }
        dialogLoading.show();
        Subscription subscription = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .bindingBoxByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same network check as the lookup. A FEP/GEHUA_RETURN_ERROR
                        // rejection gets its own one-button dialog, and every other failure gets
                        // the generic one-button error dialog.
                        dialogLoading.dismiss();
                        if (!SlpNetworkManager.isNetwrokEnable(GHBoxBindingActivity.this)) {
                            Toast.makeText(GHBoxBindingActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else {
                            ErrorResponseBean bean = SdpErrorCodeUtil.getErrorResponseBean(e);
                            if (bean != null && "FEP/EMPTY_USER_MOBILE".equals(bean.getCode())) {
                                showTipDialogByType(DIALOG_NEED_BINGDING_PHONE);
                            } else if (bean != null && "FEP/GEHUA_RETURN_ERROR".equals(bean.getCode())) {
                                showTipDialogByType(DIALOG_BINDING_CODE_ERROR);
                            } else {
                                showTipDialogByType(DIALOG_SERVICE_RESULT_ERROR);
                            }

                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // On success the screen closes rather than refreshing, so the new binding
                        // is only looked up the next time this screen resumes.
                        dialogLoading.dismiss();
                        Toast.makeText(GHBoxBindingActivity.this, R.string.slp_res_box_binding_toast_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 解除绑定
     */
    private void unBindingBox() {
        dialogLoading.show();
        Subscription subscription = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .unBindingBox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error bean is parsed before the network check here, but the network
                        // check still wins. FEP/GEHUA_DEVICE_UNBOUND means there was nothing to
                        // unbind and only shows a toast.
                        dialogLoading.dismiss();
                        ErrorResponseBean bean = SdpErrorCodeUtil.getErrorResponseBean(e);
                        if (!SlpNetworkManager.isNetwrokEnable(GHBoxBindingActivity.this)) {
                            Toast.makeText(GHBoxBindingActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else if (bean != null && "FEP/GEHUA_DEVICE_UNBOUND".equals(bean.getCode())) {
                            Toast.makeText(GHBoxBindingActivity.this, R.string.slp_res_box_unbinding_config_error, Toast.LENGTH_SHORT).show();
                        } else {
                            showTipDialogByType(DIALOG_SERVICE_RESULT_ERROR);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        dialogLoading.dismiss();
                        // Hiding the unbind area on success keeps the screen consistent without a
                        // new lookup.
                        rtBreak.setVisibility(View.GONE);
                        Toast.makeText(GHBoxBindingActivity.this, R.string.slp_res_box_unbinding_toast_success, Toast.LENGTH_SHORT).show();
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 显示dialog
     *
     * @param curDialogType 显示的样式
     * @param msg           显示内容
     * @param leftBtnMsg    左侧按钮的文字
     * @param rightBtnMsg   右侧按钮的文字
     */
    private void showTipDialog(final int curDialogType, String msg, String leftBtnMsg, String rightBtnMsg) {
        // Builds a new dialog on each call. An empty button label leaves that button out, which is
        // how the two one-button error types are made.
        SlpAlertDialog.Builder alertBuilder = new SlpAlertDialog.Builder(this);
        alertBuilder.setTitle(getResources().getString(R.string.slp_res_box_binding_dialog_title));
        alertBuilder.setMessage(msg);
        if (!TextUtils.isEmpty(leftBtnMsg)) {
            alertBuilder.setNegativeButton(leftBtnMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // For every other type the negative handler runs no code of its own.
                    if (curDialogType == DIALOG_GET_SERVICE_RESULT_ERROR) {//查询绑定信息出错，显示退出
                        finish();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(rightBtnMsg)) {
            alertBuilder.setPositiveButton(rightBtnMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only three types have a positive action. For DIALOG_BINDING_CODE_ERROR and
                    // DIALOG_SERVICE_RESULT_ERROR the handler runs no code of its own.
                    if (curDialogType == DIALOG_NEED_BINGDING_PHONE) {//绑定手机
                        AppFactory.instance().getIApfPage().goPage(GHBoxBindingActivity.this, SlpResCenterConstant.CMP_PAGE.PHONE_BINDING);
                    } else if (curDialogType == DIALOG_BREAK_BINDING) {//解除绑定
                        unBindingBox();
                    } else if (curDialogType == DIALOG_GET_SERVICE_RESULT_ERROR) {//查询绑定信息出错，显示重新拉取数据
                        // Going through initData rather than getBoxBindingInfo repeats the
                        // phone-binding check before the lookup.
                        initData();
                    }
                }
            });
        }
        alertBuilder.create().show();
    }

    /**
     * 根据指定的样式显示dialog
     *
     * @param type dialog样式
     */
    private void showTipDialogByType(int type) {
        // Maps each type to its message and button labels. The lookup error and the generic
        // request error share the same message but differ in buttons:
        // DIALOG_GET_SERVICE_RESULT_ERROR adds a cancel button that closes the screen and turns OK
        // into a retry. A value matching none of the five types shows nothing.
        if (type == DIALOG_NEED_BINGDING_PHONE) {
            showTipDialog(DIALOG_NEED_BINGDING_PHONE, getResources().getString(R.string.slp_res_box_binding_dialog_content),
                    getResources().getString(R.string.slp_res_box_binding_dialog_cancel), getResources().getString(R.string.slp_res_box_binding_dialog_go));
        } else if (type == DIALOG_BINDING_CODE_ERROR) {
            showTipDialog(DIALOG_BINDING_CODE_ERROR, getResources().getString(R.string.slp_res_box_binding_dialog_content1),
                    "", getResources().getString(R.string.slp_res_box_binding_dialog_ok));
        } else if (type == DIALOG_SERVICE_RESULT_ERROR) {
            showTipDialog(DIALOG_SERVICE_RESULT_ERROR, getResources().getString(R.string.slp_res_box_binding_dialog_content2),
                    "", getResources().getString(R.string.slp_res_box_binding_dialog_ok));
        } else if (type == DIALOG_BREAK_BINDING) {
            showTipDialog(DIALOG_BREAK_BINDING, getResources().getString(R.string.slp_res_box_binding_dialog_content3),
                    getResources().getString(R.string.slp_res_box_binding_dialog_cancel), getResources().getString(R.string.slp_res_box_binding_dialog_break));
        } else if (type == DIALOG_GET_SERVICE_RESULT_ERROR) {
            showTipDialog(DIALOG_GET_SERVICE_RESULT_ERROR, getResources().getString(R.string.slp_res_box_binding_dialog_content2),
                    getResources().getString(R.string.slp_res_box_binding_dialog_cancel), getResources().getString(R.string.slp_res_box_binding_dialog_ok));
        }
    }

    /**
     * 接收扫描结果
     */
    public void onEventMainThread(ScanHanderEvent scanHanderEvent){
        // EventBus delivers onEventMainThread handlers on the main thread, so the EditText can be
        // set directly. The scanned content overwrites whatever was typed.
        editBignding.setText(scanHanderEvent.getContent());
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops pending callbacks from touching the views and loading dialog of a
        // destroyed activity. The dialog is then dismissed if a request was still showing it.
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
