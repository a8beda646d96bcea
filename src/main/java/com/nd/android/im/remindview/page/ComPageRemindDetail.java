/*
 * Opens the reminder detail page. Given biz and remindID parameters, it loads the reminder on the
 * IO scheduler, first from the local database and, when no row is there, from the HTTP service. On
 * the main thread it then builds a RemindItemBuilder for the content, creator, time, cycle and
 * method sections and starts ModifyRemindActivity. Failures are only printed, so the caller gets
 * no signal.
 */
package com.nd.android.im.remindview.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.impl.BaseComponentPage;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.base.BaseRemind;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pagename: reminderDetail
 */
public class ComPageRemindDetail extends BaseComponentPage implements IComponentPage {
    private static final String TAG = "ComPageRemindDetail";
    private static final String Page_Alarm_Detail = "reminderDetail";

    @Override
    public void goPage(final Context context, PageUri uri) {
        Map<String, String> map = uri.getParam();
        if (map == null) {
            return;
        }
        final String biz = map.get("biz");
        final String remindID = map.get("remindID");
        // Both values are required: biz becomes the builder's biz code, which rejects empty
        // strings, and remindID keys both lookups.
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(remindID)) {
            Log.e(TAG, "goPage error:" + biz + "," + remindID);
            return;
        }
        final String bizID = map.get("uid");

        // subscribeOn keeps the database and network work on the IO scheduler; observeOn brings
        // onNext back to the main thread, where the activity is started.
        Observable.create(new Observable.OnSubscribe<IRemind>() {
            @Override
            public void call(Subscriber<? super IRemind> subscriber) {
                RemindBean baseRemind = null;
                // A network fetch happens only when the database has no row for this id.
                RemindEntity entity = RemindServiceFactory.getInstance().getRemindDbService().get(remindID);
                if (entity != null) {
                    baseRemind = RemindDataConverter.getFromEntity(entity);
                } else {
                    try {
                        baseRemind = RemindServiceFactory.getInstance().getRemindHttpService().get(remindID);
                    } catch (DaoException e) {
                        e.printStackTrace();
                    }
                }

                // When neither source returns the reminder, the stream ends with an error, so
                // onNext never runs and no activity opens.
                if (baseRemind == null) {
                    subscriber.onError(new Throwable("goPage error:can't find remind :" + remindID));
                    subscriber.onCompleted();
                    return;
                }

                // The loaded bean is wrapped in an anonymous BaseRemind whose stickWithUCServer
                // returns false.
                subscriber.onNext(new BaseRemind(baseRemind) {
                    @Override
                    public boolean stickWithUCServer() {
                        return false;
                    }
                });
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<IRemind>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(IRemind remind) {
                RemindSettingBean remindBean = RemindSettingBean.translateFrom(remind);
                // showContent() with no argument keeps the 200-character default and also turns on
                // the image item.
                RemindItemBuilder builder = new RemindItemBuilder(biz)
                        .showContent()
                        .showCreator()
                        .showRemindTime()
                        .showRemindCycle()
                        .showRemindMethod()
                        .from(remindBean);

                // Reminder selection from contacts is added only when remindBean.isMyCreate() is
                // true.
                if (remindBean.isMyCreate()) {
                    builder.showReminderFromContact();
                }

                // editable() is never called on this builder, so its isEditable() stays false for
                // the started page.
                ModifyRemindActivity.start(context, builder);
            }
        });
    }

    @Override
    public String getPageName() {
        return Page_Alarm_Detail;
    }
}
