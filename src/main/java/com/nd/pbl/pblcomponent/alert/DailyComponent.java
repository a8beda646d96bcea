/*
 * Connects the daily reminder to the component event system and the remind framework.
 * registerEvent always listens for the status event, and it registers the business unless config
 * turns the reminder off. getRemind loads the remind from the local store first and from the
 * server second, and both receiveEvent and checkDefaultSetting build on it. receiveEvent reports
 * an open or closed status string. checkDefaultSetting creates the default 18:30 remind when none
 * exists.
 */
package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.component.EventReceiver;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 日事日清的提醒设置
 */
public class DailyComponent extends EventReceiver {

    /**
     * The only event name that receiveEvent answers.
     */
    private static final String EVENT_UPDATE_DAILY_REFRESH = "pbl_updateDailyRemind";

    @Override
    public void registerEvent(String componentName) {
        // The event is registered before the config check, so status queries are still answered
        // when the reminder is disabled.
        registerEvent(componentName, EVENT_UPDATE_DAILY_REFRESH);

        IConfigManager m = AppFactory.instance().getConfigManager();
        if (m != null) {
            IConfigBean bean = m.getComponentConfigBean(componentName);
            if (bean != null) {
                // A missing config manager, bean or property all count as enabled.
                boolean enable = bean.getPropertyBool("open_daily_remind", true);
                if (!enable) {// 默认提醒关闭
                    return;
                }
            }
        }
        RemindManager.getInstance().registerBussiness(DailyBusiness.getInstance());
    }

    /**
     * 读取当前的日清提醒，本地无，后尝试向服务器请求
     */
    public static ICreatedRemind getRemind() throws Exception {
        // The server is queried only when the local result is null or empty; in both cases only
        // the first remind returned is used. Exceptions propagate to the caller.
        List<ICreatedRemind> reminds = DailyBusiness.getInstance().getCreatedRemindList()
                .getFromDbSync(0, 20);
        if (reminds != null && reminds.size() > 0) {
            return reminds.get(0);
        }
        reminds = DailyBusiness.getInstance().getCreatedRemindList()
                .getFromServerSync(0, 20);
        if (reminds != null && reminds.size() > 0) {
            return reminds.get(0);
        }
        return null;
    }

    public static CreateRemindParam createDefaultRemind() {
        CreateRemindParam remindParam = new CreateRemindParam();
        // Same code string that DailyBusiness passes to its superclass.
        remindParam.setBizCode("PBL_DAILY_COMPLETION_TASK");
        // Made unique per call with the current millisecond timestamp.
        remindParam.setBizOrderNo("PBL_DAILY_" + System.currentTimeMillis());
        remindParam.setSender(URLParam.getUserId());
        remindParam.setRecver(URLParam.getUserId());
        remindParam.setModalities(Collections.singletonList("CLOCK"));
        remindParam.setTitle("日事日清");
        {
            List<BaseAlarmContent> contents = new ArrayList<>();
            // A single text content object with no fields set.
            AlarmContentText textContent = new AlarmContentText();
            contents.add(textContent);
            remindParam.setContents(contents);
        }
        {
            List<BaseRemindStrategy> strategies = new ArrayList<>();
            RemindStrategyTime strategy = new RemindStrategyTime();
            // A seven-field Quartz-style cron for 18:30:00 on every weekday with year "*". This
            // passes both the seven-field check and the trailing "*" check used for the open
            // status.
            strategy.setCronExpression("0 30 18 ? * MON,TUE,WED,THU,FRI,SAT,SUN *");
            strategy.setIsCyclic(1);
            strategy.setStartTime(System.currentTimeMillis());
            strategies.add(strategy);
            remindParam.setStrategies(strategies);
        }
        return remindParam;
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable info) {
        if (EVENT_UPDATE_DAILY_REFRESH.equals(eventName)) {
            // A null map is replaced, so the caller always gets a map back for this event.
            if (info == null) {
                info = new MapScriptable();
            }

            ICreatedRemind remind = null;
            try {
                remind = getRemind();
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean open = false;
            if (remind != null && remind.getData() != null) {
                List<BaseRemindStrategy> strategies = remind.getData().getStrategies();
                if (strategies != null
                        && strategies.size() > 0
                        && (strategies.get(0) instanceof RemindStrategyTime)) {
                    RemindStrategyTime strategy = (RemindStrategyTime) strategies.get(0);
                    String cron = strategy.getCronExpression();
                    if (cron != null) {
                        // Splits on single whitespace characters, so the default cron gives 7
                        // parts, while doubled spaces would add empty parts and fail the count.
                        String[] grids = cron.split("\\s");
                        if (grids.length == 7 && cron.endsWith("*")) {
                            open = true;
                        }
                    }
                }
            }

            if (open) {
                info.put("status", context.getResources().getString(R.string.starapp_life_alert_setting_value_open));
            } else {
                info.put("status", context.getResources().getString(R.string.starapp_life_alert_setting_value_close));
            }
            return info;
        }
        // Any other event name gets null.
        return null;
    }

    /**
     * 检测提醒设置是否存在，若不存在，增加一条
     */
    public void checkDefaultSetting(final String componentName) {
        // Same config gate as registerEvent, so a disabled reminder never gets a default remind.
        IConfigManager m = AppFactory.instance().getConfigManager();
        if (m != null) {
            IConfigBean bean = m.getComponentConfigBean(componentName);
            if (bean != null) {
                boolean enable = bean.getPropertyBool("open_daily_remind", true);
                if (!enable) {// 默认提醒关闭
                    return;
                }
            }
        }
        StarCommandHelper.doCommand(new StarRequest<Boolean>() {
            @Override
            public Boolean execute() throws Exception {
                // getRemind's synchronous reads run inside the StarRequest; a remind is created
                // only when neither store returns one.
                if (getRemind() == null) {
                    CreateRemindParam remindParam = createDefaultRemind();
                    DailyBusiness.getInstance().getCreatedRemindList()
                            .createRemind(remindParam)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EmptySubscriber<ICreatedRemind>());
                }
                // The request result is always null, whether or not a remind was created.
                return null;
            }
        }, null);
    }
}
