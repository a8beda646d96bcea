/*
 * Starts the study page for a course activity by asking the server for the activity's learn
 * redirect, then picking a component or web strategy from the reply and running it. The request is
 * composed with the IO scheduler helper, and the returned Subscription lets the caller cancel it
 * before the reply arrives. On failure, one error kind falls back to the web page and all others
 * show a toast.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.content.Context;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;
import com.nd.sdp.android.coursev5.sdk.study.StudyDirectUtil;

import rx.Subscription;
import rx.functions.Action1;

public class OriStudyUtil {

    /**
     * 进入综合学习页面
     */
    public static Subscription goStudyPage(final Context context, final String actSetId,
                                           final String actId, final String courseId) {
        // Same as the full overload with no play settings, so next-resource state is left alone.
        return goStudyPage(context, actSetId, actId, courseId, null);
    }

    /**
     * 进入综合学习页面
     */
    public static Subscription goStudyPage(final Context context, final String actSetId,
                                           final String actId, final String courseId,
                                           final ResPlayParam resPlayParam) {
        // Next-resource state for the set is cleared only when play settings are given.
        if (resPlayParam != null) {
            NextResUtil.getInstance().clear(actSetId);
        }
        return ServiceManager.getActivityFrameWebApi().getRedirectUrl(courseId, "learn", actId, "native")
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<RedirectVo>() {
                    @Override
                    public void call(RedirectVo redirectVo) {
                        StudyDirectUtil.getDirect(redirectVo).doDirect(context, actSetId, actId, resPlayParam, redirectVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // When BizErrorUtil.isUrlIsBlack matches the error, the web strategy opens
                        // with a null redirect, which that strategy does not read anyway.
                        if(BizErrorUtil.isUrlIsBlack(throwable)){
                            StudyDirectUtil.getH5Direct().doDirect(context, actSetId, actId, resPlayParam, null);
                        }else{
                            ErrorHandlerUtil.showErrorToast(throwable);
                        }
                    }
                });
    }
}
