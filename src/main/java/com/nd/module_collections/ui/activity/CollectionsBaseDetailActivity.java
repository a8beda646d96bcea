/*
 * Base screen for one saved favorite. onCreate builds the shared frame of toolbar, avatar, name
 * and date views, tag row and content area, then calls the subclass hooks setContentViewId,
 * initView and initData in that order. Subclasses fill the top views with setTopbarContent and the
 * tag row with initTags or setTags, which store the favorite that the refresh receiver matches by
 * favId while it is registered between onCreate and onDestroy. On delete, the position and
 * favorite go back to the opener as the activity result.
 */
package com.nd.module_collections.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.presenter.CollectionsDetailPresenter;
import com.nd.module_collections.ui.presenter.impl.CollectionsDetailPresenterImpl;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.ThemeUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.module_collections.ui.widget.TagItemView;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 收藏详情，所有细分的详情页面都必须继承此页面
 * 
 */
public abstract class CollectionsBaseDetailActivity extends CollectionsAbstractActivity implements CollectionsDetailPresenter.View {

    private Toolbar mToolbar;

    /**
     * Created in onCreate with this activity as its view, before any subclass hook runs, and
     * released in onDestroy.
     */
    public CollectionsDetailPresenter mPresenter;

    public static final int REQUEST_CODE_TAGS = 20001;
    private TagItemView                mTagItemView;
    private ScrollView mScrollView;
    private Favorite         mFavorite;
    protected FrameLayout    mBaseContent;
    private   ImageView      mImgAvater;
    private   TextView       mTvName;
    private   TextView       mTvDate;
    /**
     * Position from the opener's "position" extra, -1 when absent; deleteFavorite returns it
     * unchanged in the result intent.
     */
    protected       int     mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_base_detail_activity);
        if (getIntent() != null) {
            mPosition = getIntent().getIntExtra("position", -1);
        }
        mPresenter = new CollectionsDetailPresenterImpl(this);
        // The subclass layout must be inflated before initView looks up its views, and initTop
        // must run before initData because setTopbarContent writes to the views it finds.
        initContentView();
        initToolBar();
        initTop();
        initView();
        initData();
        registerEvents();
    }

    protected void initTop() {
        mImgAvater = findView(R.id.img_avater);
        mTvName = findView(R.id.tv_name);
        mTvDate = findView(R.id.tv_date);
    }

    /**
     * Each argument is applied only when non-empty, leaving that view as it was otherwise. The
     * time is parsed and reformatted in DateUtil.NOW_DATE form, then swapped for the today or
     * yesterday text when it falls on one of those days.
     */
    public void setTopbarContent(String imgUrl,String title,String time) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.displayCircleImage(mImgAvater, imgUrl);
        }
        if (!TextUtils.isEmpty(time)) {
            String timeStr = DateUtil.getStringToDateStr(time, DateUtil.NOW_DATE);
            Calendar now = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTime(DateUtil.stringToDate(timeStr, DateUtil.NOW_DATE));
            // Day-of-year difference within the same year; for example, now on day 45 and the item
            // on day 44 gives 1, which shows "yesterday". The last day of the prior year also gives
            // 1 on the first day of a year. Any value other than 0 or 1 keeps the formatted date.
            int days = now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    ? now.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR) : -1;
            // A copy of now stepped back one day lets Calendar handle the year rollover that the
            // subtraction above cannot.
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                days = 1;
            }
            // A later date in the current year gives a negative difference, which also keeps the
            // formatted date.
            if (days == 0) {
                timeStr = getResources().getString(R.string.collections_today);
            } else if (days == 1) {
                timeStr = getResources().getString(R.string.collections_yesterday);
            }
            mTvDate.setText(timeStr);
        }
        if (!TextUtils.isEmpty(title)) {
            mTvName.setText(title);
        }
    }

    /**
     * 初始化菜单栏
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.collections_detail));
    }

    /**
     * Writes the toolbar title and copies it to the activity title; subclasses call it again to
     * replace the default.
     */
    public void setToolBarTitle(String title) {
        mToolbar.setTitle(title);
        setTitle(mToolbar.getTitle());
    }

    /**
     * 根据传入的参数，加载收藏内容对应的详情
     */
    public void initContentView() {
        mBaseContent = ( FrameLayout)findView(R.id.base_content);
        // A layout id of 0 leaves the frame empty. Inflating with no parent drops the root's
        // layout attributes, so the added view takes the frame's default parameters.
        if (setContentViewId() != 0) {
            View view = getLayoutInflater().inflate(setContentViewId(), null);
            mBaseContent.addView(view);
        }
        mTagItemView = (TagItemView) findViewById(R.id.tag_item_view);
        mScrollView = (ScrollView) findView(R.id.content_sv);
        if(mScrollView!=null){
            // Posted so the scroll back to the top runs after the newly added content has been
            // laid out.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0,0);
                }
            });

        }
    }

    /**
     * Unchecked cast to the type the caller assigns; a mismatch fails with ClassCastException at
     * the call site.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
    /**
     * Only hides the top bar; true leaves it as it is.
     */
    protected void setTopBarVisiable(Boolean visiable) {
        if(!visiable){
            findViewById(R.id.top_bar).setVisibility(View.GONE);
        }
    }
    /**
     * 传入的布局ID
     */
    protected abstract int setContentViewId();

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Stores the favorite for the refresh receiver; with tags enabled, shows the tag row and opens
     * the tag editor on click. The click reads the field, not the parameter, so tags replaced by a
     * refresh event are the ones passed on.
     */
    public void initTags(final Favorite mFavorite,final Context context) {
        this.mFavorite = mFavorite;
        if (CollectionsComponent.getTagEnable()) {
            mTagItemView.setVisibility(View.VISIBLE);
            mTagItemView.setFavorite(mFavorite);
            mTagItemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Favorite current = CollectionsBaseDetailActivity.this.mFavorite;
                    if (current != null && !TextUtils.isEmpty(current.getFavId())) {
                        // The tag list goes through the data manager singleton; only the favId
                        // goes in the start call.
                        CollectionsDataManager.getInstance().setItemTagData(current.getTags());
                        CollectionsTagActivity.start(context, current.getFavId());
                    }
                }
            });
        } else {
            mTagItemView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标签
     */
    public void setTags(Favorite favorite) {
        // Like initTags but keeps the existing click handler; the refresh receiver calls it after
        // changing tags.
        this.mFavorite = favorite;
        if (CollectionsComponent.getTagEnable()) {
            mTagItemView.setVisibility(View.VISIBLE);
            mTagItemView.setFavorite(favorite);
        } else {
            mTagItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_more) {
            optionMenuMore();
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overflow hook, empty here; subclasses override it with their action menu.
     */
    protected void optionMenuMore() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.collections_base_menu, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_more), R.drawable.general_top_icon_more);
        return true;
    }

    /**
     * Only hides; false leaves the top bar and content as they are, so nothing is shown again.
     */
    public void setIsShowEmptyContent(boolean isEmpty){
        if(isEmpty){
            setTopBarVisiable(false);
            mBaseContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void toast(int resId) {
        NDToastManager.showToast(this,this.getString(resId));
    }

    @Override
    public void errorToast(Throwable throwable) {
        ToastExceptionUtils.toastException(this, throwable);
    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void pending(int resId) {

    }

    @Override
    public void loading(boolean isLoading) {

    }

    @Override
    public void deleteFavorite(Favorite favorite) {
        // The favorite is added only when given; finish follows at once so the opener gets
        // RESULT_OK with the position.
        Intent mIntent = new Intent();
        mIntent.putExtra("position", mPosition);
        if (favorite != null) {
            mIntent.putExtra("favorite", favorite);
        }
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no refresh event reaches the instance, and the presenter is released.
        unregisterEvents();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void registerEvents() {
        String[] eventNames = {"action_refresh_collect_list"};
        EventBus.registerReceiver(mRefreshReceiver, eventNames);
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }
    /**
     * Expects a MapScriptable payload with a String "favId" and a List "ext_tag". Tags change only
     * when favId equals the stored favorite's id, e.g. "a1" updates the screen showing "a1" and is
     * ignored elsewhere; no stored favorite, an empty id or a missing list ignores the event.
     */
    private EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String event, Object object) {
            if (object != null && object instanceof MapScriptable) {
                MapScriptable bundle = (MapScriptable) object;
                if (bundle != null) {
                    String id = (String) bundle.get("favId");
                    List item = null;
                    Object obj = bundle.get("ext_tag");
                    if (obj != null && obj instanceof List) {
                        item = (List) obj;
                    }
                    if (mFavorite != null && !TextUtils.isEmpty(id) && item != null) {
                        if (id.equals(mFavorite.getFavId())) {
                            mFavorite.setTags(item);
                            CollectionsBaseDetailActivity.this.setTags(mFavorite);
                        }
                    }
                }
            }
        }
    };
}
