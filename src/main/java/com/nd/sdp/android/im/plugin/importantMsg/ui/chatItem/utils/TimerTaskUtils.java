/*
 * Decides from a message's age whether the important-message trigger button should still be shown.
 * It also builds a one-second RxJava timer that signals when the button should go away, when its
 * open menu should close and when it should blink. Age is server time minus the message time,
 * clamped at zero, and the button lives while age is below TRIGGER_BUTTON_EXIST_TIME. The timer
 * polls an IMenuViewCheck on every tick and emits a TriggerButtonFlag only on ticks where at least
 * one flag is set.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.utils;

import com.nd.android.coresdk.common.IMServerTimeUtil;

import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 计时任务工具类
 */
public final class TimerTaskUtils {

    /**
     * 消息触发按钮存在时间: 60s
     */
    public static final long TRIGGER_BUTTON_EXIST_TIME = 60;

    /**
     * 消息触发按钮菜单存在时间: 5s
     */
    public static final long TRIGGER_BUTTON_MENU_EXIST_TIME = 5;

    /**
     * 消息触发按钮闪烁时间: 7s
      */
    public static final long TRIGGER_BUTTON_BLINK_TIME = 7;

    /**
     * 根据消息的时间, 判断消息触发按钮是否应该显示
     * @param message ISDPMessage
     * @return true 显示按钮
     */
    public static boolean isShowTriggerButton(ISDPMessage message) {

        long diffSecond = getMessageTimeInterval(message);
        return diffSecond < TRIGGER_BUTTON_EXIST_TIME;
    }

    /**
     * 获取消息已存在的时间
     * @param message ISDPMessage
     * @return 消息已存在时间
     */
    public static long getMessageTimeInterval(ISDPMessage message) {
        long currTime;
        long msgTime;
        // A null message yields 0, which makes isShowTriggerButton return true and the timer run
        // for the full period.
        if (message == null) {
            return 0;
        }

        // 获取消息的时间
        msgTime = message.getTime() >> 32;

        // 获取当前时间
        currTime = IMServerTimeUtil.getInstance().computeServerTime();

        // Only the upper 32 bits of getTime() serve as the message time. A negative difference,
        // when the server clock reads earlier than the message, is clamped to 0.
        long diff = (currTime - msgTime);
        return diff >= 0 ? diff : 0;
    }

    /**
     * 获取消息触发按钮的计时 Observable
     * @param message 消息
     * @param triggerButtonMenuView 消息触发按钮对应的菜单
     * @return 消息触发按钮的计时 Observable
     */
    public static Observable<TriggerButtonFlag> getTriggerButtonTimerTaskObservable(ISDPMessage message,
                                                                                    final IMenuViewCheck triggerButtonMenuView) {

        final long messageTimeInterval = getMessageTimeInterval(message);
        // Callers must handle this null, returned once the button's lifetime has already run out.
        if (messageTimeInterval >= TRIGGER_BUTTON_EXIST_TIME) {
            return null;
        }

        // Remaining lifetime; e.g. a message aged 52 gives 8, and take(8) with interval(0, 1)
        // emits 8 ticks at 0 to 7 seconds, the last of which sets isFinish.
        final int totalTime = (int) (TRIGGER_BUTTON_EXIST_TIME - messageTimeInterval);

        Observable<TriggerButtonFlag> timerFlagObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalTime)
                .map(new Func1<Long, TriggerButtonFlag>() {
                    // These counters belong to this single mapping object, so every subscription
                    // to the returned Observable shares them and they are never reset between
                    // subscriptions.
                    int mTotalCount = 0;
                    int mMenuCount = 0;
                    int mBlinkCount = 0;

                    @Override
                    public TriggerButtonFlag call(Long aLong) {
                        mTotalCount++;

                        // Menu time counts only consecutive ticks while the menu exists. A tick
                        // without it restarts the count, so the menu-close flag needs 5
                        // uninterrupted ticks.
                        if (triggerButtonMenuView.isExist()) {
                            mMenuCount++;
                        } else {
                            mMenuCount = 0;
                        }

                        mBlinkCount++;

                        boolean isFinish = mTotalCount >= totalTime;

                        // 计数到达后重新开始计数
                        boolean isMenuFinish = false;
                        if (mMenuCount >= TRIGGER_BUTTON_MENU_EXIST_TIME) {
                            mMenuCount = 0;
                            isMenuFinish = true;
                        }

                        boolean isBlink = false;
                        // Blink fires on every 7th tick since the start, e.g. ticks 7 and 14,
                        // independent of the menu count.
                        if (mBlinkCount >= TRIGGER_BUTTON_BLINK_TIME) {
                            mBlinkCount = 0;
                            isBlink = true;
                        }

                        return new TriggerButtonFlag(isFinish, isMenuFinish, isBlink);
                    }
                }).filter(new Func1<TriggerButtonFlag, Boolean>() {
                    @Override
                    public Boolean call(TriggerButtonFlag flag) {

                        // Ticks with all three flags false are dropped, so subscribers only see
                        // ticks that need action.
                        if (flag.isFinish() || flag.isMenuFinish() || flag.isBlink()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
        return timerFlagObservable;
    }

    /**
     * 消息触发按钮的状态
     */
    public static class TriggerButtonFlag {
        // 消息触发按钮是否消失了
        private boolean mIsFinish;
        // 消息触发按钮菜单是否消失了
        private boolean mIsMenuFinish;
        // 消息触发按钮是否需要闪烁了
        private boolean mIsBlink;

        /**
         * The no-argument form leaves all three flags false.
         */
        public TriggerButtonFlag() {
        }

        public TriggerButtonFlag(boolean isFinish, boolean isMenuFinish, boolean isBlink) {
            mIsFinish = isFinish;
            mIsMenuFinish = isMenuFinish;
            mIsBlink = isBlink;
        }

        public boolean isFinish() {
            return mIsFinish;
        }

        public void setFinish(boolean finish) {
            mIsFinish = finish;
        }

        public boolean isMenuFinish() {
            return mIsMenuFinish;
        }

        public void setMenuFinish(boolean menuFinish) {
            mIsMenuFinish = menuFinish;
        }

        public boolean isBlink() {
            return mIsBlink;
        }

        public void setBlink(boolean blink) {
            mIsBlink = blink;
        }
    }

    /**
     * 菜单操作按钮检查接口
     */
    public interface IMenuViewCheck {
        /**
         * Polled once per timer tick, on the thread the interval emits on.
         */
        boolean isExist();
    }
}
