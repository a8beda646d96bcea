/*
 * Fetches remote switches and a JSON config over the network and answers feature questions from
 * them. The request methods run asynchronously and store their results in public static fields:
 * the master hide status, the help-center state, the config under the faq_limit key, and the
 * master_app config. Each reader method calls getEpidemic, which starts a new faq_limit request,
 * then parses the stored bean's value string with Gson into a map and reads the keys named by the
 * CONFIG_BEAN_KEY constants. Readers therefore see only a config that an earlier response has
 * already stored. Until then they show a toast and return null, false or zero.
 */
package com.nd.sdp.slp.sdk.binding.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.intf.IHelpCenterStatus;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.EpidemicBean;
import com.nd.sdp.slp.sdk.network.bean.HelpCenter;
import com.nd.sdp.slp.sdk.network.bean.JurisdictionEntity;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JurisdictionUtils {
    private static final String FAQKEY = "faq_limit";
    public final static String CONFIG_BEAN_KEY_ENABLE = "enable";
    public final static String CONFIG_BEAN_KEY_GRADE = "grade";
    public final static String CONFIG_BEAN_KEY_STUDENT = "student";
    public final static String CONFIG_BEAN_KEY_TEACHER = "teacher";
    public final static String CONFIG_BEAN_KEY_TIME = "time";
    public final static String CONFIG_BEAN_KEY_TIP = "tip";
    public final static String CONFIG_BEAN_KEY_DISTRICT_LIST = "districtList";
    public final static String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";
    public final static String CONFIG_KEY_MASTER_APP = "master_app";
    public final static String CONFIG_BEEN_KEY_ANDROID_DOWNLOAD = "android_download";
    public final static String CONFIG_BEEN_KEY_APP_SWITCH = "app_switch";
    public final static String CONFIG_BEEN_KEY_ANDROID_PACKAGE = "android_package";
    public final static String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
    public final static String CONFIG_BEAN_KEY_ANSWER_NUM = "answer_num";
    public final static String CONFIG_BEAN_KEY_ROUTER_TIP = "routerTip";
    public final static String CONFIG_BEEN_KEY_ANDROID_REDIRECT = "android_redirect";

    /**
     * Set by getConfigOfMasterApp only when the response and its value are both non-null, so a
     * later empty response never clears it.
     */
    public static EpidemicBean doubleTeacherDonwLoadBean;
    /**
     * Written from the Retrofit callback; stays false until a successful response arrives and
     * keeps its last value after any failure.
     */
    public static Boolean isJurisdiction = false;
    /**
     * “帮助中心”是否隐藏
     */
    public static Boolean isHelpCenter = false;
    /**
     * 帮助中心的helpCenterId
     */
    public static String mHelpCenterId;
    /**
     * faq_limit 配置
     */
    public static EpidemicBean epidemicBean;

    /***
     * 获取超管隐藏状态
     */

    public static void jurisdiction(Context context) {
        // Built with buildDoubleTeacherService and the host from AppFactoryUtils, unlike the other
        // requests, which use buildService with the context.
        SdkRequestService doubleTeacherService = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), SdkRequestService.class);
        doubleTeacherService.getJurisdiction().enqueue(new Callback<JurisdictionEntity>() {
            @Override
            public void onResponse(Call<JurisdictionEntity> call, Response<JurisdictionEntity> response) {
                // Non-success status codes and transport failures both leave isJurisdiction
                // unchanged.
                if (response.isSuccessful()) {
                    JurisdictionEntity jurisdictionEntity = response.body();
                    isJurisdiction = jurisdictionEntity.isMasterHideStatus();
                }
            }

            @Override
            public void onFailure(Call<JurisdictionEntity> call, Throwable t) {
            }
        });


    }

    /***
     * 获取 faq_limit 配置
     */

    public static void epidemic(Context context) {
        SdkRequestService doubleTeacherService = RequestClient.buildService(context, SdkRequestService.class);
        // The request runs on the IO scheduler and delivers on the main thread, so epidemicBean is
        // assigned some time after this method has returned.
        doubleTeacherService.getConfig(FAQKEY).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<EpidemicBean>() {
                    @Override
                    public void call(EpidemicBean bean) {
                        epidemicBean = bean;
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, leaving any earlier epidemicBean in place.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 获取“帮助中心”状态的接口
     */
    public static void helpCenter(Context context, final IHelpCenterStatus helpCenterStatus) {
        SdkRequestService doubleTeacherService = RequestClient.buildService(context, SdkRequestService.class);
        doubleTeacherService.getHelpCenter().enqueue(new Callback<HelpCenter>() {
            @Override
            public void onResponse(Call<HelpCenter> call, Response<HelpCenter> response) {
                if (response.isSuccessful()) {
                    HelpCenter helpCenter = response.body();
                    // Both static fields are updated before the listener runs, so the listener can
                    // already read mHelpCenterId; on failure or a non-success code the listener is
                    // not called at all.
                    isHelpCenter = helpCenter.hidden;
                    mHelpCenterId = helpCenter.helpCenterId;
                    helpCenterStatus.onHelpCenterStatus(isHelpCenter);
                }
            }

            @Override
            public void onFailure(Call<HelpCenter> call, Throwable t) {
            }
        });
    }

    /***
     * 请求配置，并返回配置是否已获取
     */

    public static boolean isEpidemic(Context context) {
        // Starts a fresh request but does not wait for it, so the check below sees only a bean
        // stored by an earlier response.
        epidemic(context);

        return epidemicBean != null;

    }

    /**
     * 获取EpidemicBean
     * 返回值可能为null
     */
    public static EpidemicBean getEpidemic(Context context) {
        if (isEpidemic(context)) {
            return epidemicBean;
        } else {
            // Shown each time the config is not yet stored, including every call made through the
            // reader methods below.
            Toast.makeText(context, R.string.slp_sdk_dialog_tip_contact_manager_epidemic_situation, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public static boolean isDistrictList(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return false;
        }
        Gson gson = new Gson();
        // Gson turns JSON objects into LinkedTreeMap, numbers into Double and arrays into
        // ArrayList, which is why the casts below use those types.
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        // The enable key must hold a JSON boolean, because its value is unboxed directly.
        boolean enable = (boolean) retMap.get(CONFIG_BEAN_KEY_ENABLE);
        // With the feature switched off every user passes, so true is returned before any user
        // data is read.
        if (!enable) {
            return true;
        }
        // Expected shape: province name mapped to a map of city name to a list of area codes.
        LinkedTreeMap<String, Object> districtList = (LinkedTreeMap<String, Object>) retMap.get(CONFIG_BEAN_KEY_DISTRICT_LIST);
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo == null) {
            return false;
        }
        UserInfo.StudentInfoEntity studentInfoEntity = userInfo.getStudent_info();
        if (studentInfoEntity == null) {
            return false;
        }
        String province = studentInfoEntity.getProvince();
        String city = studentInfoEntity.getCity();
        String areaCode = studentInfoEntity.getArea_code();
        // Missing student data or a missing districtList makes the check return false.
        if (districtList == null || TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(areaCode)) {
            return false;
        }

        // Each of the three checks below returns false as soon as the province is a key in
        // districtList, whatever the city or area code, so only a province absent from
        // districtList reaches true. Example: with districtList {"P":{"C":["001"]}}, a student in
        // province P and city X returns false at the third check, while a student in province Q
        // returns true.
        if (districtList.containsKey(province)
                && ((LinkedTreeMap<String, Object>) districtList.get(province)).containsKey(city)) {
            List<String> areaCodeList = (List<String>) ((LinkedTreeMap<String, Object>) districtList.get(province)).get(city);
            if (!TextUtils.isEmpty(areaCode) && areaCodeList.contains(areaCode)) {
                return false;
            }
        }

        if (districtList.containsKey(province)
                && ((LinkedTreeMap<String, Object>) districtList.get(province)).containsKey(city)) {
            return false;
        }

        if (districtList.containsKey(province)) {
            return false;
        }

        return true;
    }

    /**
     * 获取老师时间段
     */
    public static List<Double> getTeacherTime(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        // The teacher object must be present in the config, because its map is read without a null
        // check.
        Map<String, Object> teacherMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_TEACHER);
        Object timeObj = teacherMap.get(CONFIG_BEAN_KEY_TIME);
        // Gson parses JSON numbers as Double, so a JSON array [8, 22] arrives as [8.0, 22.0].
        List<Double> times = (List<Double>) timeObj;
        // A missing or empty list is reported as null, never as an empty list.
        if (times != null && times.size() > 0) {
            return times;
        }
        return null;
    }

    /**
     * 获取老师弹出框内容
     */
    public static String getTeacherTip(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        Map<String, Object> teacherMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_TEACHER);
        String tip = (String) teacherMap.get(CONFIG_BEAN_KEY_TIP);

        // An empty tip is turned into null, so callers need only a null check.
        return tip != null && !tip.equals("") ? tip : null;
    }

    /**
     * 获取学生时间段
     */
    public static List<Double> getStudentTime(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        Map<String, Object> studentMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_STUDENT);
        Object timeObj = studentMap.get(CONFIG_BEAN_KEY_TIME);
        List<Double> times = (List<Double>) timeObj;
        if (times != null && times.size() > 0) {
            return times;
        }
        return null;
    }

    /**
     * 获取学生弹出框内容
     */
    public static String getStudentTip(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        Map<String, Object> studentMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_STUDENT);
        String tip = (String) studentMap.get(CONFIG_BEAN_KEY_TIP);

        return tip != null && !tip.equals("") ? tip : null;
    }

    /**
     * 获取年级
     */
    public static List<String> getStudentGrades(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        Map<String, Object> studentMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_STUDENT);
        Object gradesObj = studentMap.get(CONFIG_BEAN_KEY_GRADE);
        // The cast is unchecked, so a non-string entry only fails later, when an element is read
        // as a String.
        List<String> grades = (List<String>) gradesObj;
        if (grades != null && grades.size() > 0) {
            return grades;
        }
        return null;
    }

    /**
     * 获取回答最大值次数
     */
    public static double getAnswerNum(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            // Zero is also what callers get when no config is stored yet.
            return 0;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        // answer_num arrives from Gson as a Double, so a JSON 3 yields 3.0; the key must be
        // present because the value is unboxed directly.
        double answerNum = (double) retMap.get(CONFIG_BEAN_KEY_ANSWER_NUM);
        return answerNum;
    }

    /**
     * 获取学生路由提示内容
     */
    public static String getStudentRouterTip(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        // Reads routerTip from the student object of the config.
        Map<String, Object> teacherMap = (Map<String, Object>) retMap.get(CONFIG_BEAN_KEY_STUDENT);
        String routerTip = (String) teacherMap.get(CONFIG_BEAN_KEY_ROUTER_TIP);

        return routerTip != null && !routerTip.equals("") ? routerTip : null;
    }

    /**
     * 获取此功能的开关
     */
    public static boolean isEnable(Context context) {
        EpidemicBean epidemicBean = getEpidemic(context);
        if (epidemicBean == null) {
            return false;
        }
        Gson gson = new Gson();
        Map<String, Object> retMap = gson.fromJson(epidemicBean.getValue(), Map.class);
        // Same unboxing rule as in isDistrictList: enable must be a JSON boolean.
        boolean enable = (boolean) retMap.get(CONFIG_BEAN_KEY_ENABLE);
        return enable;
    }

    /**
     * Uses a full Subscriber and ignores responses whose value is null, so a stored bean is kept
     * rather than overwritten with an empty one.
     */
    public static void getConfigOfMasterApp(Context context) {
        SdkRequestService doubleTeacherService = RequestClient.buildService(context, SdkRequestService.class);
        doubleTeacherService.getConfig(JurisdictionUtils.CONFIG_KEY_MASTER_APP).
                                        subscribeOn(Schedulers.io()).
                                        observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(new Subscriber<EpidemicBean>() {
                                          @Override
                                          public void onNext(EpidemicBean epidemicBean) {
                                              if (epidemicBean == null || epidemicBean.getValue() == null) {
                                                  return;
                                              }
                                              doubleTeacherDonwLoadBean = epidemicBean;
                                          }

                                          @Override
                                          public void onCompleted() {

                                          }

                                          // Errors are ignored, keeping any previous
                                          // doubleTeacherDonwLoadBean.
                                          @Override
                                          public void onError(Throwable e) {

                                          }
                                       });
        }
}
