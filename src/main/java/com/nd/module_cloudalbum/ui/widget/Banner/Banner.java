/*
 * Shows at most three PilotBanner entries as a swipeable carousel with indicator dots and a close
 * button, and hides itself when it has no data. initData trims the list, wraps it in a
 * BannerAdapter and hands that to the BannerPager, then rebuilds the dots, which follow page
 * changes through PageIndicatorListener. Auto-advance is a single posted AutoTurnTask driven by
 * the turning and autoTurningTime fields. startTurning and stopTurning set those fields, and they
 * are called from touch dispatch, attach/detach, initData and the close handler. Closing the
 * current entry reports it to PilotAlbumOperator and removes it from the list that the adapter
 * shares.
 */
package com.nd.module_cloudalbum.ui.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner
 * 轮播
 */

public class Banner extends LinearLayout implements View.OnClickListener{

    private BannerPager mViewPager;
    private LinearLayout mllIndicatorContainer;
    private ImageView mImgClose;

    /**
     * Holds one dot per entry in mData. setPageIndicator rebuilds it, and PageIndicatorListener
     * reads it. It stays empty when there is only one entry.
     */
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private BannerAdapter mPageAdapter;
    private List<PilotBanner> mData;
    private AlbumOwner mAlbumOwner;
    private BannerCloseListener mBannerCloseListener;

    /**
     * This value is in milliseconds because it is passed to postDelayed, so 3000 means one page
     * every three seconds.
     */
    public static final int DEFAULT_AUTO_TURNING_TIME = 3000;
    /**
     * A single runnable instance lets removeCallbacks in stopTurning cancel exactly what
     * startTurning or the task itself posted.
     */
    private AutoTurnTask mBannerTimer;
    /**
     * Holds the last interval given to startTurning. It is reused when a touch ends and whenever
     * AutoTurnTask re-posts itself.
     */
    private long autoTurningTime;
    /**
     * This is true between startTurning and stopTurning. AutoTurnTask checks it before advancing,
     * so a run that is already queued does nothing after a stop.
     */
    private boolean turning;



    private static final int MAX_PAGE_COUNT = 3;//最多显示的轮播页数
    /**
     * startTurning sets this and stopTurning does not clear it, so it only gates the pause and
     * resume done in dispatchTouchEvent.
     */
    private boolean canTurn = false;//是否可以自动轮播

    private String mBizContextId;

    /**
     * Index 0 is the unselected dot and index 1 the selected one, in both setPageIndicator and
     * PageIndicatorListener.
     */
    private final int[] page_indicatorId = {
            R.drawable.cloudalbum_indicator_unselected,
            R.drawable.cloudalbum_indicator_selected
    };

    public Banner(Context context)
    {
        super(context);
        init(context);
    }

    public Banner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Every constructor runs this, so the child views and the timer exist before initData or
     * setPageIndicator uses them.
     */
    private void init(Context context){
        inflate(context, R.layout.cloudalbum_layout_banner,this);
        mViewPager = findViewById(R.id.gad_viewpager);
        mllIndicatorContainer = findViewById(R.id.ll_indicator_container);
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(this);
        mBannerTimer = new AutoTurnTask(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handling this at dispatch level pauses turning even when the child pager consumes the
        // gesture. The event still goes to super, so swiping keeps working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://当用户按住就停止滚动
                if(canTurn){
                    stopTurning();
                }
                break;
            case MotionEvent.ACTION_UP://当用户手离开的时候就继续滚动
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if(canTurn){
                    // Resumes with the interval from the last startTurning call, not the default.
                    this.startTurning(autoTurningTime);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 设置Banner数据，设置最大取三个对象
     * @deprecated 老接口，由调用方直接传入点击监听
     * @see #initData(List, String) 
     * @param datas
     * @param bannerClickLintener
     */
    @Deprecated
    public void initData(List<PilotBanner> datas, BannerAdapter.BannerClickLintener bannerClickLintener) {
        // A null or empty list is ignored and the previous data stays. Unlike the other overload,
        // this one neither changes visibility nor starts turning.
        if(datas != null && datas.size() > 0){
            if (mData == null) {
                mData = new ArrayList<>();
            }else{
                mData.clear();
            }

            if(datas.size() > MAX_PAGE_COUNT){
                for(int i = 0; i < MAX_PAGE_COUNT; i++){
                    mData.add(datas.get(i));
                }
            }else{
                mData.addAll(datas);
            }
            mPageAdapter = new BannerAdapter(getContext(), mData,bannerClickLintener);
            mViewPager.setAdapter(mPageAdapter,true);
            setPageIndicator();
        }
    }

    /**
     * 设置Banner数据，设置最大取三个对象
     * @param datas
     * @param bizContextId
     */
    public void initData(List<PilotBanner> datas, String bizContextId) {
        // The context id is stored even for empty data, and onClick later passes it to
        // closeBanner.
        mBizContextId = bizContextId;
        if(datas != null && datas.size() > 0){
            if (mData == null) {
                mData = new ArrayList<>();
            }else{
                mData.clear();
            }

            // Only the first MAX_PAGE_COUNT entries are kept. With 5 entries only indices 0 to 2
            // are copied, and 2 entries are copied as they are.
            if(datas.size() > MAX_PAGE_COUNT){
                for(int i = 0; i < MAX_PAGE_COUNT; i++){
                    mData.add(datas.get(i));
                }
            }else{
                mData.addAll(datas);
            }
            // The adapter keeps this same list object, so removals made in onClick are visible to
            // it.
            mPageAdapter = new BannerAdapter(getContext(), mData);
            mViewPager.setAdapter(mPageAdapter,true);
            // 设置页面指示器
            setPageIndicator();
            setVisibility(View.VISIBLE);
            // The window token is non-null only while the view is attached. If it is not attached
            // yet, onAttachedToWindow starts turning instead. A single entry never auto-turns.
            if(mData.size() > 1 && getWindowToken() != null){
                this.startTurning(DEFAULT_AUTO_TURNING_TIME);
            }
        }else {
           // 为空则隐藏组件
            mData = null;
            releaseBannerCloseListener();
            setVisibility(View.GONE);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the turning that onDetachedFromWindow stopped, but only when there is more than
        // one entry.
        if(mData != null && mData.size() > 1){
            this.startTurning(DEFAULT_AUTO_TURNING_TIME);
        }
    }

    /**
     * 关闭相册引导
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_close){
            if(mData == null || mData.isEmpty()){
                return;
            }
            // Maps the raw pager item to a list index. For example, item 7 with 3 entries gives 1.
            int position = mPageAdapter.toRealPosition(mViewPager.getCurrentItem());
            PilotAlbumOperator.getInstance().closeBanner(mAlbumOwner, mData.get(position), -1, mBizContextId);
            // For the last remaining entry the whole banner is hidden instead of emptying the
            // pager.
            if(mData.size() == 1){
                setVisibility(GONE);
                stopTurning();
            }else{
                // Removing the entry shrinks the list shared with the adapter. Setting the adapter
                // again makes the pager rebuild its pages for the new count, and the view then
                // returns to the first entry.
                mData.remove(position);
                setPageIndicator();
                mViewPager.setAdapter(mPageAdapter);
                mViewPager.setCurrentItem(0);
            }
            if(mBannerCloseListener != null){
                mBannerCloseListener.notifyManualClosed();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the queued task so no page changes are posted while the view is off-screen.
        this.stopTurning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is fixed at 40% of the offered width, so 1000 px wide gives 400 px. It is
        // passed as EXACTLY so the pager fills it.
        int height = (int)(width * 0.4);
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }

    /**
     * 释放轮播图的监听
     */
    public void releaseBannerCloseListener(){
        // This only detaches the click listener from the current adapter and drops the close
        // listener.
        if(mBannerClickLintener != null && mPageAdapter != null){
            mPageAdapter.unRegisterBannerClickLintener();
        }
        if(mBannerCloseListener != null){
            mBannerCloseListener = null;
        }
    }

    public interface BannerCloseListener {
        void notifyManualClosed();

        void notifyUploadClosed(int position);
    }

    /**
     * Only the adapter that exists at call time gets the internal click listener. An adapter
     * created by a later initData call has none until this method is called again.
     */
    public void setBannerCloseListener(BannerCloseListener listener) {
        mBannerCloseListener = listener;
        if (mPageAdapter != null) {
            mPageAdapter.registerBannerClickLintener(mBannerClickLintener);
        }
    }

    /**
     * Receives an index the adapter has already mapped with toRealPosition and forwards it to
     * notifyUploadClosed.
     */
    private final BannerAdapter.BannerClickLintener mBannerClickLintener = new BannerAdapter.BannerClickLintener() {
        @Override
        public void onBannerClick(int position) {
            mBannerCloseListener.notifyUploadClosed(position);
        }
    };

    /**
     * Removes the old dots and adds none for null data or a single entry, so one page shows no
     * indicator.
     */
    public void setPageIndicator() {
        mllIndicatorContainer.removeAllViews();
        mPointViews.clear();
        if (mData == null || mData.size() == 1) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            ImageView imageview = new ImageView(getContext());
            // The first highlighted dot comes from the pager's current list index.
            imageview.setImageResource(i == mViewPager.getRealItem() ? page_indicatorId[1]
                    : page_indicatorId[0]);
            mPointViews.add(imageview);
            int indicatorSize = (int)getContext().getResources().getDimension(R.dimen.cloudalbum_indicator_width);
            mllIndicatorContainer.addView(imageview, indicatorSize, indicatorSize);// 添加圆点视图
            LayoutParams imageParams = (LayoutParams) imageview
                    .getLayoutParams();
            // These margins are raw pixel values, not dimension resources.
            imageParams.leftMargin = 8;
            imageParams.rightMargin = 8;
            imageview.setLayoutParams(imageParams);
        }
        // This goes through BannerPager's overridden setOnPageChangeListener, so the listener
        // receives list indices rather than raw pager positions.
        mViewPager.setOnPageChangeListener(new PageIndicatorListener(mPointViews));
    }


    public void setmAlbumOwner(AlbumOwner mAlbumOwner) {
        this.mAlbumOwner = mAlbumOwner;
    }

    /**
     * On each selection, highlights the dot whose index equals the selected list index and resets
     * every other dot.
     */
    class PageIndicatorListener implements ViewPager.OnPageChangeListener {

        private ArrayList<ImageView> pointViews;

        public PageIndicatorListener(ArrayList<ImageView> imgs) {
            this.pointViews = imgs;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < pointViews.size(); i++) {
                pointViews.get(i).setImageResource(
                        arg0 == i ? page_indicatorId[1] : page_indicatorId[0]);
            }
        }
    }

    /**
     * Any running cycle is stopped first, so at most one task is queued. Returns this so calls can
     * be chained.
     */
    public Banner startTurning(long turningTime)
    {
        if(turning){
            stopTurning();
        }
        canTurn = true;
        autoTurningTime = turningTime;
        turning = true;
        this.postDelayed(mBannerTimer, turningTime);

        return this;
    }

    public void stopTurning()
    {
        turning = false;
        this.removeCallbacks(mBannerTimer);
    }

    /**
     * The task is static and holds a WeakReference, so a queued run does not keep the banner
     * alive. Each run moves one page forward and re-posts itself while turning is set. A looping
     * adapter's huge page count lets the current item keep growing.
     */
    static class AutoTurnTask implements Runnable
    {
        private final WeakReference<Banner> bannerRef;

        AutoTurnTask(Banner banner)
        {
            bannerRef = new WeakReference<Banner>(banner);
        }

        @Override
        public void run()
        {
            Banner banner = bannerRef.get();
            if (null == banner || null == banner.mViewPager)
            {
                return;
            }
            if (banner.turning)
            {
                int n = banner.mViewPager.getCurrentItem() + 1;
                banner.mViewPager.setCurrentItem(n);
                banner.postDelayed(banner.mBannerTimer, banner.autoTurningTime);
            }
        }
    }
}
