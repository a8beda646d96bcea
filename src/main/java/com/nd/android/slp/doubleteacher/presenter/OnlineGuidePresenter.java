/*
 * Decides whether the current student may be sent on to an external app and, if so, launches it.
 * OnlineGuide shows progress and fetches a region whitelist config. disposeVerifyResult parses
 * that config's JSON value and either shows a region-restriction dialog or moves on to
 * getConfigOfMasterApp. That second request reads which app entry is switched on and starts
 * StartAftApkActivity with its package, redirect and download values. The activity passed in must
 * implement IOnlineGuideView, since every callback casts it.
 */
package com.nd.android.slp.doubleteacher.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.StartAftApkActivity;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.ConfigBean;
import com.nd.android.slp.doubleteacher.view.IOnlineGuideView;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineGuidePresenter {
    /**
     * Used for view callbacks and for starting the launcher activity; mContext holds only the
     * application context.
     */
    private Activity mActivity;
    private Context mContext;

    private static final String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
    private static final String CONFIG_KEY_MASTER_APP = "master_app";

    private static final String CONFIG_BEAN_KEY_ENABLE = "enable";
    private static final String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";
    private static final String CONFIG_BEEN_KEY_APP_SWITCH = "app_switch";
    private static final String CONFIG_BEEN_KEY_ANDROID_DOWNLOAD = "android_download";
    private static final String CONFIG_BEEN_KEY_ANDROID_PACKAGE = "android_package";
    private static final String CONFIG_BEEN_KEY_ANDROID_REDIRECT = "android_redirect";


    public OnlineGuidePresenter(Activity activity) {
        mContext = activity.getApplicationContext();
        mActivity = activity;
    }

    /**
     * Entry point; the progress bar stays visible until one of the config callbacks hides it.
     */
    public void OnlineGuide() {
        ((IOnlineGuideView) mActivity).updateProgressBar(true);
        doRegionRestrictVerify();
    }

    private void doRegionRestrictVerify() {
        // The config is fetched on the IO scheduler and delivered on the main thread, so the
        // callbacks can touch the view. A failure here only hides the progress bar.
        RequestClient.buildService(mActivity, OnlineTeacherService.class).getConfig(CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigBean>() {
                    @Override
                    public void call(ConfigBean configBean) {
                        ((IOnlineGuideView) mActivity).updateProgressBar(false);
                        disposeVerifyResult(configBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((IOnlineGuideView) mActivity).updateProgressBar(false);
                    }
                });
    }

    //验证结果处理
    private void disposeVerifyResult(ConfigBean configBean) {
        // Any of these cases skips the region check and goes straight to the app config: a missing
        // or incomplete whitelist config, a disabled one, or missing user or student info.
        if (configBean == null) {
            getConfigOfMasterApp();
            return;
        }

        Gson gson = new Gson();
        // With Map as the target, Gson turns JSON objects into LinkedTreeMap and arrays into
        // lists, which the casts below rely on. The expected shape is an enable flag plus
        // whiteDistrictList, which maps province to city to a list of area codes.
        Map localResult = gson.fromJson(configBean.getValue(), Map.class);

        if (localResult == null
            || !localResult.containsKey(CONFIG_BEAN_KEY_ENABLE)
            || !localResult.containsKey(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST)) {
            getConfigOfMasterApp();
            return;
        }

        Boolean isEnable = (Boolean) localResult.get(CONFIG_BEAN_KEY_ENABLE);
        if (!isEnable) {
            getConfigOfMasterApp();
            return;
        }

        LinkedTreeMap districtList = (LinkedTreeMap) localResult.get(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST);
        // An empty whitelist blocks everyone, so the dialog is shown without looking at the user.
        // A null list falls through instead, matches nothing, and also ends in the dialog.
        if (districtList != null && districtList.isEmpty()) {
            ((IOnlineGuideView) mActivity).showRegionRestrictDialog();
            return;
        }

        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null) {
            getConfigOfMasterApp();
            return;
        }
        UserInfo.StudentInfoEntity studentInfo = userInfo.getStudent_info();
        if (studentInfo == null) {
            getConfigOfMasterApp();
            return;
        }
        String area_code = studentInfo.getArea_code();

        boolean isMatchSuccess = false;
        // Matches the province, then the city inside it, then the student's area code in that
        // city's list. Example: province P holding city C with codes [A, B] lets a student with P,
        // C and area code A through; area code D, or an empty one, gets the dialog.
        if (districtList != null
            && districtList.containsKey(studentInfo.getProvince())
            && ((LinkedTreeMap)districtList.get(studentInfo.getProvince())).containsKey(studentInfo.getCity())) {
            List codeTitle = (List) ((LinkedTreeMap)districtList.get(studentInfo.getProvince())).get(studentInfo.getCity());
            if (!TextUtils.isEmpty(area_code) && codeTitle.contains(area_code)) {
                isMatchSuccess = true;
            }
        }

        if (isMatchSuccess) {
            getConfigOfMasterApp();
        } else {
            ((IOnlineGuideView) mActivity).showRegionRestrictDialog();
        }
    }

    private void getConfigOfMasterApp() {
        // Reads the master app config. A request error, a null value or any exception while
        // reading it all end with a failure toast and a hidden progress bar.
        RequestClient.buildService(mActivity, OnlineTeacherService.class).getConfig(CONFIG_KEY_MASTER_APP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigBean>() {
                    // Request code passed to startActivityForResult when the launcher activity is
                    // started.
                    public static final int REQUEST_CODE = 99;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((IOnlineGuideView) mActivity).toast(R.string.slp_dt_student_ot_get_config_failure);
                        ((IOnlineGuideView) mActivity).updateProgressBar(false);
                    }

                    @Override
                    public void onNext(ConfigBean configBean) {
                        if (configBean == null || configBean.getValue() == null) {
                            ((IOnlineGuideView) mActivity).toast(R.string.slp_dt_student_ot_get_config_failure);
                            ((IOnlineGuideView) mActivity).updateProgressBar(false);
                        } else {
                            try {
                                Gson gson = new Gson();
                                Map result = gson.fromJson(configBean.getValue(), Map.class);
                                // app_switch names which entry of the config holds the Android
                                // download, package and redirect values.
                                String obtain = (String) result.get(CONFIG_BEEN_KEY_APP_SWITCH);
                                Map map = (Map) result.get(obtain);
                                String apkDownloadUrl = (String) map.get(CONFIG_BEEN_KEY_ANDROID_DOWNLOAD);
                                String pkName = (String) map.get(CONFIG_BEEN_KEY_ANDROID_PACKAGE);
                                String url = (String) map.get(CONFIG_BEEN_KEY_ANDROID_REDIRECT);
                                // The teacher id comes from the view; on this success path the
                                // progress bar is not hidden.
                                Intent intent = StartAftApkActivity.getIntent(mActivity, ((IOnlineGuideView) mActivity).getTeacherID(), pkName, url, apkDownloadUrl, "tutor_detail");
                                mActivity.startActivityForResult(intent, REQUEST_CODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ((IOnlineGuideView) mActivity).toast(R.string.slp_dt_student_ot_get_config_failure);
                                ((IOnlineGuideView) mActivity).updateProgressBar(false);
                            }
                        }
                    }
                });
    }
}
