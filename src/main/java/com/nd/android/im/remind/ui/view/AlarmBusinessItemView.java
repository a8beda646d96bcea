/*
 * Shows one business module as a clickable row whose title comes from the subclass and whose dot
 * marks unfinished reminders for that business. setData sets the title, cancels any earlier count
 * request, then loads the count on the network scheduler and shows or hides the dot on the main
 * thread. The count comes from the server when the network is available, and that value is cached
 * per business code so that an offline load can show the last known count. Subclasses supply the
 * title, icon and click action; the adapter calls setData and setDividerStyle on bind, and
 * detaching cancels the pending request.
 */
package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.basicService.AlarmExpireCheck;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 业务模块项基类
 */
public abstract class AlarmBusinessItemView extends LinearLayout {

    private IAlarmBusiness mData;
    private TextView mTvTitle;
    private View mUnfinishedView;
    private View mDividerLight;
    private View mDividerDark;
    /**
     * Request for the unfinished count; it is replaced on each setData and cancelled on detach, so
     * a recycled row does not receive the count of its previous business.
     */
    private Subscription mSubscription;
    /**
     * Prefix of the cached count key, with the business code appended, so business code "abc" is
     * stored under UNFINISHED_REMIND_COUNT_abc.
     */
    private static final String KEY_UNFINISHED_REMIND_COUNT = "UNFINISHED_REMIND_COUNT_";

    public AlarmBusinessItemView(Context context) {
        super(context);
        // initView must run before initEvent and before any setData, because setData writes to the
        // title view that initView looks up.
        initView();
        initEvent();
    }

    protected void initView() {
        // Inflates the row layout directly into this LinearLayout (attach is true), so the child
        // views found below belong to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.alarm_item_business, this, true);
        // Forces full width and content height whether or not params were already set, so each row
        // stretches across the list.
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mDividerDark = findViewById(R.id.view_divider_dark);
        mDividerLight = findViewById(R.id.view_divider_light);
        // The tvDot view is the unfinished-reminder marker that the count request shows or hides.
        mUnfinishedView = findViewById(R.id.tvDot);
    }

    protected void initEvent() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row is the click target; what the click does is decided by the
                // subclass.
                doOnClick();
            }
        });
    }

    public void setData(IAlarmBusiness data) {
        mData = data;
        mTvTitle.setText(getItemTitle());
        // Cancel the previous request first, or a slower earlier request could finish after this
        // one and set the dot for the old business.
        RxJavaUtils.doUnsubscribe(mSubscription);
        final IAlarmBusiness business = data;
        mSubscription = Observable.create(new Observable.OnSubscribe<UnfinishedRemindCountBean>() {
            @Override
            public void call(Subscriber<? super UnfinishedRemindCountBean> subscriber) {
                try {
                    // Runs on the network scheduler because the lookup may make an HTTP call.
                    UnfinishedRemindCountBean bean = getUnfinishedRemindCount(business.getBizCode());
                    if (bean != null) {
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                        return;
                    }
                    // A null count is sent to the same catch block as a failed lookup.
                    throw new DaoException(0, "get unfinished remind count failed");
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UnfinishedRemindCountBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides the marker when the stream reports an error.
                        mUnfinishedView.setVisibility(GONE);
                    }

                    @Override
                    public void onNext(UnfinishedRemindCountBean bean) {
                        // Any positive count shows the dot and anything else hides it, so a count
                        // of 3 shows it and a count of 0 hides it.
                        if (bean.getCount() > 0) {
                            mUnfinishedView.setVisibility(VISIBLE);
                        } else {
                            mUnfinishedView.setVisibility(GONE);
                        }
                    }
                });
    }

    private UnfinishedRemindCountBean getUnfinishedRemindCount(String bizCode) throws DaoException {
        String key = KEY_UNFINISHED_REMIND_COUNT + bizCode;
        // When offline, the count is built from the cached value for this business instead of
        // calling the server; that value is whatever the last successful online call stored.
        if (!NetworkUtils.isNetworkAvaiable(getContext())) {
            UnfinishedRemindCountBean bean = new UnfinishedRemindCountBean();
            bean.setCount(BusinessConfig.getInstance().getInt(key));
            Log.d("REMIND_BUSINESS_ABI", "UnfinishedRemindCount from local: " + bizCode + ":" + bean.getCount());
            return bean;
        }

        IRemindHttpService iRemindHttpService = RemindServiceFactory.getInstance().getRemindHttpService();
        int expireDay=AlarmExpireCheck.getExpireDay();
        UnfinishedRemindCountBean countBean = iRemindHttpService.getUnFinishedRemindCount(bizCode,expireDay);
        if (countBean != null) {
            Log.d("REMIND_BUSINESS_ABI", "UnfinishedRemindCount from server: " + bizCode + ":" + countBean.getCount());
            // Caches the server count for later offline loads; a null result leaves the previous
            // cached value untouched and is returned as null.
            BusinessConfig.getInstance().saveInt(key, countBean.getCount());
        }
        return countBean;
    }

    /**
     * The last row shows the light divider and every other row the dark one, so exactly one of the
     * two is visible.
     */
    void setDividerStyle(boolean isLastItem) {
        mDividerDark.setVisibility(isLastItem ? GONE : VISIBLE);
        mDividerLight.setVisibility(isLastItem ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the count request so that its callbacks cannot touch this view after it leaves
        // the window.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    /**
     * 模块点击时的回调方法，由子类实现
     */
    protected abstract void doOnClick();

    protected abstract int getIconResId();

    /**
     * Read on each setData call to fill the title.
     */
    protected abstract String getItemTitle();

}
