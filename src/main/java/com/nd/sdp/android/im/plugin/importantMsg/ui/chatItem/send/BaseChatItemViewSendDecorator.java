/*
 * Adds the important-message controls to chat items for messages the user sent. Once a message is
 * sent successfully and is not a smiley, it combines the plugin switch stream with a check on
 * whether the item is among the last three. When both hold, it adds a trigger button that opens a
 * menu to assign the message or set an importance level. A timer task then blinks the button,
 * folds the menu back into the button, or removes everything. For important messages it shows a
 * confirm tip beside the read tip. All subscriptions go into the shared mCompositeSubscription,
 * and subclasses supply the menu bubble drawable and the layout params.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.im.msg_assign.util.ErpHelper;
import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.BaseImportantViewDecorator;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.utils.ImportantMsgExtValueUtils;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.utils.TimerTaskUtils;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantFlashView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantMenuView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.utils.ImportantMsgPluginConfig;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageUtil;
import com.nd.sdp.android.im.plugin.importantMsg.util.TimeUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 自己发送消息的, 公共的UI装饰器
 *
 * @param <T> Context泛型
 */
public abstract class BaseChatItemViewSendDecorator<T extends IChatItemContext> extends BaseImportantViewDecorator<T> {
    /**
     * Log tag used by both subscribers' onError handlers.
     */
    private static final String TAG = "ImportantMsg";

    /**
     * Null or unsubscribed means no timer is running; replaced in subsTriggerButtonTimerTask and
     * dropped by clearTimerTaskSubscription.
     */
    private Subscription mTimerTaskSubscription; // 计时器任务订阅关系
    /**
     * A live value makes addTriggerButton return early, so each decorator holds at most one
     * switch/position subscription.
     */
    private Subscription mTriggerButtonSubscription; // 触发按钮订阅关系

    public BaseChatItemViewSendDecorator(T chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void showNormalLayout() {
        ISDPMessage message = mChatItemContext.getMessage();

        // Pending or failed messages get no trigger button at all.
        if (MessageStatus.SEND_SUCCESS != message.getStatus()) {
            return;
        }

        if (MessageUtil.isSmileyMessage(message)) {
            return;
        }

        addTriggerButton();
    }

    private void addTriggerButton() {
        if (!TimerTaskUtils.isShowTriggerButton(mChatItemContext.getMessage())) {
            return;
        }

        // Guards against a second combineLatest pipeline when showNormalLayout runs again while
        // the first is still live.
        if (mTriggerButtonSubscription != null && !mTriggerButtonSubscription.isUnsubscribed()) {
            return;
        }

        // 触发按钮显示条件：
        // 1、在普通重要标注，高重要表注开关开启的情况下；
        // 2、是否是最近三条消息
        mTriggerButtonSubscription = Observable.combineLatest(getSwitchStatusObservable(), getRecentThirdMessageObservable(),
                new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean, Boolean aBoolean1) {
                        // combineLatest emits only after both sources have emitted once. The
                        // position source emits a single value, so every later switch change
                        // re-emits with that fixed position result.
                        return aBoolean && aBoolean1;
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the pipeline, so later switch changes no longer add or
                        // remove the button.
                        Log.w(TAG, BaseChatItemViewSendDecorator.class.getSimpleName() + " addTriggerButton onError", e);
                    }

                    @Override
                    public void onNext(Boolean show) {
                        // 是否存在触发按钮
                        if (!TimerTaskUtils.isShowTriggerButton(mChatItemContext.getMessage())) {
                            clearTimerTaskSubscription();
                            clearTriggerButtonSubscription();
                            removeDecorators();
                            return;
                        }

                        if (show) {
                            doAddTriggerButton();
                        } else {
                            // The switch subscription is kept here, so turning the switch back on
                            // adds the button again.
                            clearTimerTaskSubscription();
                            removeDecorators();
                        }
                    }
                });
        // Registered in the shared composite so it is unsubscribed together with the base class's
        // subscriptions.
        mCompositeSubscription.add(mTriggerButtonSubscription);
    }

    private void clearTriggerButtonSubscription() {
        // Fields are nulled only when they were live. An already-finished subscription stays
        // referenced, but the isUnsubscribed checks treat it as inactive.
        if (mTriggerButtonSubscription != null && !mTriggerButtonSubscription.isUnsubscribed()) {
            mTriggerButtonSubscription.unsubscribe();
            mTriggerButtonSubscription = null;
        }
    }

    private void clearTimerTaskSubscription() {
        if (mTimerTaskSubscription != null && !mTimerTaskSubscription.isUnsubscribed()) {
            mTimerTaskSubscription.unsubscribe();
            mTimerTaskSubscription = null;
        }
    }

    // 开关的监听关系
    private Observable<Boolean> getSwitchStatusObservable() {
        return ImportantMsgPluginConfig.getInstance().getSwitchStatusMonitorObservable();
    }

    // 最近三条消息的监听关系
    private Observable<Boolean> getRecentThirdMessageObservable() {
        // Stays false when the message is null or either extra is missing or not an integer.
        boolean isThird = false;

        ISDPMessage sdbMessage = mChatItemContext.getMessage();
        if (sdbMessage != null) {
            String chatItemPositionStr = sdbMessage.getExtraValue("chatItemPosition");
            String chatItemSizeStr = sdbMessage.getExtraValue("chatItemSize");
            try {
                // A null extra makes parseInt throw NumberFormatException, which the catch
                // absorbs, leaving isThird false.
                int chatItemPosition = Integer.parseInt(chatItemPositionStr);
                int chatItemSize = Integer.parseInt(chatItemSizeStr);
                // With chatItemSize 10, positions 7 and above qualify and position 6 does not.
                if (chatItemPosition >= chatItemSize - 3) {
                    isThird = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Emits once and completes; combineLatest keeps this value for pairing with every switch
        // emission.
        return Observable.just(isThird);
    }

    // 计时任务的订阅
    private void subsTriggerButtonTimerTask() {
        // The callback lets the timer logic ask whether this item currently has a menu view in its
        // container.
        Observable<TimerTaskUtils.TriggerButtonFlag> triggerButtonTimerTaskObservable = TimerTaskUtils.getTriggerButtonTimerTaskObservable(
                mChatItemContext.getMessage(), new TimerTaskUtils.IMenuViewCheck() {
                    @Override
                    public boolean isExist() {
                        return findMenuLayoutView() != null;
                    }
                });
        // A null observable means no timer applies to this message, so the current one is left
        // untouched.
        if (triggerButtonTimerTaskObservable == null) {
            return;
        }

        // Replaces any running timer so only one drives this item's button.
        if (mTimerTaskSubscription != null && !mTimerTaskSubscription.isUnsubscribed()) {
            mTimerTaskSubscription.unsubscribe();
            mTimerTaskSubscription = null;
        }
        // The timer runs on the computation scheduler, while view changes happen on the main
        // thread.
        mTimerTaskSubscription = triggerButtonTimerTaskObservable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TimerTaskUtils.TriggerButtonFlag>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w(TAG, BaseChatItemViewSendDecorator.class.getSimpleName() + " trigger button timer task onError", e);
                    }

                    @Override
                    public void onNext(TimerTaskUtils.TriggerButtonFlag flag) {
                        boolean finish = flag.isFinish();
                        boolean menuFinish = flag.isMenuFinish();
                        boolean blink = flag.isBlink();

                        // finish ends the whole feature for this item: both subscriptions are
                        // cleared and the decorators removed.
                        if (finish) {
                            clearTimerTaskSubscription();
                            clearTriggerButtonSubscription();
                            removeDecorators();
                        } else {
                            // While the menu is open, the timer can only fold it back into the
                            // button; while closed, it can only blink the button.
                            if (ImportantMsgExtValueUtils.isTriggerButtonShowMenu(mChatItemContext.getMessage())) {
                                if (menuFinish) {
                                    showTriggerButton();
                                }
                            } else {
                                if (blink) {
                                    blinkTriggerButton();
                                }
                            }
                        }
                    }
                });
        mCompositeSubscription.add(mTimerTaskSubscription);
    }

    // 查找当前Item的触发按钮
    private ImportantFlashView findTriggerButtonView() {
        ImportantFlashView button = null;

        ViewGroup triggerButtonContainer = getTriggerButtonContainer();
        // findViewWithTag searches the container and its descendants. Null is returned when
        // nothing carries the tag or the view has another type.
        View view = triggerButtonContainer.findViewWithTag("TAG_TRIGGER_BUTTON");
        if (view != null && view instanceof ImportantFlashView) {
            button = (ImportantFlashView) view;
        }

        return button;
    }

    // 查找当前Item的菜单
    private ImportantMenuView findMenuLayoutView() {
        ImportantMenuView menuLayout = null;

        ViewGroup menuLayoutContainer = getMenuLayoutContainer();
        View view = menuLayoutContainer.findViewWithTag("TAG_MENU_LAYOUT");
        if (view != null && view instanceof ImportantMenuView) {
            menuLayout = (ImportantMenuView) view;
        }

        return menuLayout;
    }

    // 查找Tip
    private TextView findTipTextView() {
        TextView textView = null;

        ViewGroup tipTextViewContainer = getTipTextContainer();
        View view = tipTextViewContainer.findViewWithTag("TAG_TIP_TEXT");
        if (view != null && view instanceof TextView) {
            textView = (TextView) view;
        }

        return textView;
    }

    protected void showTriggerButton() {
        // Records in the message extras that the menu is closed, so a rebound item restores the
        // button, not the menu.
        ImportantMsgExtValueUtils.setTriggerButtonExtValue(mChatItemContext.getMessage(), false);
        mImportantViewHelper.removeMenuLayout(getMenuLayoutContainer());

        ImportantFlashView button = findTriggerButtonView();
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    private void blinkTriggerButton() {
        ImportantFlashView button = findTriggerButtonView();
        if (button != null) {
            button.getBlinkAnimation().start();
        }
    }

    private void doAddTriggerButton() {
        // Keeps the add idempotent: a repeated onNext(true) must not stack a second button.
        if (findTriggerButtonView() != null) {
            return;
        }

        ImportantFlashView button = mImportantViewHelper.getTriggerButton();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking swaps the button for an animated menu and stores the open state in the
                // message extras.
                v.setVisibility(View.INVISIBLE);

                addMenuLayout(true);
                ImportantMsgExtValueUtils.setTriggerButtonExtValue(mChatItemContext.getMessage(), true);
            }
        });

        ViewGroup.LayoutParams layoutParams = getTriggerButtonLayoutParams();
        getTriggerButtonContainer().addView(button, layoutParams);

        // Restores a menu that was open before the view was rebound, this time without animation,
        // and keeps the button hidden.
        if (ImportantMsgExtValueUtils.isTriggerButtonShowMenu(mChatItemContext.getMessage())) {
            button.setVisibility(View.INVISIBLE);
            addMenuLayout(false);
        }

        // Started after the button is in place so the timer's view lookups find it.
        subsTriggerButtonTimerTask();
    }

    protected void addMenuLayout(boolean needPlayAnimation) {
        ImportantMenuView menuLayoutView = mImportantViewHelper.getMenuLayout(new ImportantMenuView.MenuItemClickListener() {
            @Override
            public void onMenuAssignClicked(View v) {
                doMsgAssign(mChatItemContext.getMessage());
            }

            @Override
            public void onMenuImportantClicked(View v) {
                makeMessageImportant(mChatItemContext.getMessage(), ImportantLevel.IMPORTANT);
            }

            @Override
            public void onMenuMoreImportantClicked(View v) {
                makeMessageImportant(mChatItemContext.getMessage(), ImportantLevel.MORE_IMPORTANT);
            }

            @Override
            public void onMenuMostImportantClicked(View v) {
                makeMessageImportant(mChatItemContext.getMessage(), ImportantLevel.MOST_IMPORTANT);
            }
        });
        // The assign entry is hidden when ErpHelper reports the message is unsupported.
        if (!ErpHelper.isSupportMsg(mChatItemContext.getMessage())) {
            menuLayoutView.showAssign(false);
        }

        menuLayoutView.setBackgroundResource(getMenuLayoutBubbleDrawableRes());

        ViewGroup.LayoutParams layoutParams = getMenuLayoutParams();
        getMenuLayoutContainer().addView(menuLayoutView, layoutParams);

        // Animation plays only on a user click, not when restoring state.
        if (needPlayAnimation) {
            menuLayoutView.playShowAnimation();
        }
    }

    private void doMsgAssign(ISDPMessage msg) {
        // Decorators are removed only when ErpHelper reports that assignment started.
        if (ErpHelper.startAssign(mChatItemContext.getContext(), msg)) {
            removeDecorators();
        }
    }

    private void makeMessageImportant(ISDPMessage message, ImportantLevel level) {
        // 判断网络状态
        if (!NetworkUtils.isNetworkAvaiable(mChatItemContext.getContext())) {
            Toast.makeText(mChatItemContext.getContext(),
                    com.nd.sdp.android.im.plugin.importantMsg.R.string.important_msg_plugin_tips_network_unavailable,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 设为重要信息
        if (message == null || TextUtils.isEmpty(message.getConversationId())) {
            return;
        }

        // The progress bar is shown here but not hidden by this method.
        mChatItemContext.getProgressBarView().setVisibility(View.VISIBLE);

        // The new flag is computed from the current flag plus the chosen level, then written
        // through the message's conversation.
        int newFlag = MessageFlagUtil.updateImportantLevel(level, message.getFlag());
        _IMManager.instance.getConversation(message.getConversationId()).updateMessageFlag(message, newFlag);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        // Base layout first, then the confirm tip that only sent messages show.
        super.showImportantLayout(importantLevel, importantStatus);

        addConfirmTip(importantStatus);
    }

    private void addConfirmTip(ImportantStatus importantStatus) {
        TextView textView = mChatItemContext.getReadTipView();
        // Placeholder only; both branches overwrite it.
        int tipTextRes = -1;
        if (importantStatus == ImportantStatus.CONFIRMED) {
            tipTextRes = com.nd.sdp.android.im.plugin.importantMsg.R.string.important_msg_plugin_read_tip_confirmed;
        } else {
            tipTextRes = com.nd.sdp.android.im.plugin.importantMsg.R.string.important_msg_plugin_read_tip_un_confirmed;
        }

        String confirmedTime = mChatItemContext.getMessage().getExtraValue("KEY_CONFIRMED_TIME");
        // An empty or missing extra gives 0, which leaves the time string empty in the formatted
        // tip.
        long confirmedT = TextUtils.isEmpty(confirmedTime) ? 0 : Long.parseLong(confirmedTime);
        String confirmedTimeStr = "";
        if (confirmedT > 0) {
            confirmedTimeStr = TimeUtil.getVTLastTime(confirmedT, true);
        }
        // The confirm time, possibly empty, fills the string resource's format argument.
        String showText = mChatItemContext.getContext().getString(tipTextRes, confirmedTimeStr);
        textView.setText(showText);
        // Tags the shared read tip view as used for an important message.
        textView.setTag(com.nd.module_im.R.id.module_im_chat_item_important_tag, true);
        textView.setVisibility(View.VISIBLE);

        TextView tipTextView = findTipTextView();
        if (tipTextView != null) {
            // Hidden first, but still taking space, until the posted check can measure both views
            // after layout.
            tipTextView.setVisibility(View.INVISIBLE);
        }
        // Posting defers the overlap check until the view has been laid out and has screen
        // positions and widths.
        textView.post(new Runnable() {
            @Override
            public void run() {
                TextView tipTextView = findTipTextView();
                TextView confirmView = mChatItemContext.getReadTipView();
                // The views are looked up again because the item may have changed by the time the
                // runnable runs.
                if (tipTextView == null || confirmView == null) {
                    return;
                }

                int[] tipLocation = new int[2];
                tipTextView.getLocationOnScreen(tipLocation);
                int tipRight = tipLocation[0] + tipTextView.getWidth();

                int[] confirmLocation = new int[2];
                confirmView.getLocationOnScreen(confirmLocation);
                int confirmLeft = confirmLocation[0];

                // A tip at x=100 with width 150 ends at 250. If the confirm view starts at 240 the
                // tip is set GONE; at 260 it is shown.
                if (tipRight > confirmLeft) {
                    tipTextView.setVisibility(View.GONE);
                } else {
                    tipTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected ViewGroup.LayoutParams getTipTextViewLayoutParams() {
        // Places the tip below the content parent, left-aligned with it, shifted by the dimension
        // margin. This assumes the content parent sits in a RelativeLayout.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup container = mChatItemContext.getContentParentView();
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, container.getId());
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_LEFT, container.getId());

        int leftMargin = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                com.nd.sdp.android.im.plugin.importantMsg.R.dimen.important_msg_plugin_chat_item_tip_text_left_margin);
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(leftMargin, 0, 0, 0);

        return layoutParams;
    }

    /**
     * Background drawable for the menu bubble, set before the menu is added.
     */
    protected abstract int getMenuLayoutBubbleDrawableRes();

    /**
     * Params used when adding the trigger button to its container.
     */
    protected abstract ViewGroup.LayoutParams getTriggerButtonLayoutParams();

    /**
     * Params used when adding the menu view to its container.
     */
    protected abstract ViewGroup.LayoutParams getMenuLayoutParams();
}
