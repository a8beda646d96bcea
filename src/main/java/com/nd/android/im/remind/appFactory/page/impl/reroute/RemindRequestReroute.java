/*
 * Turns a page request into work on a remind request. The public goPage reads remind_id and biz
 * from the PageUri and hands them to the subclass's goPage, doing nothing at all when there is no
 * id. Accept and Refuse share Authorize, which loads the request, picks accept or refuse by page
 * name, and shows a toast when that fails. Detail instead asks the view provider of the named
 * business to show the request.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.appFactory.page.IReroute;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequest;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.RemindRequestList;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The alarm component's pages of a remind request (提醒申请), which PageProxy hands on: "accept" (通过) and
 * "refuse" (驳回) authorize the request named by remind_id on the remind service, "detail" (待办详情) shows it
 * through the view provider of the business named by biz.
 */
public abstract class RemindRequestReroute implements IReroute {
    /**
     * These are the parameter names read from the PageUri's query. Callers must use exactly these
     * keys.
     */
    private static final String Key_Remind_ID = "remind_id";
    private static final String Key_Biz = "biz";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Map<String, String> params = pageUri.getParam();
        // A PageUri with no parameter map counts the same as one without remind_id.
        String requestId = params == null ? null : params.get(Key_Remind_ID);
        // An empty or missing id ends the call here, with no toast.
        if (TextUtils.isEmpty(requestId)) return;
        // biz is not checked: a missing biz reaches the subclass as null.
        goPage(context, params.get(Key_Biz), requestId);
    }

    /**
     * Package-private so that only subclasses in this package supply the real handling.
     */
    abstract void goPage(Context context, String bizCode, String requestId);

    /** Accepts ("accept") or refuses the request, and toasts when the service does not take it. */
    static abstract class Authorize extends RemindRequestReroute {
        @Override
        void goPage(final Context context, String bizCode, String requestId) {
            // The request is looked up through a RemindRequestList made for bizCode, then fed into
            // the accept or refuse call.
            new RemindRequestList(bizCode).getRequestByID(requestId)
                    .flatMap(new Func1<IRemindRequest, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(IRemindRequest request) {
                            // The action is chosen by page name. Accept returns "accept" and so
                            // calls accept(). Refuse returns "refuse", and any name other than
                            // "accept" likewise calls refuse().
                            return "accept".equals(getPageName()) ? request.accept() : request.refuse();
                        }
                    })
                    .compose(RxJavaUtils.<Boolean>applyDefaultSchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean done) {
                            // The service answered but did not take the request, so the user sees
                            // the same failure toast as for an error.
                            if (!done) ToastUtils.toast(context, R.string.remind_dealing_failed);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error along the chain, including a failed lookup, ends in the
                            // same failure toast.
                            ToastUtils.toast(context, R.string.remind_dealing_failed);
                        }
                    });
        }
    }

    public static class Accept extends Authorize {
        @Override
        public String getPageName() {
            return "accept";
        }
    }

    public static class Refuse extends Authorize {
        @Override
        public String getPageName() {
            return "refuse";
        }
    }

    public static class Detail extends RemindRequestReroute {
        @Override
        public String getPageName() {
            return "detail";
        }

        @Override
        void goPage(Context context, String bizCode, String requestId) {
            IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(bizCode);
            // An unknown biz code, or a business with no view provider, returns silently without
            // showing anything.
            if (business == null || business.getViewProvider() == null) return;
            business.getViewProvider().showRemindRequestDetail(context, requestId);
        }
    }
}
