/*
 * Shows a carousel of ad pages that loads its data off the main thread, builds a pager with
 * indicator dots, and advances pages on a timer. A refreshAsync call runs FetchDataTask, which
 * returns the cached AdSimple for the current user, place, language and size, or fetches and
 * caches a remote copy when the cache is missing or past its deadline. The result goes to
 * onRefreshUI, which rebuilds the adapter and indicator, sizes and shows the view, and starts the
 * timer. Timer ticks run on a scheduled executor thread and only move mCurrentPageIndex, then post
 * a message so AdHandler calls setCurrentItem on the handler's thread. Page positions below 1 or
 * above the actual item count snap back to the opposite end, so paging loops.
 */
package com.nd.android.social.advert.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.service.AdService;
import com.nd.android.social.advert.R;
import com.nd.android.social.advert.util.CommomUtil;
import com.nd.commonResource.activity.WebViewActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import utils.AfWebViewUtils;
import utils.LanguageUtils;
import utils.urlParam.UrlMacroparameterUtils;

/**
 * 广告轮播View
 */
public class AdvertView extends RelativeLayout
{
    /**
     * Replaced with a new adapter on every successful refresh; the timer task and page listener
     * read its counts.
     */
    private AdvertPagerAdapter mPageAdapter;

    /**
     * Created in the constructor, so timer messages and the parse-error toast run on the thread
     * that built the view.
     */
    private AdHandler mHandler;

    private ViewPager mViewPager;

    private UrlMacroparameterUtils.UrlParamValue mUrlParamValue;

    /**
     * Shared between the timer thread, which changes it, and the page listener and AdHandler,
     * which read or set it on the handler's thread.
     */
    public int mCurrentPageIndex;

    /**
     * The one message type AdHandler receives; each message moves the pager to mCurrentPageIndex.
     */
    private static final int MSG_FOR_CANCEL = 1;

    /**
     * Stays null until a non-empty, non-closed result arrives; the close handler, page listener
     * and timer restarts all read it.
     */
    private AdSimple mData;

    private LinearLayout mPagerIndicator;

    private OnAdvertViewClosedListener mOnAdvertViewClosedListener;

    private ImageView ivCloseBtn;

    private RelativeLayout mRlViewContainer;

    /**
     * Comes from the sign-view event on the first refresh that asks for it, and is reused on later
     * refreshes.
     */
    private View mMoreView;

    // 轮播指示点的背景资源
    private int mAdvertIndicatorPointBgRes = R.drawable.advert_indicator_point_selector;

    private Context mContext;

    private AdService mAdService;

    /**
     * 默认展示方式广告点击监听
     */
    private OnAdvertItemDefaultClickedListener mOnAdvertItemDefaultClickedListener;

    private OnViewPagerTouchListener mOnViewPagerTouchListener;

    /**
     * Returns the listener that the pager's touch handler forwards events to.
     */
    public OnViewPagerTouchListener getOnViewPagerScroll() {
        return mOnViewPagerTouchListener;
    }

    public void setOnViewPagerScroll(OnViewPagerTouchListener pOnViewPagerTouchListener) {
        this.mOnViewPagerTouchListener = pOnViewPagerTouchListener;
    }

    /**
     * 设置默认的广告点击监听
     * @param pOnAdvertItemDefaultClickedListener
     */
    public void  setOnAdvertItemDefaultClickedListener (OnAdvertItemDefaultClickedListener pOnAdvertItemDefaultClickedListener) {
        this.mOnAdvertItemDefaultClickedListener = pOnAdvertItemDefaultClickedListener;
    }

    /**
     * 是否需要更多视图
     */
    private boolean mbNeedMoreView;

    /**
     * Each shorter constructor passes null attributes and a zero style down to the three-argument
     * one.
     */
    public AdvertView(Context context)
    {
        this(context, null);
    }

    public AdvertView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AdvertView(Context mContext, AttributeSet attrs, int defStyle)
    {
        super(mContext, attrs, defStyle);
        // Kept for inflating indicators, reading dimensions, opening pages and the network check
        // in the fetch task.
        this.mContext = mContext;
        mAdService = new AdService();
        mHandler = new AdHandler(this);
        initView(mContext);
    }

    /**
     * Set on each refresh and passed to the fetch task as the cache key's language; a fresh remote
     * result is also tagged with it.
     */
    private String mCurLanguage;
    /**
     * 初始化视图控件
     *
     * @param context
     */
    private void initView(Context context)
    {
        // Inflates into this view, so the ids below are looked up among its own children.
        LayoutInflater.from(context).inflate(R.layout.advert_widget_view, this, true);
        mPagerIndicator = (LinearLayout) findViewById(R.id.advert_ll_indicator);

        ivCloseBtn = (ImageView) findViewById(R.id.advert_iv_close);
        ivCloseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAdvertViewClose();
            }
        });
        mRlViewContainer = (RelativeLayout) findViewById(R.id.rlViewContainer);
        mViewPager = (ViewPager) findViewById(R.id.advert_view_pager);
        //将焦点转移到viewPager上
        mViewPager.setFocusable(true);
        // A placeholder adapter built only from the context, so the pager has an adapter before
        // any data is loaded.
        mPageAdapter = new AdvertPagerAdapter(context);
        mPageAdapter.setOnAdvertItemClickedListener(mOnAdvertItemClickedListener);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setOnPageChangeListener(new AdsPageChangeListener());
        // Stays hidden until onRefreshUI gets a non-empty, non-closed result.
        setVisibility(View.GONE);
        // Passes each down, move, up and cancel event to the optional listener without taking it.
        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View pView, MotionEvent pEvent) {
                switch (pEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://当屏幕检测到第一个触点按下之后就会触发到这个事件。
                        if (mOnViewPagerTouchListener != null) {
                            mOnViewPagerTouchListener.OnTouchDown(pView, pEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE://当触点在屏幕上移动时触发
                        if (mOnViewPagerTouchListener != null) {
                            mOnViewPagerTouchListener.OnTouchMove(pView, pEvent);
                        }
                        break;
                    case MotionEvent.ACTION_UP://当触点松开时触发
                        if (mOnViewPagerTouchListener != null) {
                            mOnViewPagerTouchListener.OnTouchUp(pView, pEvent);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL://触摸事件被取消时触发
                        if (mOnViewPagerTouchListener != null) {
                            mOnViewPagerTouchListener.OnTouchCancel(pView, pEvent);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works when a
                // listener is set.
                return false;
            }
        });
        this.setFocusable(true);
        //viewpager 自身不参与无障碍，由 AdvertView 提供内容描述
        mViewPager.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * 启动Ad提供的信息, 开始更新界面
     */
    public void refreshAsync(String adPlaceId)
    {
        // Uses an empty target and no more-view.
        refreshAsync("", adPlaceId, false);
    }

    public void refreshAsync(String target, String adPlaceId)
    {
        refreshAsync(target, adPlaceId, false);
    }

    /**
     * 启动Ad提供的信息, 开始更新界面
     *
     * @param adPlaceId
     * @param needMoreView 是否需要更多
     */
    public void refreshAsync(String adPlaceId, boolean needMoreView) {
        // Same as the two-argument form with an empty target.
        refreshAsync("", adPlaceId, needMoreView);
    }

    /**
     * 启动Ad提供的信息, 开始更新界面
     *
     * @param adPlaceId
     * @param needMoreView 是否需要更多视图
     */
    public void refreshAsync(String target, String adPlaceId, boolean needMoreView)
    {
        // Width and height of "0" are passed on to both the cache lookup and the remote request.
        refreshAsync(target, adPlaceId, needMoreView, "0","0");
    }

    /**
     * Cached user id; getCurUid fills it once and then keeps any positive value.
     */
    private long uid;

    public void refreshAsync(String target, String adPlaceId, boolean needMoreView, String width, String height)
    {
        // Read later in onRefreshUI on the main thread, after the task finishes.
        mbNeedMoreView = needMoreView;
        mCurLanguage = ClientResourceUtils.getAppMafAcceptLanguage();
        // Parameter order is target, place id, language, width, height; doInBackground reads them
        // as params[0] to params[4].
        new FetchDataTask()
                .execute(new String[]{target,adPlaceId,mCurLanguage, width, height});
    }

    private void onRefreshUI(AdSimple pAdSimple)
    {
        // Stops any running carousel first, so an old schedule never keeps ticking against the new
        // adapter or a hidden view.
        stopTimer();
        if (pAdSimple == null || pAdSimple.getItems() == null || pAdSimple.getItems().size() == 0)
        {
            setVisibility(View.GONE);
            return;
        } else if (pAdSimple.isClosed())
        {
            setVisibility(View.GONE);
            return;
        }
        mData = pAdSimple;
        int closeFlag = mData.getCloseFlag();
        // Only a close flag of exactly 1 shows the close button; any other value hides it.
        if (1 == closeFlag)
        {
            ivCloseBtn.setVisibility(View.VISIBLE);
        } else
        {
            ivCloseBtn.setVisibility(View.GONE);
        }
        // Reverses the list returned by getItems in place, so the adapter built below sees the
        // reversed order.
        if (LanguageUtils.isArabic()) {
            //阿拉伯语下倒序排列
            Collections.reverse(mData.getItems());
        }
        // The adapter and its click listener are rebuilt each time, since the constructor's
        // placeholder has no items.
        mPageAdapter = new AdvertPagerAdapter(mContext, mData.getItems());
        mPageAdapter.setOnAdvertItemClickedListener(mOnAdvertItemClickedListener);
        mViewPager.setAdapter(mPageAdapter);
        // One dot for each real item; a single item gets no dots.
        initPageIndicator(mPageAdapter.getActualCount());
        int initItemIndex = 0;
        if (LanguageUtils.isArabic()) {
            // With 3 items the start index is 3 for Arabic and 1 otherwise; with 1 item both give
            // 0, where no looping is needed.
            initItemIndex = mPageAdapter.getActualCount() > 1 ? mPageAdapter.getActualCount() : 0;
        } else {
            initItemIndex = mPageAdapter.getActualCount() > 1 ? 1 : 0;
        }
        // Jumps without animation so the first page appears at once.
        mViewPager.setCurrentItem(initItemIndex, false);


        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height is taken from the data here, but onMeasure replaces it with a ratio-based height
        // whenever the data has a nonzero width and height.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = mData.getHeight();

        setVisibility(View.VISIBLE);
        // A time interval of zero or less means startTimer schedules nothing.
        startTimer(mData.getTimeInterval());
        if (mbNeedMoreView) {
            // On the first run, asks the sign-view event for a view under the "button" key and
            // adds it to the container only if it really is a View.
            if(mMoreView == null) {
                MapScriptable[] result = AppFactory.instance().triggerEventSync  (
                        mContext, "event_pblcomponent_get_sign_view", null);
                if( result != null && result.length > 0 && result[0].get("button") instanceof View) {
                    mMoreView = (View)result[0].get("button");
                    mRlViewContainer.addView(mMoreView);
                }
            } else {
                // Later runs hand the existing view back through the same event under "button"
                // instead of adding it again.
                MapScriptable rlt = new MapScriptable<>();
                rlt.put("button", mMoreView);
                AppFactory.instance().triggerEventSync(mContext, "event_pblcomponent_get_sign_view", rlt);
            }
        }
    }

    /**
     * Default click handling: calls the optional before hook, fills URL macros, then opens a valid
     * web URL in the web view and sends anything else to page navigation.
     */
    private OnAdvertItemClickedListener mOnAdvertItemClickedListener = new OnAdvertItemClickedListener()
    {

        @Override
        public void onClicked(AdItem pItem, String pUrl) {
            if (mOnAdvertItemDefaultClickedListener != null) {
                mOnAdvertItemDefaultClickedListener.onBeforeClicked(pItem, pUrl);
            }
            // Macros are filled from mUrlParamValue first, then the component replaces them, and
            // the result is what gets opened and what the after hook receives.
            String replacedUrl = UrlMacroparameterUtils.replaceUrlParam(pUrl, mUrlParamValue);
            String formatUrl = UrlMacroparameterUtils.getUrlReplaceResultFromComponent(getContext(), replacedUrl);
            if (WebViewActivity.isValidUrl(formatUrl)) {
                AfWebViewUtils.startAfWebView(mContext, formatUrl);
            } else {
                AppFactory.instance().goPage(getContext(), formatUrl);
            }
            if (mOnAdvertItemDefaultClickedListener != null) {
                mOnAdvertItemDefaultClickedListener.onAfterClicked(pItem, formatUrl);
            }
        }
    };

    /**
     * Hooks around the default click handling; the after hook receives the formatted URL, not the
     * raw one.
     */
    public static interface OnAdvertItemDefaultClickedListener {

        /**
         * 广告点击之前
         *
         * @param pItem
         * @param pUrl
         */
        void onBeforeClicked(AdItem pItem, String pUrl);


        /**
         * 广告点击之后
         *
         * @param pItem
         */
        void onAfterClicked(AdItem pItem, String formatUrl);

    }

    public static interface OnAdvertItemClickedListener
    {
        void onClicked(AdItem pItem, String pUrl);
    }

    /**
     * Replaces the default click handling only for adapters built afterwards; the current adapter
     * keeps the listener it was given.
     */
    public void setOnAdvertItemClickedListener(OnAdvertItemClickedListener pOnAdvertItemClickedListener)
    {
        mOnAdvertItemClickedListener = pOnAdvertItemClickedListener;
    }

    public void setUrlParamValue(UrlMacroparameterUtils.UrlParamValue pUrlParamValue) {
        mUrlParamValue = pUrlParamValue;
    }

    public void setOnAdvertViewClosedListener(OnAdvertViewClosedListener pOnAdvertViewClosedListener)
    {
        mOnAdvertViewClosedListener = pOnAdvertViewClosedListener;
    }

    public static interface OnAdvertViewClosedListener
    {
        void onClosed();
    }

    /**
     * Hides the view, marks the data closed and saves that state, so later refreshes with this
     * data stay hidden, and then stops the timer.
     */
    private void onAdvertViewClose()
    {
        setVisibility(View.GONE);
        mData.setIsClosed(true);
        mAdService.updateAdCloseState(mData);
        stopTimer();
        if (mOnAdvertViewClosedListener != null)
        {
            mOnAdvertViewClosedListener.onClosed();
        }
    }

    /**
     * Rebuilds the dots only for two or more items; otherwise it just hides the dot row.
     */
    private void initPageIndicator(int pSize)
    {
        if (pSize > 1)
        {
            mPagerIndicator.removeAllViews();
            for (int i = 0; i < pSize; i++)
            {
                View indicator = new View(mContext);
                indicator.setBackgroundResource(mAdvertIndicatorPointBgRes);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.weibo_ads_point_size),
                        (int) mContext.getResources().getDimension(R.dimen.weibo_ads_point_size));
                // Margins are raw pixels, not dimension resources.
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                indicator.setLayoutParams(layoutParams);
                mPagerIndicator.addView(indicator);
            }
            // Selects the first dot; onPageSelected keeps it in step later.
            setPageIncicatorCursor(0);
            if (mPagerIndicator.getVisibility() != View.VISIBLE)
            {
                mPagerIndicator.setVisibility(View.VISIBLE);
            }
        } else if (mPagerIndicator.getVisibility() == View.VISIBLE)
        {
            mPagerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a zero-based item index and selects the matching dot; it does nothing while the dot
     * row is hidden.
     */
    private void setPageIncicatorCursor(int pVidibleIndex)
    {
        if (mPagerIndicator.getVisibility() == View.VISIBLE)
        {
            int i = pVidibleIndex;
            // The modulo keeps any index in range of the dot count.
            int index = i % mPagerIndicator.getChildCount();
            if (LanguageUtils.isArabic()) {
                final int childCount = mPagerIndicator.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    // Arabic mirrors the dots: with 3 dots, index 0 selects the child at j = 2.
                    mPagerIndicator.getChildAt(j).setSelected(index == (childCount - j - 1));
                }
            } else {
                for (int j = 0; j < mPagerIndicator.getChildCount(); j++) {
                    mPagerIndicator.getChildAt(j).setSelected(index == j);
                }
            }
        }
    }

    /**
     * Snaps the loop's edge positions back, updates the dots and accessibility text, and pauses
     * the timer while the user drags.
     */
    private class AdsPageChangeListener implements ViewPager.OnPageChangeListener
    {

        private boolean isManual;

        @Override
        public void onPageScrolled(int pArg0, float pArg1, int pArg2)
        {
        }

        @Override
        public void onPageSelected(int pArg0)
        {
            // With one item there is no loop, so no snapping, dots or announcement take place.
            if (mPageAdapter.getActualCount() > 1)
            {
                int currentPoint = pArg0;
                // With 3 items, position 0 snaps to 3 and position 4 snaps to 1; positions 1 to 3
                // stay as they are.
                if (pArg0 < 1)
                {
                    currentPoint = mPageAdapter.getActualCount();
                } else if (pArg0 > mPageAdapter.getActualCount())
                {
                    currentPoint = 1;
                }
                // The snap is not animated, so the jump from an edge position to its twin is not
                // visible.
                mViewPager.setCurrentItem(currentPoint, false);
                mCurrentPageIndex = currentPoint;
                // Pager positions start at 1, so position 1 maps to dot index 0.
                setPageIncicatorCursor(currentPoint - 1);

                //更改广告 viewpager 的content description
                String url = String.format(getContext().getString(R.string.social_advert_content),
                        currentPoint, mPageAdapter.getActualCount());
                // The pager is hidden from accessibility, so this view carries the "item n of
                // count" text and announces each change.
                AdvertView.this.setContentDescription(url);
                AdvertView.this.announceForAccessibility(url);
            }
        }

        @Override
        public void onPageScrollStateChanged(int pArg0)
        {
            switch (pArg0)
            {
                // A drag marks the scroll as manual and stops the timer, so the timer does not
                // move the page while the finger is down.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isManual = true;
                    stopTimer();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Only a drag restarts the timer; timer-driven page changes never set
                    // isManual, so they do not reschedule.
                    if (isManual)
                    {
                        startTimer(mData.getTimeInterval());
                        isManual = false;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private ScheduledExecutorService mSchedule;

    /**
     * Runs on the executor thread: it only changes the index, then hands the page change to
     * AdHandler.
     */
    private class AdsTimerTask implements Runnable
    {

        @Override
        public void run()
        {
            synchronized (mViewPager)
            {
                // Does nothing while the adapter has no pages.
                if (mPageAdapter.getCount() > 0)
                {
                    if (LanguageUtils.isArabic()) {
                        // Arabic moves backwards; once the index goes below 0 it wraps to the
                        // actual item count.
                        mCurrentPageIndex--;
                        if (mCurrentPageIndex < 0) {
                            mCurrentPageIndex = mPageAdapter.getActualCount();
                        }
                    } else {
                        mCurrentPageIndex++;
                        // Otherwise the index moves forward and wraps to 1 once it reaches the
                        // adapter's count.
                        if (mCurrentPageIndex >= mPageAdapter.getCount()){
                            mCurrentPageIndex = 1;
                        }
                    }
                    mHandler.obtainMessage(MSG_FOR_CANCEL).sendToTarget();
                }
            }
        }
    }

    /**
     * Delay is in seconds and is used both as the first delay and the period; zero or less leaves
     * the current timer as it is.
     */
    public void startTimer(int pDeley)
    {
        if (pDeley > 0)
        {
            // Stops any earlier executor first, so only one schedule is live at a time.
            stopTimer();
            mSchedule = Executors.newSingleThreadScheduledExecutor();
            mSchedule.scheduleAtFixedRate(new AdsTimerTask(), pDeley, pDeley, TimeUnit.SECONDS);
            // tcount goes up on each start and down on each stop, so the log shows how many
            // schedules are live.
            Log.d("@@@", "startTimer: " + ++tcount);
        }
    }

    /**
     * 开始广告轮播
     */
    public void startPlayAdvert()
    {
        if (mData != null) {
            startTimer(mData.getTimeInterval());
        }
    }

    int tcount = 0;

    /**
     * Shuts the executor down and removes queued page-change messages, so a tick already sent
     * cannot move the page after stopping.
     */
    public void stopTimer()
    {
        if (mSchedule != null && !mSchedule.isShutdown())
        {
            mSchedule.shutdown();
            Log.d("@@@", "stopTimer: " + --tcount);
        }
        mHandler.removeMessages(MSG_FOR_CANCEL);
    }

    /**
     * 停止广告轮播
     */
    public void stopPlayAdvert()
    {
        stopTimer();
    }

    /**
     * Holds the view through a weak reference, so queued messages do not keep a detached view
     * alive, and skips the message once the view is gone.
     */
    private static class AdHandler extends Handler
    {
        private WeakReference<AdvertView> mAdsView;

        public AdHandler(AdvertView pAdsView)
        {
            mAdsView = new WeakReference<AdvertView>(pAdsView);
        }

        @Override
        public void handleMessage(Message msg)
        {
            AdvertView mTrainBanner = mAdsView.get();
            if (mTrainBanner != null)
            {
                // Uses the one-argument setCurrentItem, so the move takes the pager's default
                // animation, unlike the snaps in onPageSelected.
                mTrainBanner.mViewPager.setCurrentItem(mTrainBanner.mCurrentPageIndex);
            }
        }
    }

    /**
     * 补偿View的大小，保持与广告上传设置的宽高显示比例一致
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;

        // Height follows the data's aspect ratio: a measured width of 1080 with data 750 by 300
        // gives a ratio of 2.5 and an exact height of 432.
        if (mData.getWidth() != 0 && mData.getHeight() != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / (mData.getWidth() * 1.0f / mData
                    .getHeight()));
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Places the more view on the right after each size change, using the new height to choose
        // vertical centring or bottom alignment.
        if (mMoreView != null) {
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMoreView.getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.advert_more_view_right_margin);
                // Heights of 202 pixels or less center the view vertically; taller views
                // bottom-align it with a 51-pixel margin. Each branch clears the other rule.
                if (h <= 202) {//高度较小时垂直居中
                    params.bottomMargin = 0;
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                } else {//否则贴底显示
                    params.bottomMargin = 51;
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                }
                mMoreView.setLayoutParams(params);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Reattaching restarts the carousel when data exists, to match the stop on detach.
        super.onAttachedToWindow();
        Log.d("@@@", "onAttachedToWindow");
        if (mData != null) {
            startTimer(mData.getTimeInterval());
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Log.d("@@@", "onDetachedFromWindow");
        stopTimer();
    }

    /**
     * Chooses between cached and remote ad data off the main thread, then hands the result to
     * onRefreshUI on the main thread.
     */
    private class FetchDataTask extends AsyncTask<String, Void, AdSimple>
    {

        @Override
        protected AdSimple doInBackground(String... params)
        {
            // The cache key is user id, place id, language, width and height; the target is used
            // only for the remote request.
            AdSimple cachedData = mAdService.getAdSimpleCache(getCurUid(),params[1],params[2], params[3], params[4]);
            AdSimple targetData = cachedData;
            try
            {
                if (cachedData != null)
                {
                    String deadline = cachedData.getCachedDeadline();
                    // A valid cache is used as it is; it is refreshed only when it is past its
                    // deadline and the network check passes.
                    if(isOutOfTime(mContext, deadline) && CommomUtil.judgeNetWorkStatus(mContext))
                    {
                        AdSimple adSimpleRemote  = mAdService.getAdSimple(params[0],params[1],params[3], params[4]);
                        if (adSimpleRemote != null) {
                            adSimpleRemote.setUid(getCurUid());
                        }
                        // The cache entry is updated by the old entry's id, and the remote result
                        // is returned even when it is null.
                        mAdService.updateAdCache(cachedData.getId(), adSimpleRemote);
                        targetData = adSimpleRemote;
                    }
                } else if (CommomUtil.judgeNetWorkStatus(mContext)) {
                    AdSimple adSimpleRemote  = mAdService.getAdSimple(params[0],params[1],params[3], params[4]);
                    if (adSimpleRemote != null) {
                        // Only a first insert tags the result with the language; the update path
                        // above sets just the user id.
                        adSimpleRemote.setLocale(mCurLanguage);
                        adSimpleRemote.setUid(getCurUid());
                    }
                    mAdService.insertAdCache(adSimpleRemote);
                    targetData = adSimpleRemote;
                } else { //无网并且本地没有缓存，直接返回null
                    targetData = null;
                }
            } catch (DaoException e) {
                Log.e("@@@", "FetchDataTask error: " + e.getMessage());
                e.printStackTrace();
            }
            return targetData;
        }


        /**
         *  判定是否过期
         * @param deadline 数据过期的最后期限
         * @return false 表示未过期
         */
        private boolean isOutOfTime(Context mContext, String deadline) {
            boolean r = false;
            // The pattern expects a numeric zone offset at the end, so the deadline is compared as
            // an absolute instant.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                Date gmtDate = sdf.parse(deadline);
                Calendar cal = Calendar.getInstance();
                cal.setTime(gmtDate);
                long timeMillis = cal.getTimeInMillis();
                Log.d("@@@", (System.currentTimeMillis() >= timeMillis)
                        + " 缓存过期时间: "+ cal.getTime().toLocaleString());
                // Expired means now is at or after the deadline.
                r = System.currentTimeMillis() >= timeMillis ? true : false;
            } catch (ParseException e) {
                final Context toastContext = mContext;
                // Posted to mHandler because this runs on the task's background thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(toastContext, "server time formate error!", Toast.LENGTH_LONG).show();
                    }
                });
                e.printStackTrace();
            }
            return r;
        }

        @Override
        protected void onPostExecute(AdSimple result)
        {
            onRefreshUI(result);
        };
    };

    /**
     * Reads the signed-in user's id only while the cached uid is zero or less, and returns 0 when
     * nobody is signed in.
     */
    private long getCurUid(){
      if(uid <= 0 && UCManager.getInstance().getCurrentUser() != null &&
              UCManager.getInstance().getCurrentUser().getUser() != null){
            uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return uid;
    }

    public int getAdvertIndicatorPointBgRes()
    {
        return mAdvertIndicatorPointBgRes;
    }

    /**
     * Affects only dots built by later refreshes, since existing dots keep their background.
     */
    public void setAdvertIndicatorPointBgRes(int pAdvertIndicatorPointBgRes)
    {
        mAdvertIndicatorPointBgRes = pAdvertIndicatorPointBgRes;
    }
    
    /**
     * Receives the pager's raw touch events; the events still go on to the pager.
     */
    public interface OnViewPagerTouchListener {
        public void OnTouchDown(View pView, MotionEvent pEvent);

        public void OnTouchMove(View pView, MotionEvent pEvent);

        public void OnTouchUp(View pView, MotionEvent pEvent);

        public void OnTouchCancel(View pView, MotionEvent pEvent);
    }
}
