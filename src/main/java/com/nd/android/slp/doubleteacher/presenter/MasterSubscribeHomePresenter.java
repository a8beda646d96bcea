/*
 * Fires two independent requests in refreshData: one for a district whitelist config and one for
 * the teacher's saved subscription ranges. The config callback flags the teacher as unsupported
 * and shows the no-support view when the whitelist is enabled and excludes the teacher's province
 * or city. The ranges callback fills the view model with seven days starting today and shows
 * success only if that flag is unset. A failure in either request shows the failure view.
 */
package com.nd.android.slp.doubleteacher.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.fragment.MasterSubscribeHomeFragment;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.android.slp.doubleteacher.util.SubscribeUtil;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.TeacherInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import com.nd.slp.exam.teacher.entity.SystemConfigInfo;

public class MasterSubscribeHomePresenter extends BaseDatabindingPresenter<MasterSubscribeHomeFragment, MasterSubscribeHomeVm> {

    /**
     * Set only by the config callback and read by the ranges callback; because both requests run
     * at once, it suppresses the success view only if the config answer arrives first.
     */
    private boolean mNoSupport;


    @Override
    protected MasterSubscribeHomeVm createViewModel() {
        return new MasterSubscribeHomeVm();
    }

    @Override
    public void refreshData() {
        // Reset on each refresh so an earlier no-support result does not hide the success view
        // this time.
        mNoSupport = false;
        SlpTeacherNetBiz.getSystemConfig("master_white_district_list", new IBizCallback<SystemConfigInfo, IToastView>() {
            @Override
            public void onSuccess(SystemConfigInfo systemConfigInfo) {
                if (systemConfigInfo != null) {
                    String value = systemConfigInfo.getValue();

                    // Gson maps JSON objects to nested LinkedTreeMap instances and JSON booleans
                    // to Boolean, which the casts below rely on; a disabled, absent or incomplete
                    // config leaves the flag false.
                    Map<String, Object> map = new Gson().fromJson(value, Map.class);
                    if(map != null && map.containsKey("enable") && map.containsKey("whiteDistrictList")){
                        boolean enable  = (boolean) map.get("enable");
                        if(enable){
                            // Expected shape: province name mapped to a map keyed by city name, so
                            // a teacher passes only if both their province and their city appear.
                            LinkedTreeMap<String, LinkedTreeMap> districtList = (LinkedTreeMap<String, LinkedTreeMap>) map.get("whiteDistrictList");
                            UserInfo userInfo = UserInfoCacheBiz.instance().getUserInfo();
                            if( userInfo != null && userInfo.getTeacher_info() != null){
                                TeacherInfo teacherInfo = userInfo.getTeacher_info();
                                if(districtList != null && districtList.containsKey(teacherInfo.getProvince()) && districtList.get(teacherInfo.getProvince()).containsKey(teacherInfo.getCity())) {
                                    // teacher's district is whitelisted, nothing to do
                                } else {
                                    mNoSupport = true;
                                    getView().loadOver();
                                    getView().showNoSupportView();
                                }
                            } else {
                                // Missing cached teacher info also counts as unsupported, since
                                // there is no district to check.
                                mNoSupport = true;
                                getView().loadOver();
                                getView().showNoSupportView();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errMsg, String exceptionClassName) {
                super.onFailure(errorCode, errMsg, exceptionClassName);
                getView().loadOver();
                showFailureView();
            }
        });

        SlpTeacherNetBiz.getSubscribeRange(new IBizCallback<MasterSubscribeBean1, MasterSubscribeHomeFragment>(getViewRef()){

            @Override
            public void onFailure(int errorCode, String errMsg, String exceptionClassName) {
                super.onFailure(errorCode, errMsg, exceptionClassName);
                getView().loadOver();
                showFailureView();
            }

            @Override
            public void onSuccess(MasterSubscribeBean1 masterSubscribeBean) {
                getView().loadOver();
                if (masterSubscribeBean != null) {
                    List<MasterSubscribeRangeBean1> savedSubscribes = masterSubscribeBean.getSubscribe_range();
                    if (savedSubscribes != null) {
                        // Narrowed by SubscribeUtil before matching; a null list skips both this
                        // filter and the matching below.
                        savedSubscribes = SubscribeUtil.filterValidSubscribeRanges(savedSubscribes, 0);
                    }

                    List<MasterSubscribeRangeBean1> stateList = new ArrayList<>();
                    Calendar calendar = Calendar.getInstance();
                    // Builds exactly seven entries, index 0 for today through index 6 for six days
                    // ahead; Calendar.add rolls over month and year ends.
                    for (int i = 0; i < 7; i++) {
                        MasterSubscribeRangeBean1 bean = new MasterSubscribeRangeBean1();
                        // Dates are compared as yyyy-MM-dd strings, so saved entries must use the
                        // same format to match.
                        String formatDate = DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
                        bean.setSubscribe_date(formatDate);

                        if (savedSubscribes != null) {
                            for (MasterSubscribeRangeBean1 saved : savedSubscribes) {
                                // Only the first saved entry for the date is considered; if it has
                                // no ranges, the placeholder holding just the date is kept
                                // instead.
                                if (formatDate.equals(saved.getSubscribe_date())) {
                                    if (saved.getRanges() != null && saved.getRanges().size() > 0) {
                                        bean = saved;
                                    }
                                    break;
                                }
                            }
                        }

                        stateList.add(bean);

                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }

                    // Replaces the contents of the view model's existing list in place rather than
                    // assigning a new list.
                    mViewModel.allSubscribes.clear();
                    mViewModel.allSubscribes.addAll(stateList);

                    // Leaves the no-support view in place when the config callback has already
                    // flagged this teacher.
                    if (!mNoSupport) {
                        showSuccessView();
                    }
                } else {
                    showFailureView();
                }
            }
        });
    }
}
