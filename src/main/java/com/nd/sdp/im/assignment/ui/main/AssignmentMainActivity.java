/*
 * Runs the assignment main screen: a toolbar, a pager with a Created tab and a Received tab, a
 * create button and a sort menu. onCreate reads the source group id and then calls initView,
 * initData and initEvent in that order, because initData and initEvent use the views that initView
 * finds. When a fragment reports a finished reload through mDataReloadListener, the activity
 * subscribes to that list's tip-count stream and rewrites the tab label. A sort change is saved on
 * the io scheduler, recolours the two menu items and reloads every tab. onDestroy cancels the
 * subscriptions kept in fields.
 */
package com.nd.sdp.im.assignment.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.res.widget.slidingTab.SlidingTabLayout;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.IAssignmentSystem;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.sdk.enumConst.SortType;
import com.nd.sdp.im.assignment.ui.assignment.create.CreateNewAssignmentActivity;
import com.nd.sdp.im.assignment.ui.common.AssignmentBaseActivity;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 任务列表结构设计
 */
public class AssignmentMainActivity extends AssignmentBaseActivity {
    private static final String TAG = "AssignmentMainActivity";
    /**
     * Intent extra key: start() writes the source group id under it and onCreate reads it back.
     */
    private static final String KEY_GID = "gid"; //参数，群组id

    private Toolbar mToolbar;
    private Button mBtnCreate;

    private SlidingTabLayout mStlTabs;
    private ViewPager mVpContent;
    private TabPageAdapter mTabPageAdapter;
    /**
     * getStringExtra returns null when the extra is absent, so this can be null after onCreate. It
     * goes unchanged to CreateNewAssignmentActivity.
     */
    private String mSourceGroupID = ""; //创建任务时的来源群组id

    private IAssignmentMainPresenter mPresenter = null;

    /**
     * A non-null value marks a subscription in flight. The two title fields also work as guards,
     * so each tab has at most one live tip-count subscription.
     */
    private Subscription mSubCreateTitle = null;
    private Subscription mSubRecvTitle = null;
    private Subscription mSubRefresh = null;
    /**
     * These are set in onCreateOptionsMenu. The highlight helpers dereference them, so those
     * helpers only work after the menu has been inflated.
     */
    protected MenuItem mMenuDeadline;
    protected MenuItem mMenuPriority;

    /**
     * Returns at once while an earlier subscription is still live. The field is cleared on
     * completion or error, so a later finished reload can subscribe again.
     */
    private void updateCreatedTitle(final TextView pTvTitle){
        if(mSubCreateTitle!=null){
            return;
        }
        // The count is fetched on the io scheduler and the label is written on the main thread,
        // because TextView updates must happen there.
        mSubCreateTitle = getCreatedAssignmentList().getTipNumObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        mSubCreateTitle = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubCreateTitle = null;
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer pNum) {
                        // A count of zero or less shows the plain tab label. Counts above 99 are
                        // capped in the text: 150 fills the format with "99+", and 7 fills it with
                        // "7".
                        if(pNum>0){
                            String sTitle;
                            if(pNum>99){
                                sTitle = getString(R.string.im_assignment_tab_initiated_num,"99+");
                            }
                            else{
                                 sTitle = getString(R.string.im_assignment_tab_initiated_num, pNum + "");
                            }
                            pTvTitle.setText(sTitle);
                        }
                        else{
                            pTvTitle.setText(R.string.im_assignment_tab_initiated);
                        }
                    }
                });
    }

    /**
     * Same flow as updateCreatedTitle, but it uses the received list, its own guard field and the
     * received-tab strings.
     */
    private void updateReceiveTitle(final TextView pTvTitle) {
        if(mSubRecvTitle!=null){
            return;
        }
        mSubRecvTitle = getReceivedAssignmentList().getTipNumObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        mSubRecvTitle = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSubRecvTitle = null;
                    }

                    @Override
                    public void onNext(Integer pNum) {
                        if(pNum>0){
                            String sTitle;
                            if(pNum>99) {
                                sTitle = getString(R.string.im_assignment_tab_received_num, "99+");
                            }
                            else{
                                sTitle = getString(R.string.im_assignment_tab_received_num, pNum + "");
                            }
                            pTvTitle.setText(sTitle);
                        }
                        else{
                            pTvTitle.setText(R.string.im_assignment_tab_received);
                        }
                    }
                });
    }

    /**
     * 跟新Tab标签的提示数字
     */
    private void updateTabTipNum(AssignmentType pType){
        // getIndex returns 0 for a type it cannot find, and in that case the first tab's view is
        // used.
        int index = mTabPageAdapter.getIndex(pType);
        View tabView = mStlTabs.getTabView(index);
        // The strip may not have built this tab's view yet. In that case the label is left as it
        // is.
        if(tabView==null){
            return;
        }
         // This is the title TextView of the custom tab layout that initView registered with
         // setCustomTabView.
         final TextView mTvTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        // Every type other than Created updates the received label.
        if(pType== AssignmentType.Created){
            updateCreatedTitle(mTvTitle);
        }
        else{
            updateReceiveTitle(mTvTitle);
        }
    }

    /**
     * 跳转到主窗口
     *
     * @param context         上下文
     * @param pSourceGroupID 来源群组ID（如果是在会话窗中跳转过来）
     */
    public static void start(Context context, String pSourceGroupID) {
        Intent intent = new Intent(context, AssignmentMainActivity.class);
        // A context that is not an Activity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_GID, pSourceGroupID);
        context.startActivity(intent);
    }
    /**
     * The adapter passes this listener to both list fragments. Only a finished reload does
     * anything here: it refreshes the count label of the tab with that type.
     */
    private IDataReloadListener mDataReloadListener = new IDataReloadListener() {
        @Override
        public void onReloadData() {

        }

        @Override
        public void onReloadDataFinished(AssignmentType pType) {
            updateTabTipNum(pType);
        }

        @Override
        public void onLoadDataFromCacheFinished(AssignmentType pType) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSourceGroupID = getIntent().getStringExtra(KEY_GID);
        // Removes the window background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_assignment_main_activity);
        // initView must run before initData, because initData uses mVpContent and mStlTabs.
        initView();
        initData();
        initEvent();
        setTitle(R.string.im_assignment_main_tab_title);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mStlTabs = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        if(mStlTabs!=null){
            // The custom tab layout supplies the tv_tab_title view that updateTabTipNum later
            // looks up by id.
            mStlTabs.setCustomTabView(R.layout.im_assignment_custom_tab_view, R.id.tv_tab_title);
        }
        mVpContent = (ViewPager) findViewById(R.id.vp_content);
        mBtnCreate = (Button) findViewById(R.id.btn_new_assignment);
    }

    private void initData() {
        // The null check keeps a single adapter for the activity's life, so calling this again
        // does not rebuild the fragments.
        if(mTabPageAdapter==null){
            mTabPageAdapter = new TabPageAdapter(this, getSupportFragmentManager(),mDataReloadListener);
            mVpContent.setAdapter(mTabPageAdapter);
            // The tab strip is bound only after the pager has its adapter.
            mStlTabs.setViewPager(mVpContent);
        }
    }

    private void initEvent() {
        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes along the source group id that onCreate read from the intent, which may
                // be null.
                CreateNewAssignmentActivity.startActivity(AssignmentMainActivity.this, mSourceGroupID);
            }
        });
    }

    /**
     * 更新菜单的显示
     *
     * @param menu 菜单
     * @return true显示菜单 false不显示菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_assignment_main_menu, menu);
        // Kept in fields so the highlight helpers can recolour these items after a sort change.
        mMenuDeadline = menu.findItem(R.id.im_assignment_action_deadline);
        mMenuPriority = menu.findItem(R.id.im_assignment_action_priority);
        // The system is obtained on the main thread, but getSortType itself runs on the io
        // scheduler below.
        final IAssignmentSystem system = AssignmentManager.getInstance().getAssignmentSystem();
        //初始化当前排序类型
        Observable.create(new Observable.OnSubscribe<SortType>() {
            @Override
            public void call(Subscriber<? super SortType> subscriber) {
                try {
                    // An exception goes to onError, which only prints it, and the menu titles keep
                    // their default colours.
                    SortType sortType = system.getSortType();
                    subscriber.onNext(sortType);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SortType>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SortType pSortType) {
                // Any other value, including null, highlights the priority item.
                if (pSortType == SortType.ByDeadTime) {
                    highlightDealLine();
                } else {
                    highlightPriority();
                }
            }
        });
        return true;
    }

    /**
     * Gives the deadline item the pressed colour and the priority item the normal colour. Each
     * title is rebuilt from its plain string, which drops any earlier span.
     */
    private void highlightDealLine() {
        SpannableString ss = new SpannableString(mMenuDeadline.getTitle().toString());
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.im_assignment_user_spinner_dropdown_txt_pressed)), 0, ss.length(), 0);
        mMenuDeadline.setTitle(ss);
        SpannableString ssp = new SpannableString(mMenuPriority.getTitle().toString());
        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.im_assignment_user_spinner_dropdown_txt_normal)), 0, ssp.length(), 0);
        mMenuPriority.setTitle(ssp);
    }

    /**
     * The mirror of highlightDealLine: the priority item gets the pressed colour and the deadline
     * item gets the normal colour.
     */
    private void highlightPriority() {
        SpannableString ss = new SpannableString(mMenuDeadline.getTitle().toString());
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.im_assignment_user_spinner_dropdown_txt_normal)), 0, ss.length(), 0);
        mMenuDeadline.setTitle(ss);
        SpannableString ssp = new SpannableString(mMenuPriority.getTitle().toString());
        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.im_assignment_user_spinner_dropdown_txt_pressed)), 0, ssp.length(), 0);
        mMenuPriority.setTitle(ssp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Both sort items start a refresh. The call still falls through to super, so other items
        // keep their default handling.
        if (id == R.id.im_assignment_action_deadline) {
            refreshDataByDeadLine();
        } else if (id == R.id.im_assignment_action_priority) {
            refreshDataByPriority();
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshDataByPriority() {
        refreshDataBySortType(SortType.ByPriority);
    }

    /**
     * Cancels any pending sort change, so only the latest choice completes. On the io scheduler it
     * compares pType with the stored order. If they are equal it emits null, and nothing is
     * recoloured or reloaded. Otherwise it saves pType with setOrderType and emits it. For
     * example, choosing ByPriority while ByDeadTime is stored saves ByPriority, highlights
     * priority and reloads both tabs.
     */
    private void refreshDataBySortType(final SortType pType) {
        if(mSubRefresh!=null){
            mSubRefresh.unsubscribe();
            mSubRefresh = null;
        }
        mSubRefresh = Observable.create(new Observable.OnSubscribe<SortType>() {
            @Override
            public void call(Subscriber<? super SortType> subscriber) {
                try {
                    IAssignmentSystem system = AssignmentManager.getInstance().getAssignmentSystem();
                    SortType curSortType = system.getSortType();
                    if (curSortType == pType) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    system.setOrderType(pType);
                    subscriber.onNext(pType);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SortType>() {
            @Override
            public void onCompleted() {
                // Clearing the field on completion or error lets the next call skip the
                // unsubscribe step.
                mSubRefresh = null;
            }

            @Override
            public void onError(Throwable e) {
                mSubRefresh = null;
                e.printStackTrace();
            }

            @Override
            public void onNext(SortType pSortType) {
                // null means the chosen order already matched the stored one.
                if (pSortType == null) {
                    return;
                }
                if (pSortType == SortType.ByDeadTime) {
                    highlightDealLine();
                } else {
                    highlightPriority();
                }
                // Reloads every tab's list under the new order.
                mTabPageAdapter.refreshAllFragmentData();
            }
        });
    }

    private void refreshDataByDeadLine() {
       refreshDataBySortType(SortType.ByDeadTime);
    }

    /**
     * 获取原始列表对象
     *
     * @return AssignmentList
     */
    private IMyCreatedAssignmentList getCreatedAssignmentList() {
        // Looked up again on each call through the AssignmentManager singleton.
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }
    /**
     * 获取原始列表对象
     *
     * @return AssignmentList
     */
    private IMyReceivedAssignmentList getReceivedAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getReceivedList();
    }
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        // Unsubscribing stops pending callbacks from touching the views or menu items of the
        // destroyed activity.
        if(mSubRefresh!=null){
            mSubRefresh.unsubscribe();
            mSubRefresh = null;
        }
        if(mSubRecvTitle!=null){
            mSubRecvTitle.unsubscribe();
            mSubRecvTitle = null;
        }
        if(mSubCreateTitle!=null){
            mSubCreateTitle.unsubscribe();
            mSubCreateTitle = null;
        }
        // super.onDestroy runs last, after all held subscriptions are released.
        super.onDestroy();
    }
}
