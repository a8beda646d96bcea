/*
 * Entry page with two tiles: guided tutoring, which opens OnlineTeacherTabsActivity, and the live
 * classroom, which opens a page through the app factory router. Each tile click shows the shared
 * loading state, fetches a remote config on an IO thread, and handles the result on the main
 * thread in disposeVerifyResult. That method either opens the tile's target or shows a "not
 * supported" toast. The target opens when the config is absent, unparseable into both keys,
 * switched off, or when user or student info is missing. The toast appears only when restriction
 * is on and the student's province, city and area code are not all in the white list. A failed
 * request only clears loading and logs, so nothing opens.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityOnlineTeacherHomeBinding;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.ConfigBean;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 导学、和直播入口页面
 */
public class OnlineTeacherHomeActivity extends BaseBindingActivity {

    /**
     * Tag for the debug log written when the config request fails.
     */
    private static final String TAG = OnlineTeacherHomeActivity.class.getSimpleName();

    /**
     * Config key sent to getConfig; it also prefixes the error log line.
     */
    private final static String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
    /**
     * Both this key and the white-list key must exist in the parsed config value, or the
     * restriction check is skipped and the target opens.
     */
    private static final String CONFIG_BEAN_KEY_ENABLE = "enable";
    private static final String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";
    /**
     * Appended to the live classroom component URI to build the router path.
     */
    private static final String ACTIVROOM_LIST = "/activroom_list";

    /**
     * Bound to the state view stub in onCreate; each click sets it to LOADING and both request
     * callbacks set it back to FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SlpDoubleTeacherActivityOnlineTeacherHomeBinding mBinding;
    /**
     * Holds only the most recent verify request; onDestroy unsubscribes it so its callbacks don't
     * run against a destroyed activity.
     */
    private Subscription mVerifySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setActivity and setState use it below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_double_teacher_activity_online_teacher_home);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShuangShi_ShuangShi());

        mBinding.setActivity(this);
        // Links the loading state to the state view stub, so each later notifyChange refreshes
        // what the stub shows.
        setState(mBinding.stateViewStub, mCommonLoadingState);

        // The back button shows only when the caller passes need_back=true; a missing extra
        // defaults to false and hides it.
        if (getIntent() != null && getIntent().getBooleanExtra("need_back", false)) {
            mBinding.ibtnBack.setVisibility(View.VISIBLE);
        } else {
            mBinding.ibtnBack.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Null until the first tile click starts a request.
        if (mVerifySubscription != null) {
            mVerifySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void onClickBack(View view) {
        //返回上一页，面包屑返回进来的需要具体适配
        onBackPressed();
    }

    /**
     * 进入导学
     */
    public void onClickTutorship(View view) {
        // Both tiles run the same check; the clicked view's id picks the destination afterwards.
        doRegionRestrictVerify(view);

    }

    /**
     * 进入直播课堂
     */
    public void onClickLiveClassroom(View view) {
        doRegionRestrictVerify(view);
    }


    /**
     * 地区限制前置验证，验证成功则跳转到相应界面，否则提示
     */
    private void doRegionRestrictVerify(final View view) {
        // notifyChange is needed after setState so the bound view actually switches to loading.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        mCommonLoadingState.notifyChange();

        // The request runs on Schedulers.io and results arrive on the main thread, because the
        // callbacks update views and start activities.
        mVerifySubscription = RequestClient.buildService(this, OnlineTeacherService.class).getConfig(CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigBean>() {
                    @Override
                    public void call(ConfigBean configBean) {
                        // Loading is cleared before the result is handled, so it is also cleared
                        // when a toast is shown instead of navigating.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        mCommonLoadingState.notifyChange();
                        disposeVerifyResult(configBean, view);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the user stays on this page with no toast; only the debug log
                        // records the error message.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        mCommonLoadingState.notifyChange();
                        Log.d(TAG, CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST + " onError " + throwable.getMessage());
                    }
                });

    }

    /**
     * 处理具体的业务验证逻辑结果
     *
     * @param configBean 配置项
     */
    private void disposeVerifyResult(ConfigBean configBean, View view) {
        // A null view can't identify a tile, so nothing happens.
        if (view == null) {
            return;
        }
        // A null config counts as "no restriction": the clicked tile opens. Any other view id
        // matches neither branch and does nothing.
        if (configBean == null) {//无数据(降级完全走通)
            if (view.getId() == R.id.ll_tutor_ship) {
                 startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
            } else if (view.getId() == R.id.ll_live_classroom) {
                AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
            }
            return;
        }
        Gson gson = new Gson();
        // The value is a JSON string parsed into a raw map. Gson gives nested objects as
        // LinkedTreeMap, arrays as lists and booleans as Boolean. For example,
        // {"enable":true,"whiteDistrictList":{"p1":{"c1":["d1","d2"]}}}.
        Map<String, Object> configBeanMap = gson.fromJson(configBean.getValue(), Map.class);
        // When either key is missing, control skips this block and reaches the unconditional
        // navigation at the end.
        if (configBeanMap != null && configBeanMap.containsKey(CONFIG_BEAN_KEY_ENABLE) && configBeanMap.containsKey(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST)) {
            Boolean enableObject = ((Boolean) configBeanMap.get("enable"));
            boolean enable = enableObject.booleanValue(); //限制开关状态,false: 不限制全走通 true:限制
            // A disabled switch lets every user through, whatever the white list holds.
            if (!enable) {//不限制全走通
                if (view.getId() == R.id.ll_tutor_ship) {
                    startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
                } else if (view.getId() == R.id.ll_live_classroom) {
                    AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
                }
                return;
            }
            // Nested map of province → city → list of area codes, as in the example above.
            LinkedTreeMap whiteDistrictMap = (LinkedTreeMap) configBeanMap.get(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST);
            //获取个人信息，查询所在地区是否支持导学服务
            UserInfoBiz instance = UserInfoBiz.getInstance();
            UserInfo userInfo = instance.getUserInfo();
            // Without user info there is nothing to match, so the target opens as if unrestricted.
            if (userInfo == null) {//无数据(降级完全走通)
                if (view.getId() == R.id.ll_tutor_ship) {
                    startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
                } else if (view.getId() == R.id.ll_live_classroom) {
                    AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
                }
                return;
            }
            UserInfo.StudentInfoEntity studentInfo = userInfo.getStudent_info();
            // Missing student info is handled the same way as missing user info.
            if (studentInfo == null) {//无数据(降级完全走通)
                if (view.getId() == R.id.ll_tutor_ship) {
                    startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
                } else if (view.getId() == R.id.ll_live_classroom) {
                    AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
                }
                return;
            }

            // 白名单验证：省 -> 市 -> 区县编码
            String areaCode = studentInfo.getArea_code();
            // Stays false unless all three levels match.
            boolean supportDoubleTeacher = false;
            // Trace: for province "p1", city "c1" and area "d2", the map has p1, p1's map has c1,
            // and ["d1","d2"] contains d2, so the flag becomes true. With city "c9", the second
            // check fails and the toast is shown.
            if (whiteDistrictMap != null && whiteDistrictMap.containsKey(studentInfo.getProvince())) {
                if (((LinkedTreeMap) whiteDistrictMap.get(studentInfo.getProvince())).containsKey(studentInfo.getCity())) {
                    List<String> districtList = (List<String>) ((LinkedTreeMap) whiteDistrictMap.get(studentInfo.getProvince())).get(studentInfo.getCity());
                    // An empty or null area code never matches, even if the list exists.
                    if (!TextUtils.isEmpty(areaCode) && districtList.contains(areaCode)) {//是否存在areacode
                        supportDoubleTeacher = true;
                    }
                }
            }

            if (supportDoubleTeacher) {
                if (view.getId() == R.id.ll_tutor_ship) {
                    startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
                } else if (view.getId() == R.id.ll_live_classroom) {
                    AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
                }
            } else {//不支持导学服务
                // One toast message covers both tiles when the region isn't listed.
                Toast.makeText(this, R.string.slp_double_teacher_tutor_not_support, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached when the config value parses to null or lacks either key; the target opens
        // without any region check.
        if (view.getId() == R.id.ll_tutor_ship) {
            startActivity(new Intent(OnlineTeacherHomeActivity.this, OnlineTeacherTabsActivity.class));
        } else if (view.getId() == R.id.ll_live_classroom) {
            AppFactory.instance().getIApfPage().goPage(OnlineTeacherHomeActivity.this, SlpComponent.ACTIVROOM.getComponentUri() + ACTIVROOM_LIST);
        }

    }

}
