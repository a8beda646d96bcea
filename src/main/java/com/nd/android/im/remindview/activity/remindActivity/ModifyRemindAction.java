/*
 * Changes an existing reminder by calling the reminder HTTP service directly inside an observable.
 * It emits true when the service returns a result with a non-empty remind id, and false otherwise.
 * A DaoException is emitted as an error.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 修改
 */
public class ModifyRemindAction extends BaseRemindEditAction<Boolean> {

    ModifyRemindAction(IActionResult<Boolean> result) {
        super(result);
    }

    @Override
    protected Observable<Boolean> getActionObservable(final RemindSettingBean pParam) {
        // The service call is deferred until subscription, so it runs on the network scheduler the
        // base class applies, not on the caller's thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IRemindHttpService service = RemindServiceFactory.getInstance().getRemindHttpService();
                try {
                    CreateRemindParam param = pParam.translateToRemindParam();
                    // The title is taken straight from the bean, while contents, strategies,
                    // duration and expired come from the converted parameters.
                    RemindResult result = service.modify(pParam.getRemindId(), pParam.getTitle(), param.getContents(), param.getStrategies(), param
                            .getDuration(), param.getExpired());
                    // Success needs a non-null result carrying a non-empty remind id; anything
                    // else falls through to emit false.
                    if (result != null && !TextUtils.isEmpty(result.getRemindID())) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                        return;
                    }
                } catch (DaoException e) {
                    // A DaoException becomes onError and so reaches the view's onActionFail.
                    subscriber.onError(e);
                    return;
                }
                // False is still a non-null value, so the base class passes it to onActionSuccess
                // rather than onActionFail.
                subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
